/*
 * Contract for a board cell: it holds a set of numbers, with getNumber giving the single chosen
 * one, carries an error flag, draws itself through a FieldRenderer, writes its state to a stream
 * and reports changes to ChangeListeners; startGame ends the setup phase.
 */
package ch.tkl.sudoku.model;

import java.awt.Graphics2D;
import java.io.PrintStream;

import javax.swing.event.ChangeListener;

/**
 * Interface for the fields in the game.
 */
public interface Field {

  public boolean isPreset();

  public boolean isSingleSelect();

  public void drawField(FieldRenderer renderer, Graphics2D g, int x, int y);

  public int getNumber();

  public boolean containsNumber(int number);

  public void changeValue(int number, boolean selected);

  public void clearErrorFlag();

  public void setErrorFlag();

  public boolean isErrorFlag();

  public void writeState(PrintStream ps);

  public void addChangeListener(ChangeListener listener);

  public void removeChangeListener(ChangeListener listener);

  public void startGame();

}
