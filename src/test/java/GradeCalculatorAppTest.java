/*
 * Tests for the grade calculator window, driving its Swing components in code instead of by mouse.
 * A recursive search collects components of one type in tree order, so the tests reach text fields
 * by position (the fifth holds the read-only result) and buttons by their text. One test runs the
 * app's main and polls the xwininfo tool for the window's real screen corner. Another launches
 * this class in a child JVM, whose main shows the window and presses Quit, and checks the exit
 * status. Tests that open a frame in this JVM dispose it in a finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

public class GradeCalculatorAppTest
{
	/**
	 * Collect the components of the given type in the tree, in order.
	 */
	private static <T> List<T> find(Container container, Class<T> type, List<T> found)
	{
		// Depth-first pre-order, so results follow layout nesting; a matching component that is
		// also a container is added and then searched too.
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
			{
				found.add(type.cast(component));
			}
			if (component instanceof Container)
			{
				find((Container) component, type, found);
			}
		}
		return found;
	}

	/**
	 * Find the button with the given text in the frame.
	 */
	private static JButton button(Container frame, String text)
	{
		// Throws NoSuchElementException when no button has this exact text.
		return find(frame, JButton.class, new ArrayList<>()).stream()
			.filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
	}

	/**
	 * Run by the quit test in a child JVM: show the window and press Quit.
	 */
	public static void main(String[] args)
	{
		GradeCalculatorApp app = new GradeCalculatorApp();
		app.setVisible(true);
		button(app, "Quit").doClick();
	}

	@Test
	public void mainOpensCentredWindow() throws Exception
	{
		GradeCalculatorApp.main(new String[0]);
		Frame frame = Arrays.stream(Frame.getFrames())
			.filter(f -> f.isVisible() && f.getTitle().equals("Grade Calculator")).findFirst().orElseThrow();
		try
		{
			// ask the X server where the window is: without a window manager,
			// the frame's own getLocation() can keep 0,0 while the window is centred
			Point centre = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
			// Expected upper-left corner: for a screen centre of 960,540 and a 400x300 frame this
			// gives 760,390.
			centre.translate(-frame.getWidth() / 2, -frame.getHeight() / 2);
			Pattern upperLeft = Pattern.compile("upper-left X:\\s+(-?\\d+)\\s+Absolute upper-left Y:\\s+(-?\\d+)");
			Point corner = null;
			// Corner starts null, so at least one poll runs; up to 50 polls at 100 ms give the
			// window about five seconds to settle.
			for (int wait = 0; wait < 50 && !centre.equals(corner); wait++)
			{
				Thread.sleep(100);
				Process info = new ProcessBuilder("xwininfo", "-name", "Grade Calculator").start();
				Matcher place = upperLeft.matcher(new String(info.getInputStream().readAllBytes()));
				// Output without the pattern yields null, which keeps the loop polling.
				corner = place.find() ? new Point(Integer.parseInt(place.group(1)), Integer.parseInt(place.group(2))) : null;
			}
			assertEquals(centre, corner);
			List<JTextField> fields = find(frame, JTextField.class, new ArrayList<>());
			assertEquals(5, fields.size());
			assertFalse(fields.get(4).isEditable());
		}
		finally
		{
			frame.dispose();
		}
	}

	@Test
	public void calculateUsesLargerOfTestAndExam()
	{
		GradeCalculatorApp app = new GradeCalculatorApp();
		try
		{
			List<JTextField> fields = find(app, JTextField.class, new ArrayList<>());
			// Each row holds four inputs and then the expected result text; the third and fourth
			// values swap which is larger between rows.
			String[][] cases = {{"80", "90", "70", "60", "72.5"}, {"50", "100", "40", "90", "71.5"}};
			for (String[] grades : cases)
			{
				for (int i = 0; i < 4; i++)
				{
					fields.get(i).setText(grades[i]);
				}
				button(app, "Calculate").doClick();
				// Compares exact text, so the result's formatting is checked as well as its value.
				assertEquals(grades[4], fields.get(4).getText());
			}
		}
		finally
		{
			app.dispose();
		}
	}

	@Test
	public void quitEndsProgram() throws Exception
	{
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
			"GradeCalculatorAppTest").inheritIO().start();
		// The child is killed in any case, so a hung window cannot outlive the test; exitValue is
		// reached only after assertTrue has passed.
		boolean ended = child.waitFor(60, TimeUnit.SECONDS);
		child.destroyForcibly();
		assertTrue(ended, "Quit did not end the program");
		assertEquals(0, child.exitValue());
	}

	@Test
	public void resizeFontSetsSizeAndSkipsComponentWithoutFont()
	{
		JLabel label = new JLabel("x");
		GradeCalculatorApp.resizeFont(label, 31);
		assertEquals(31f, label.getFont().getSize2D());

		Canvas canvas = new Canvas();
		GradeCalculatorApp.resizeFont(canvas, 31);
		// A Canvas with no parent and no font of its own reports null, showing resizeFont set
		// nothing on it.
		assertNull(canvas.getFont());
	}
}
