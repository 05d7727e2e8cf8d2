/*
 * Gives each kind of DefaultField its behaviour through methods written per constant: which
 * FieldRenderer method draws it, whether it counts as preset, whether changeValue is allowed and
 * how its state is written. PRESET and SETUP both draw as preset fields and write the negated
 * single number, but only SETUP accepts changes. STANDARD draws as a default field, accepts
 * changes and writes its whole set of numbers.
 */
package ch.tkl.sudoku.model;

import java.awt.Graphics2D;
import java.io.PrintStream;
import java.util.BitSet;

/**
 * All possible types of a field are enumerated here. Depending on the type of a field, the behavior of an actual field instance is determined.
 */
public enum FieldType {

  PRESET() {
    @Override
    public void drawField(Field f, FieldRenderer r, Graphics2D g, int x,
        int y) {
      r.renderPresetField(f, g, x, y);
    }

    @Override
    public boolean isPreset() {
      return true;
    }

    @Override
    public void changeValue(DefaultField f, int number, boolean selected) {
      throw new UnsupportedOperationException();
    }

    @Override
    public String toString(DefaultField f) {
      return "PresetField [" + f.getPosX() + "," + f.getPosY() + "]: "
          + f.getNumber();
    }

    @Override
    public void writeState(DefaultField f, PrintStream ps) {
      // A 5 prints as -5; a field with no single number prints 0.
      ps.print(-f.getNumber());
    }
  },

  SETUP() {
    @Override
    public void drawField(Field f, FieldRenderer r, Graphics2D g, int x,
        int y) {
      // Drawn as a preset while the board is set up, though it is still editable.
      r.renderPresetField(f, g, x, y);
    }

    @Override
    public boolean isPreset() {
      return false;
    }

    @Override
    public void changeValue(DefaultField f, int number, boolean selected) {
      f.doChangeValue(number, selected);
    }

    @Override
    public String toString(DefaultField f) {
      return "SetupField [" + f.getPosX() + "," + f.getPosY() + "]: "
          + f.getNumber();
    }

    @Override
    public void writeState(DefaultField f, PrintStream ps) {
      ps.print(-f.getNumber());
    }
  },

  STANDARD() {
    @Override
    public void drawField(Field f, FieldRenderer r, Graphics2D g, int x,
        int y) {
      r.renderDefaultField(f, g, x, y);
    }

    @Override
    public boolean isPreset() {
      return false;
    }

    @Override
    public void changeValue(DefaultField f, int number, boolean selected) {
      f.doChangeValue(number, selected);
    }

    @Override
    public String toString(DefaultField f) {
      return "StandardField [" + f.getPosX() + "," + f.getPosY() + "]: "
          + f.getNumbers();
    }

    @Override
    public void writeState(DefaultField f, PrintStream ps) {
      // Each set bit i adds j, which doubles with every step: bits {1,3} give 2+8 = 10, which is
      // then base85-encoded.
      long result = 0;
      BitSet bs = f.getNumbers();
      for (int i = 0, j = 1; i < 64; i++, j *= 2) {
        if (bs.get(i)) {
          result += j;
        }
      }
      ps.print(Base85.encode(result));
    }
  };

  public abstract void drawField(Field f, FieldRenderer r, Graphics2D g,
      int x, int y);

  public abstract boolean isPreset();

  public abstract void changeValue(DefaultField f, int number, boolean selected);

  public abstract String toString(DefaultField f);

  public abstract void writeState(DefaultField f, PrintStream ps);

}
