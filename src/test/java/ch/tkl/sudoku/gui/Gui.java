package ch.tkl.sudoku.gui;

import ch.tkl.sudoku.model.Field;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationAction;

/**
 * Test helper: starts the program once through SudokuApp and drives its windows as a user does,
 * with every modal dialog shown on the event thread, never on the test's thread.
 */
final class Gui {

	private static SudokuGui frame;

	static synchronized SudokuGui frame() {
		if (frame == null) {
			Application.launch(SudokuApp.class, new String[0]);
			frame = await(SudokuGui.class, w -> true);
		}
		return frame;
	}

	static SudokuPanel panel() {
		return (SudokuPanel) frame().getContentPane().getComponent(0);
	}

	static Field field(int x, int y) {
		return panel().getPlayingArea().getField(x, y);
	}

	static void onEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the event thread has handled everything posted before. */
	static void sync() {
		onEdt(() -> {
		});
	}

	/** Clicks the menu item of the main window that holds the named action. */
	static void menu(String action) {
		for (Component m : frame().getJMenuBar().getComponents()) {
			if (m instanceof JMenu) {
				for (Component c : ((JMenu) m).getMenuComponents()) {
					if (c instanceof JMenuItem
							&& action.equals(((ApplicationAction) ((JMenuItem) c).getAction()).getName())) {
						SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
						return;
					}
				}
			}
		}
		throw new AssertionError("no menu item for " + action);
	}

	static <T extends Window> T await(Class<T> type, Predicate<T> p) {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && p.test(type.cast(w))) {
					return type.cast(w);
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static <T extends Component> T find(Container c, Class<T> type, String name) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (name == null || name.equals(child.getName()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Container c, String buttonName) {
		AbstractButton b = find(c, AbstractButton.class, buttonName);
		onEdt(b::doClick);
	}

	/** Runs what the dialog binds to the key, as pressing it in the dialog does. */
	static void press(JDialog d, int keyCode) {
		JRootPane rp = d.getRootPane();
		Object key = rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(keyCode, 0));
		onEdt(() -> rp.getActionMap().get(key).actionPerformed(new ActionEvent(rp, 0, null)));
	}

	/** Approves the file in the file chooser that an action has opened. */
	static void choose(File f) {
		JDialog d = await(JDialog.class, w -> find(w, JFileChooser.class, null) != null);
		JFileChooser fc = find(d, JFileChooser.class, null);
		onEdt(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		sync();
	}

	/** Clicks field (x, y) of the board and returns the number dialog it opens. */
	static NumberDialog clickField(int x, int y) {
		SudokuPanel p = panel();
		SwingUtilities.invokeLater(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, 0,
				p.getLeftPos()[x] + 5, p.getTopPos()[y] + 5, 1, false, MouseEvent.BUTTON1)));
		return await(NumberDialog.class, d -> true);
	}

	/** Selects the digits in the number dialog of field (x, y) and confirms with OK. */
	static void enter(int x, int y, int... digits) {
		NumberDialog d = clickField(x, y);
		press(d, KeyEvent.VK_C);
		for (int digit : digits) {
			click(d, "numberButton" + (digit - 1));
		}
		click(d, "jButton1");
		sync();
	}

	/** Spiel > Neu with the given block width and height. */
	static void newBoard(int w, int h) {
		menu("neu");
		NewGame ng = await(NewGame.class, d -> true);
		click(ng, w < 4 ? "rbHorizontal" + w : "rbHoriz" + w);
		click(ng, "rbVert" + h);
		click(ng, "jbOK");
		sync();
	}

}
