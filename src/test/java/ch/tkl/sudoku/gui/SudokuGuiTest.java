/*
 * Drives the program that Gui starts through its menus and dialogs, one job per test. All tests
 * share one application and main window, so tests that read the board first call newBoard or open
 * a file. Order(1) runs the start test ahead of the unordered ones while the board is still the
 * untouched 16x16 one. Files go to a temporary directory that JUnit gives each test.
 */
package ch.tkl.sudoku.gui;

import static ch.tkl.sudoku.gui.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import ch.tkl.sudoku.model.PlayingArea;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EventObject;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the game, run in the program that SudokuApp starts.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SudokuGuiTest {

	@TempDir
	Path dir;

	@Test
	@Order(1)
	void startShowsEmpty16x16BoardAndMenuTexts() {
		SudokuGui gui = frame();
		assertEquals("Sudoku", gui.getTitle());
		// 256 is 16 x 16, so the panel holds one component per field of the default board.
		assertEquals(256, panel().getComponentCount());
		assertEquals("Spiel", gui.getJMenuBar().getMenu(0).getText());
		assertEquals("Hilfe", gui.getJMenuBar().getMenu(2).getText());
		for (Component m : gui.getJMenuBar().getComponents()) {
			if (m instanceof JMenu) {
				for (Component c : ((JMenu) m).getMenuComponents()) {
					if (c instanceof JMenuItem) {
						assertFalse(((JMenuItem) c).getText().isEmpty(), c.getName());
					}
				}
			}
		}
	}

	@Test
	void newGameGivesBoardOfChosenBlockSize() {
		newBoard(3, 2);
		// Blocks 3 wide and 2 high give side 3 * 2 = 6 and 36 fields, and an unsaved board is
		// titled Neu.
		assertEquals(6, panel().getPlayingArea().getLen());
		assertEquals(36, panel().getComponentCount());
		assertEquals("Sudoku - Neu", frame().getTitle());
	}

	@Test
	void newGameClosedOrCancelledKeepsBoardAndOkDefaultsTo4x4() {
		newBoard(2, 3);
		PlayingArea before = panel().getPlayingArea();
		menu("neu");
		NewGame ng = await(NewGame.class, d -> true);
		// Closing the window and pressing Escape must both leave the very same PlayingArea object
		// in place.
		onEdt(() -> ng.dispatchEvent(new WindowEvent(ng, WindowEvent.WINDOW_CLOSING)));
		sync();
		assertSame(before, panel().getPlayingArea());
		menu("neu");
		press(await(NewGame.class, d -> true), KeyEvent.VK_ESCAPE);
		sync();
		assertSame(before, panel().getPlayingArea());
		menu("neu");
		// OK with no choice gives side 16, so 4x4 blocks, although 2x3 was picked before.
		click(await(NewGame.class, d -> true), "jbOK");
		sync();
		assertEquals(16, panel().getPlayingArea().getLen());
	}

	@Test
	void setUpTakesOneDigitAndEscapeKeepsIt() {
		newBoard(2, 2);
		NumberDialog d = clickField(0, 0);
		// Before the game starts a field takes one digit: the buttons for 1 and then 3 leave 3,
		// and the field is not yet a preset.
		click(d, "numberButton0");
		click(d, "numberButton2");
		click(d, "jButton1");
		sync();
		assertEquals(3, field(0, 0).getNumber());
		assertFalse(field(0, 0).isPreset());
		d = clickField(0, 0);
		// Escape drops the cleared choice, so 3 stays; enter with no digits clears and confirms,
		// giving 0.
		press(d, KeyEvent.VK_C);
		press(d, KeyEvent.VK_ESCAPE);
		sync();
		assertEquals(3, field(0, 0).getNumber());
		enter(0, 0);
		assertEquals(0, field(0, 0).getNumber());
	}

	@Test
	void startGameFixesPresetsAndFreesEmptyFields() {
		newBoard(2, 2);
		enter(0, 0, 3);
		menu("startGame");
		sync();
		// Starting the game turns the filled field into a preset and lets the empty one hold
		// several marks, and a later entry leaves the preset unchanged.
		assertTrue(field(0, 0).isPreset());
		assertFalse(field(1, 0).isSingleSelect());
		enter(0, 0, 1);
		assertEquals(3, field(0, 0).getNumber());
	}

	@Test
	void playWritesMarksClearsThemAndCirclesClashes() {
		newBoard(2, 2);
		enter(0, 0, 3);
		menu("startGame");
		// During play two digits become marks and leave the number at 0, and an empty entry clears
		// them.
		enter(1, 0, 2, 4);
		assertTrue(field(1, 0).containsNumber(2) && field(1, 0).containsNumber(4));
		assertEquals(0, field(1, 0).getNumber());
		enter(1, 0);
		assertFalse(field(1, 0).containsNumber(2) || field(1, 0).containsNumber(4));
		// A 3 in row 0 beside the preset 3 flags both fields, and 1 removes the clash and both
		// flags.
		enter(1, 0, 3);
		assertTrue(field(0, 0).isErrorFlag() && field(1, 0).isErrorFlag());
		enter(1, 0, 1);
		assertFalse(field(0, 0).isErrorFlag() || field(1, 0).isErrorFlag());
	}

	@Test
	void openTextPuzzleAndSolveIt() throws Exception {
		// The header gives block width and height 2 2, each row has four tokens, and the dot is
		// the one empty field (3, 3), where only 1 fits.
		File puz = write("puz.txt", "2 2\n1 2 3 4\n3 4 1 2\n2 1 4 3\n4 3 2 .\n");
		menu("load");
		choose(puz);
		// The opened text file gives the title the same path with extension sud2.
		assertEquals("Sudoku - " + new File(dir.toFile(), "puz.sud2"), frame().getTitle());
		assertEquals(16, panel().getComponentCount());
		assertTrue(field(3, 2).isPreset());
		assertFalse(field(3, 3).isPreset() || field(3, 3).isSingleSelect());
		enter(3, 3, 1);
		// The solved message is a JOptionPane dialog; disposing it keeps later awaits for dialogs
		// from finding it.
		JDialog solved = await(JDialog.class, w -> find(w, JOptionPane.class, null) != null);
		assertEquals("Sie haben die Aufgabe korrekt gel\u00f6st!", find(solved, JOptionPane.class, null).getMessage());
		onEdt(solved::dispose);
	}

	@Test
	void openOfMissingOrMalformedFileKeepsBoard() throws Exception {
		newBoard(2, 2);
		PlayingArea before = panel().getPlayingArea();
		menu("load");
		// A missing file and one whose 2 2 header is followed by a single row both leave board and
		// title unchanged.
		choose(new File(dir.toFile(), "missing.txt"));
		assertSame(before, panel().getPlayingArea());
		menu("load");
		choose(write("bad.txt", "2 2\n1 . . 4\n"));
		assertSame(before, panel().getPlayingArea());
		assertEquals("Sudoku - Neu", frame().getTitle());
	}

	@Test
	void saveOfBoardWithoutFileAsksForOneThenWritesIt() {
		newBoard(2, 2);
		menu("save");
		// A board without a file asks for a name and gets sud2 appended; the second save writes
		// there without a chooser.
		choose(new File(dir.toFile(), "game"));
		File saved = new File(dir.toFile(), "game.sud2");
		assertTrue(saved.isFile());
		enter(1, 1, 4);
		menu("save");
		sync();
		assertEquals(4, PlayingArea.load(saved.getPath()).getField(1, 1).getNumber());
	}

	@Test
	void saveAsAndOpenGiveBackPresetsNumbersAndMarks() {
		newBoard(2, 2);
		enter(0, 0, 3);
		menu("startGame");
		enter(0, 1, 3);
		enter(1, 0, 2, 4);
		menu("saveAs");
		choose(new File(dir.toFile(), "round"));
		String path = new File(dir.toFile(), "round.sud2").getPath();
		assertEquals("Sudoku - " + path, frame().getTitle());
		newBoard(2, 2);
		menu("load");
		choose(new File(path));
		assertTrue(field(0, 0).isPreset());
		assertEquals(3, field(0, 0).getNumber());
		assertEquals(3, field(0, 1).getNumber());
		assertTrue(field(1, 0).containsNumber(2) && field(1, 0).containsNumber(4));
		// Taking 3 from (0, 1) ends its column clash with the preset (0, 0), and adding it back
		// restores it, so the loaded fields still take part in validate.
		field(0, 1).changeValue(3, false);
		panel().getPlayingArea().validate();
		assertFalse(field(0, 0).isErrorFlag());
		field(0, 1).changeValue(3, true);
		panel().getPlayingArea().validate();
		assertTrue(field(0, 0).isErrorFlag());
	}

	@Test
	void exitEndsTheApplication() throws Exception {
		CountDownLatch asked = new CountDownLatch(1);
		// Says no, so the test's JVM keeps running.
		Application.ExitListener veto = new Application.ExitListener() {
			@Override
			public boolean canExit(EventObject event) {
				asked.countDown();
				return false;
			}

			@Override
			public void willExit(EventObject event) {
			}
		};
		Application.getInstance().addExitListener(veto);
		menu("exit");
		// The latch shows exit asked the listeners within five seconds, while the veto kept the
		// application running.
		assertTrue(asked.await(5, TimeUnit.SECONDS));
		Application.getInstance().removeExitListener(veto);
	}

	@Test
	void helpShowsHelpPage() {
		menu("help");
		HelpDialog h = await(HelpDialog.class, d -> true);
		// The help page comes from help.html, and OK hides the dialog by the time click returns.
		assertTrue(find(h, JEditorPane.class, "jEditorPane1").getPage().toString().endsWith("help.html"));
		assertEquals("OK", find(h, JButton.class, "jbOK").getText());
		click(h, "jbOK");
		assertFalse(h.isVisible());
	}

	@Test
	void aboutShowsAboutText() {
		menu("about");
		AboutDialog a = await(AboutDialog.class, d -> true);
		assertTrue(find(a, JLabel.class, "jLabel1").getText().contains("Sudoku"));
		click(a, "jbOK");
		assertFalse(a.isVisible());
	}

	private File write(String name, String text) throws Exception {
		return Files.writeString(dir.resolve(name), text).toFile();
	}

}
