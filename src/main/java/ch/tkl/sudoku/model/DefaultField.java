/*
 * Holds one cell's numbers as a BitSet indexed by number, along with an error flag and its
 * position, and notifies ChangeListeners after each change to numbers or flag. Drawing, whether
 * edits are allowed and how state is written are passed on to the current FieldType, which calls
 * back into doChangeValue as the raw setter. startGame turns a SETUP field into PRESET or
 * STANDARD, and a PRESET field rejects changeValue.
 */
package ch.tkl.sudoku.model;

import java.awt.Graphics2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.BitSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The DefaultField is the basic implementation of the Field interface. The possible states are delegated to the FieldType enum.
 *
 *
 */
public class DefaultField implements Field, Serializable {

  private static final long serialVersionUID = -5641453593756765066L;

  /**
   * Not serialized; readObject creates a new list, so listeners are lost across serialization and
   * must be added again.
   */
  private transient EventListenerList listeners;

  private FieldType ft;
  private BitSet numbers;
  private boolean errorFlag;
  private int posX, posY;

  public DefaultField(int posX, int posY) {
    this.listeners = new EventListenerList();
    this.numbers = new BitSet();
    this.posX = posX;
    this.posY = posY;
    this.ft = FieldType.STANDARD;
  }

  public DefaultField(int posX, int posY, FieldType ft) {
    this.listeners = new EventListenerList();
    this.numbers = new BitSet();
    this.posX = posX;
    this.posY = posY;
    this.ft = ft;
  }

  public DefaultField(int posX, int posY, FieldType ft, int presetNum) {
    this.listeners = new EventListenerList();
    this.numbers = new BitSet();
    this.posX = posX;
    this.posY = posY;
    this.ft = ft;
    // Calls doChangeValue directly, bypassing the type, so even a PRESET field can be given its
    // number; no listener can be registered at this point.
    doChangeValue(presetNum, true);
  }

  @Override
  public boolean containsNumber(int number) {
    return numbers.get(number);
  }

  @Override
  public void drawField(FieldRenderer fr, Graphics2D g, int x, int y) {
    ft.drawField(this, fr, g, x, y);
  }

  @Override
  public int getNumber() {
    // A single set bit is the value, while none or several count as candidates and give 0: {4}
    // gives 4 and {2,7} gives 0.
    if (numbers.cardinality() == 1) {
      return numbers.nextSetBit(0);
    } else {
      return 0;
    }
  }

  @Override
  public boolean isPreset() {
    return ft.isPreset();
  }

  @Override
  public void changeValue(int number, boolean selected) {
    // PRESET throws UnsupportedOperationException here; SETUP and STANDARD set or clear the bit.
    ft.changeValue(this, number, selected);
  }

  /**
   * Public so that FieldType can call it; it applies no type check.
   */
  public void doChangeValue(int number, boolean selected) {
    numbers.set(number, selected);
    fireStateChanged();
  }

  @Override
  public void clearErrorFlag() {
    errorFlag = false;
    fireStateChanged();
  }

  @Override
  public void setErrorFlag() {
    errorFlag = true;
    fireStateChanged();
  }

  private void fireStateChanged() {
    ChangeEvent e = new ChangeEvent(this);
    for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
      listener.stateChanged(e);
    }
  }

  @Override
  public boolean isErrorFlag() {
    return errorFlag;
  }

  @Override
  public String toString() {
    return "DefaultField[" + posX + "," + posY + "]: " + numbers;
  }

  @Override
  public void writeState(PrintStream ps) {
    ft.writeState(this, ps);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    stream.defaultReadObject();
    // Without this, addChangeListener and every change would throw after deserialization.
    this.listeners = new EventListenerList();
  }

  @Override
  public void addChangeListener(ChangeListener listener) {
    listeners.add(ChangeListener.class, listener);
  }

  @Override
  public void removeChangeListener(ChangeListener listener) {
    listeners.remove(ChangeListener.class, listener);
  }

  public void clearValue() {
    numbers.clear();
    fireStateChanged();
  }

  public BitSet getNumbers() {
    // Returns a copy, so callers can't change the numbers without a change event.
    return (BitSet) numbers.clone();
  }

  public int getPosX() {
    return posX;
  }

  public int getPosY() {
    return posY;
  }

  @Override
  public boolean isSingleSelect() {
    // SETUP and PRESET both count as single-select.
    if (ft == FieldType.STANDARD) {
      return false;
    }
    return true;
  }

  @Override
  public void startGame() {
    // Only a SETUP field changes type, and no change event is fired.
    if (ft == FieldType.SETUP) {
      if (getNumber() != 0) {
        ft = FieldType.PRESET;
      } else {
        ft = FieldType.STANDARD;
      }
    }
  }

}
