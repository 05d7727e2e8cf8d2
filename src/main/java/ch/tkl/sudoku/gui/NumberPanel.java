/*
 * Paints one Field as a Swing component and repaints whenever that field fires a change event.
 * paintComponent passes this panel to Field.drawField as the FieldRenderer. The two render methods
 * fill the cell white and then draw either the value, large and centered, or small candidate
 * marks. A red circle is drawn over the cell when the field's error flag is set. Cell size and
 * block counts come from the Settings object.
 */
package ch.tkl.sudoku.gui;

import ch.tkl.sudoku.model.Field;
import ch.tkl.sudoku.model.FieldRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Zeichnet die aktuell gesetzen Zahlen.
 * 
 */
public class NumberPanel extends JPanel implements FieldRenderer, ChangeListener {
	private static final long serialVersionUID = 1L;

	private Field f;

	private Settings s;

	public NumberPanel(Field f, Settings s) {
		this.f = f;
		this.s = s;
		// Registering in the constructor means every change of the field triggers stateChanged and
		// a repaint.
		f.addChangeListener(this);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		f.drawField(this, g2d, 0, 0);
		if (f.isErrorFlag()) {
			g.setColor(Color.red);
			// The circle spans pixels 2 to 29, a fixed size that fits a 32 pixel cell.
			g.drawOval(2, 2, 27, 27);
		}

	}

	@Override
	public void renderDefaultField(Field f, Graphics2D g, int x, int y) {
		g.setColor(Color.white);
		g.fillRect(x, y, s.getFieldWidth(), s.getFieldHeight());
		doRenderDefaultField(f, g, x, y);

	}

	private void doRenderDefaultField(Field f, Graphics2D g, int x, int y) {
		g.setColor(Color.black);
		// A number of 0 means the field holds no single value yet.
		if (f.getNumber() == 0) {
			// Kein Wert vorhanden, dann die moeglichen Ziffern als Marken zeichnen.
			int bw = s.getBlocksWidth();
			int bh = s.getBlocksHeight();

			// forMarks returns null for block sizes outside 2 to 5, so getStep below would throw a
			// NullPointerException.
			MarkerInfo miw = MarkerInfo.forMarks(bw);
			MarkerInfo mih = MarkerInfo.forMarks(bh);

			int dx = miw.getStep();
			int dy = mih.getStep();

			int ox = miw.getOffset();
			int oy = mih.getOffset();

			for (int i = 0; i < bw; i++) {
				for (int j = 0; j < bh; j++) {
					// Candidate k sits at column i and row j with k = j*bw + i + 1. Example with
					// bw = bh = 4: digit 7 is at i = 2, j = 1, so its mark is drawn at x+19, y+11.
					boolean set = f.containsNumber((j * bw) + i + 1);
					if (set) {
						g.fillRect(x + (i * dx) + ox, y + (j * dy) + oy, 2, 2);
					}

				}
			}

		} else {
			Font f1 = g.getFont();
			Font f2 = new Font(f1.getName(), f1.getStyle(), f1.getSize() * 2);
			g.setFont(f2);
			String number = Integer.toString(f.getNumber());
			Rectangle2D lm = f2.getStringBounds(number, g.getFontRenderContext());
			// Centers the text in a 32 pixel wide cell: 16 minus half the text width. Example: a
			// width of 14 gives an offset of 9. The baseline is fixed at y+24.
			int offset = (int) (16.0 - (lm.getWidth() / 2.0));

			g.drawString(number, x + offset, y + 24);
			// Restores the original font so later drawing on the same Graphics is unaffected.
			g.setFont(f1);
		}

	}

	@Override
	public void renderPresetField(Field f, Graphics2D g, int x, int y) {
		g.setColor(Color.white);
		g.fillRect(x, y, s.getFieldWidth(), s.getFieldHeight());
		// A preset field without a number is left blank white.
		if (f.getNumber() == 0) {
			return;
		}
		g.setColor(Color.blue);
		Font f1 = g.getFont();
		Font f2 = new Font(f1.getName(), f1.getStyle(), f1.getSize() * 2);
		g.setFont(f2);
		String number = Integer.toString(f.getNumber());
		Rectangle2D lm = f2.getStringBounds(number, g.getFontRenderContext());
		int offset = (int) (16.0 - (lm.getWidth() / 2.0));
		g.drawString(number, x + offset, y + 24);
		g.setFont(f1);

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		repaint();
	}

}
