/*
 * Handles clicks on the board. On each mouse release it finds the clicked field from SudokuPanel's
 * pixel boundary arrays and shows a modal NumberDialog next to that field's block. After the
 * dialog closes it validates the playing area and, if the puzzle is solved, announces it.
 */
package ch.tkl.sudoku.gui;

import ch.tkl.sudoku.model.Field;
import ch.tkl.sudoku.model.PlayingArea;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Bearbeitet die Eingaben.
 * 
 */
public class PlayController extends MouseAdapter {
	private SudokuPanel sp;
	private JFrame parent;
	private NumberDialog numberDialog = null;
	private NumberDialog singleNumberDialog = null;
	private PlayingArea playingArea;

	public PlayController(JFrame parent, SudokuPanel sp) {
		this.parent = parent;
		this.sp = sp;
		this.playingArea = sp.getPlayingArea();
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		// Both dialogs are created on the first click, using the block sizes at that time, and are
		// reused afterwards. Only the second one allows a single digit.
		if (numberDialog == null) {
			numberDialog = new NumberDialog(parent, playingArea.getBlockWidth(), playingArea.getBlockHeight());
			singleNumberDialog = new NumberDialog(parent, playingArea.getBlockWidth(), playingArea.getBlockHeight());
			singleNumberDialog.setSingleSelect(true);
		}

		Field f;
		int mouseX = e.getX();
		int mouseY = e.getY();

		int fieldX = Arrays.binarySearch(this.sp.getLeftPos(), mouseX);
		if (fieldX < 0) {
			// A missing key yields -(insertion point)-1, so this gives the last boundary left of
			// the click. Example: with boundaries 0, 32, 64 and x = 40, the search returns -3,
			// which becomes 1.
			fieldX = -fieldX - 2;
		}
		int fieldY = Arrays.binarySearch(this.sp.getTopPos(), mouseY);
		if (fieldY < 0) {
			fieldY = -fieldY - 2;
		}

		f = playingArea.getField(fieldX, fieldY);

		// Positionieren des Dialogs
		NumberDialog d = numberDialog;
		if (f.isSingleSelect()) {
			d = singleNumberDialog;
		}
		d.setField(f);
		// Picks the start of the next block. Example: block width 4 and fieldX 5 give index 8, so
		// the dialog opens at the left edge of the block to the right.
		int dx = sp.getLeftPos()[playingArea.getBlockWidth() + fieldX - (fieldX % playingArea.getBlockWidth())]
				+ sp.getLocationOnScreen().x;
		int dy = sp.getTopPos()[playingArea.getBlockHeight() + fieldY - (fieldY % playingArea.getBlockHeight())]
				+ sp.getLocationOnScreen().y;

		d.setLocation(dx, dy);

		// The dialog is modal, so this call returns only after ok or cancel, and validation then
		// sees the changes.
		d.setVisible(true);

		playingArea.validate();

		if (playingArea.isResolved()) {
			// invokeLater shows the message only after the current mouse event has finished.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					JOptionPane.showMessageDialog(parent, "Sie haben die Aufgabe korrekt gel\u00f6st!", "Gel\u00f6st", JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
	}

}
