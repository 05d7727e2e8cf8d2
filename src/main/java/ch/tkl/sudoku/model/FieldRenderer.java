package ch.tkl.sudoku.model;

import java.awt.Graphics2D;

/**
 * A FieldRenderer is responsible for the rendering of a Field.
 */
public interface FieldRenderer {

  /**
   * Also used for SETUP fields, see FieldType.
   */
  public void renderPresetField(Field f, Graphics2D g, int x, int y);

  public void renderDefaultField(Field f, Graphics2D g, int x, int y);

}
