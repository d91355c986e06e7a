/*
 * Tests the Swing app by running Main.main on the event thread, keeping the visible frame, then
 * typing into fields and clicking buttons as a user would. Each screen is read as the components
 * of whichever content-pane children are visible, with labels and buttons as their text and
 * anything else as "field", so assertions compare plain string lists. A fresh window is opened
 * before each test and disposed after it. Exceptions from button handlers reach the test as their
 * own runtime type.
 */
package zalneNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// drives the real window on the event thread and reads its visible panel
class MainTest {

	/**
	 * The start panel: a label, one text field and the Set button.
	 */
	private static final List<String> START = List.of("Highest Power", "field", "Set");

	private JFrame frame;

	@BeforeEach
	void open() throws Exception {
		// Runs inside invokeAndWait, so the window exists before the frame search below.
		onEdt(() -> Main.main(new String[0]));
		// Frames disposed by earlier tests are not visible, so only the newly shown window is
		// kept.
		for (Frame window : Frame.getFrames()) {
			if (window.isVisible()) {
				frame = (JFrame) window;
			}
		}
	}

	@AfterEach
	void close() throws Exception {
		onEdt(frame::dispose);
	}

	@Test
	void startShowsPowerPanel() {
		assertEquals("Rational Roots Test :)", frame.getTitle());
		assertEquals(START, texts());
	}

	@Test
	void setShowsCoefficientFieldsHighestFirst() throws Exception {
		type("3");
		click("Set");
		assertEquals(List.of("X: 3", "field", "X: 2", "field", "X: 1", "field", "X: 0", "field",
				"Calculate!", "Back to power set."), texts());
	}

	@Test
	void calculateShowsRootsThenBackToStart() throws Exception {
		// The coefficients give (x-1)(x-2)(x-3), so the roots are 1, 2 and 3.
		assertEquals("X: 3.0; 2.0; 1.0", roots("1", "-6", "11", "-6"));
		click("Back to start.");
		assertEquals(START, texts());
	}

	@Test
	void backToPowerSetShowsPowerPanel() throws Exception {
		type("2");
		click("Set");
		click("Back to power set.");
		assertEquals(START, texts());
	}

	@Test
	void rootsAreSignedFractionsOrZeroListedOnceOrNone() throws Exception {
		assertEquals("X: -1.0; 1.0", roots("-1", "0", "1"));
		click("Back to start.");
		assertEquals("X: 0.5; 1.0", roots("4", "-6", "2"));
		click("Back to start.");
		// x^2+1 has no rational root, so the label is just "X".
		assertEquals("X", roots("1", "0", "1"));
		click("Back to start.");
		assertEquals("X: -1.0; 0.0; 1.0", roots("1", "0", "-1", "0"));
		click("Back to start.");
		// This is (3x-1)(x^2-x+1), so 1/3 is the only rational root.
		assertEquals("X: 0.3333333333333333", roots("3", "-4", "4", "-1"));
	}

	@Test
	void badNumbersThrowAndKeepThePanel() throws Exception {
		type("x");
		assertThrows(NumberFormatException.class, () -> click("Set"));
		assertEquals(START, texts());
		type("1");
		click("Set");
		// Power 1 gives two fields, and only the X: 1 field is filled.
		type("1"); // X: 0 stays empty
		assertThrows(NumberFormatException.class, () -> click("Calculate!"));
		assertEquals(List.of("X: 1", "field", "X: 0", "field", "Calculate!", "Back to power set."), texts());
	}

	// sets the power from the coefficient count, then calculates
	private String roots(String... coefficients) throws Exception {
		// The power is one less than the coefficient count. For example, four coefficients give
		// power 3 and the fields X: 3 to X: 0.
		type(String.valueOf(coefficients.length - 1));
		click("Set");
		type(coefficients);
		click("Calculate!");
		// The result label is the first component of the visible panel.
		return ((JLabel) shown().get(0)).getText();
	}

	private List<Component> shown() {
		List<Component> shown = new ArrayList<>();
		for (Component panel : frame.getContentPane().getComponents()) {
			if (panel.isVisible()) {
				shown.addAll(List.of(((Container) panel).getComponents()));
			}
		}
		return shown;
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (Component c : shown()) {
			texts.add(c instanceof JLabel label ? label.getText()
					: c instanceof JButton button ? button.getText() : "field");
		}
		return texts;
	}

	// fills the visible fields in order, from the top
	private void type(String... values) throws Exception {
		onEdt(() -> {
			// Values go to the fields by position, so passing more values than there are fields
			// throws IndexOutOfBoundsException.
			List<Component> fields = shown().stream().filter(c -> c instanceof JTextField).toList();
			for (int i = 0; i < values.length; i++) {
				((JTextField) fields.get(i)).setText(values[i]);
			}
		});
	}

	private void click(String text) throws Exception {
		// Takes the first visible button with exactly this text. If none is shown, orElseThrow
		// fails. doClick runs the button's listeners on the event thread before returning.
		onEdt(() -> shown().stream().filter(c -> c instanceof JButton button && button.getText().equals(text))
				.map(JButton.class::cast).findFirst().orElseThrow().doClick());
	}

	private static void onEdt(Runnable action) throws Exception {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (InvocationTargetException e) {
			// Unwraps the handler's exception so assertThrows sees its real type.
			throw (RuntimeException) e.getCause();
		}
	}
}
