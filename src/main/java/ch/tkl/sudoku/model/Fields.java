/*
 * Square grid of Field slots indexed [x][y], with startGame passed on to every field. Slots start
 * empty, and each must be filled with setField before startGame, which calls every field without a
 * null check.
 */
package ch.tkl.sudoku.model;

import java.io.Serializable;

/**
 * The fields that are laying on the playingArea
 */
public class Fields implements Serializable {

  private static final long serialVersionUID = -1186243507498811456L;

  private int               size;
  private Field[][]         fields;

  public Fields(int size) {
    this.size = size;
    fields = new Field[this.size][this.size];
  }

  public void setField(int x, int y, Field f) {
    fields[x][y] = f;
  }

  public Field getField(int x, int y) {
    return fields[x][y];
  }

  public void startGame() {
    for (int i = 0; i < fields.length; i++) {
      for (int j = 0; j < fields[i].length; j++) {
        fields[i][j].startGame();
      }
    }
  }
}
