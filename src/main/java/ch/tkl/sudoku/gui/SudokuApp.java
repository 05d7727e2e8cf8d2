/*
 * Starts the Swing Application Framework with this single-frame application, whose startup shows
 * one SudokuGui as its main window.
 */
package ch.tkl.sudoku.gui;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Startet das Spiel: zeigt das Hauptfenster SudokuGui.
 */
public class SudokuApp extends SingleFrameApplication {

	@Override
	protected void startup() {
		show(new SudokuGui());
	}

	public static void main(String[] args) {
		Application.launch(SudokuApp.class, args);
	}

}
