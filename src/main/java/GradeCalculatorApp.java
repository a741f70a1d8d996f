import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class GradeCalculatorApp extends JFrame
{
	/**
	 * These weights are relative. Their sum is the divisor in calculateGrade, so changing one
	 * needs no adjustment elsewhere.
	 */
	public static final double ASGN_WEIGHT  = 25;
	public static final double LABS_WEIGHT  = 15;
	public static final double TEST_WEIGHT  = 20;
	public static final double EXAM_WEIGHT  = 30;
	public static final double BEST_WEIGHT  = 10;

	private final JTextField asgnField;
	private final JTextField labsField;
	private final JTextField testField;
	private final JTextField examField;

	private final JTextField courseGradeField;

	private static final double FONT_SIZE = 20;
	private static final int BIG = 20;
	private static final int MEDIUM = 5;
	private static final int SMALL = 2;

	private static final Border EMPTY = new EmptyBorder(MEDIUM, MEDIUM, MEDIUM, MEDIUM);
	
	/**
	 * The constructor creates a GUI for calculating a course grade,
	 * but does not actually display the GUI.  It must be set visible
	 * to be displayed.
	 */
	public GradeCalculatorApp()
	{
		super("Grade Calculator");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		// top panel containing the heading

		final JPanel heading = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		heading.setBorder(EMPTY);
		heading.add(makeLabel("Enter your percentage grades:"));

		// panel containing the center grid

		final JPanel centerGrid = new JPanel(new GridLayout(5, 2, 0, BIG));
		centerGrid.setBorder(EMPTY);

		asgnField = makeField();
		labsField = makeField();
		testField = makeField();
		examField = makeField();
		courseGradeField = makeField();
		// Read-only because it only shows the computed result.
		courseGradeField.setEditable(false);

		centerGrid.add(makeLabel("Assignments:"));
		centerGrid.add(asgnField);

		centerGrid.add(makeLabel("Labs:"));
		centerGrid.add(labsField);

		centerGrid.add(makeLabel("Tests:"));
		centerGrid.add(testField);

		centerGrid.add(makeLabel("Exam:"));
		centerGrid.add(examField);

		centerGrid.add(makeLabel("Course Grade:"));
		centerGrid.add(courseGradeField);

		// bottom panel containing the buttons

		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, BIG, 0));
		buttons.setBorder(EMPTY);

		JButton calculateButton = makeButton("Calculate");
		JButton quitButton      = makeButton("Quit");
		calculateButton.addActionListener(e -> calculateGrade());
		quitButton     .addActionListener(e -> System.exit(0));

		buttons.add(calculateButton);
		buttons.add(quitButton);

		// add the panels to the frame

		add(heading,    BorderLayout.NORTH);
		add(centerGrid, BorderLayout.CENTER);
		add(buttons,    BorderLayout.SOUTH);

		// size the frame to the desired size

		pack();
		// Runs after pack() so the final size is known when centring on the screen.
		setLocationRelativeTo(null);
	}
	
	/**
	 * Create an instance of the grade calculator
	 * GUI and display the GUI on the screen.
	 * @param args command line arguments (not used)
	 */
	public static void main(String[] args)
	{
		new GradeCalculatorApp().setVisible(true);
	}

	/**
	 * Calculate the course grade from the given
	 * component grades and display the result.
	 * 
	 * This method is called from the calculate button.
	 * 
	 * Assume that all input fields contain well-formed numbers, i.e.,
	 * there is no data validation.
	 */
	private void calculateGrade()
	{
		double asgn = getValue(asgnField);
		double labs = getValue(labsField);
		double test = getValue(testField);
		double exam = getValue(examField);

		// the course grade is the weighted average of the component grades;
		// the best-of weight applies to the larger of the test and exam grades

		double courseGrade = (ASGN_WEIGHT * asgn
							+ LABS_WEIGHT * labs
							+ TEST_WEIGHT * test
							+ EXAM_WEIGHT * exam
							+ BEST_WEIGHT * Math.max(test, exam))/(ASGN_WEIGHT + LABS_WEIGHT + TEST_WEIGHT + EXAM_WEIGHT + BEST_WEIGHT);

		setValue(courseGradeField, courseGrade);
	}
	
	/**
	 * Get the double value from the given text field.  
	 * 
	 * Assume that the field text is a well-formed number.
	 */
	private double getValue(JTextField field)
	{
		// Empty or non-numeric text makes parseDouble throw NumberFormatException. The result
		// field then keeps its previous value.
		return Double.parseDouble(field.getText());
	}
	
	/**
	 * Set the text field to display the given value.
	 */
	private void setValue(JTextField field, double value)
	{
		// Double.toString prints full precision, so a result like 83.33333333333333 appears
		// unrounded.
		field.setText(Double.toString(value));
	}
	
	/**
	 * Construct and format an appropriate JTextField object.
	 */
	private static JTextField makeField()
	{
		JTextField field = new JTextField();
		resizeFont(field, FONT_SIZE);
		field.setHorizontalAlignment(JTextField.TRAILING);
		field.setMargin(new Insets(MEDIUM, MEDIUM, MEDIUM, MEDIUM));
		return field;
	}

	/**
	 * Construct and format an appropriate JLabel object.
	 */
	private static JLabel makeLabel(String text)
	{
		JLabel label = new JLabel(text);
		resizeFont(label, FONT_SIZE);
		return label;
	}

	/**
	 * Construct and format an appropriate JButton object.
	 */
	private static JButton makeButton(String text)
	{
		JButton button = new JButton(text);
		resizeFont(button, FONT_SIZE);
		return button;
	}

	/**
	 * Set the font of this component to the given size in points.
	 */
	public static void resizeFont(Component component, double size)
	{
		Font font = component.getFont();
		// getFont may return null when no font has been set or inherited. In that case the
		// component is left unchanged.
		if(font != null) {
			// The float cast matters because deriveFont(int) would set the style instead of the
			// size.
			component.setFont(font.deriveFont((float)size));
		}
	}
}
