/*
 * Lays out one NumberPanel per field of a PlayingArea at fixed positions on a black background, so
 * the black shows through the gaps as grid lines, wider after each block. setPlayingArea takes the
 * grid size from the board, rebuilds the panels, refits the parent frame and attaches a new
 * PlayController. setParent also rebuilds the controller, because it is built with both the frame
 * and this panel. The computed column and row offsets are exposed through getLeftPos and
 * getTopPos.
 */
package ch.tkl.sudoku.gui;

import ch.tkl.sudoku.model.PlayingArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Paints the number fields on a panel
 */
public class SudokuPanel extends JPanel {

  private static final long   serialVersionUID = -6505090283610637006L;

  private Dimension           gap;
  private Dimension           fieldSize;
  private int                 numCols, numRows;
  private int[]               leftPos, topPos;

  private PlayingArea         playingArea;
  private JFrame              parent;
  private MouseListener       controller;

  private List<NumberPanel>   numberPanels;

  public SudokuPanel() {
    super();
    // With no layout manager, children keep the bounds set in initPosArray.
    setLayout(null);
    setBackground(Color.black);
    setOpaque(true);
    gap = new Dimension(1, 1);
    fieldSize = new Dimension(32, 32);
    numRows = 16;
    numCols = 16;
    // initPosArray reads 16 by 16 fields from this default board until setPlayingArea takes the
    // size from the board itself.
    playingArea = new PlayingArea();
    initPosArray();
  }

  private void initPosArray() {
    // Drops the previous board's panels before building new ones.
    removeAll();
    numberPanels = new ArrayList<NumberPanel>();
    // One extra entry holds the closing edge after the last row or column.
    topPos = new int[numRows + 1];
    leftPos = new int[numCols + 1];
    int y = 1;
    for (int row = 0; row < numRows; row++) {
      // The last row of each block gets 2 extra pixels of gap; with block height 3 and 32-pixel
      // fields, rows start at 1, 34, 67, then 102 (67+32+3).
      int gapY = (row % playingArea.getBlockHeight() == playingArea
          .getBlockHeight() - 1) ? (gap.height + 2) : gap.height;
      topPos[row] = y;
      y += fieldSize.height + gapY;
    }
    // y has run one full gap past the last row; taking off 2 removes a block gap's extra pixels,
    // leaving the edge one pixel past that row when it ends a block.
    topPos[numRows] = y - 2;
    int x = 1;
    for (int column = 0; column < numCols; column++) {
      int gapX = (column % playingArea.getBlockWidth() == playingArea
          .getBlockWidth() - 1) ? (gap.width + 2) : gap.width;
      leftPos[column] = x;
      x += fieldSize.width + gapX;
    }
    leftPos[numCols] = x - 2;
    Settings s = new Settings(fieldSize.width, fieldSize.height, playingArea.getBlockWidth(), playingArea.getBlockHeight());
    for (int row = 0; row < numRows; row++) {
      for (int column = 0; column < numCols; column++) {
        // getField takes the column first, then the row.
        NumberPanel np = new NumberPanel(playingArea.getField(column, row), s);
        np.setBounds(leftPos[column], topPos[row], fieldSize.width, fieldSize.height);
        add(np);
        numberPanels.add(np);
      }
    }
  }

  @Override
  public Dimension getPreferredSize() {
    // With 9 rows, 32-pixel fields, gap 1 and block height 3 this gives 9*33 + 6 - 1 = 302.
    int x = numRows * (fieldSize.width + gap.width) + playingArea.getBlockHeight() * 2 - 1;
    int y = numCols * (fieldSize.height + gap.height) + playingArea.getBlockWidth() * 2 - 1;
    return new Dimension(x, y);
  }

  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  @Override
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  public void setPlayingArea(PlayingArea playingArea) {
    this.playingArea = playingArea;
    numCols = playingArea.getLen();
    numRows = playingArea.getLen();
    initPosArray();
    // parent is null until setParent, so the first call from SudokuGui does not pack.
    if (parent != null) {
      parent.pack();
    }
    repaint();
    // removeMouseListener ignores null, so the first call does nothing; removing the old
    // controller keeps each click from being handled twice.
    removeMouseListener(controller);
    controller = new PlayController(parent, this);
    addMouseListener(controller);
  }

  public void setParent(JFrame parent) {
    this.parent = parent;
    removeMouseListener(controller);
    controller = new PlayController(parent, this);
    addMouseListener(controller);
  }

  public PlayingArea getPlayingArea() {
    return playingArea;
  }

  /**
   * Returns the arrays themselves, not copies; each rebuild replaces them.
   */
  public int[] getLeftPos() {
    return leftPos;
  }

  public int[] getTopPos() {
    return topPos;
  }

}
