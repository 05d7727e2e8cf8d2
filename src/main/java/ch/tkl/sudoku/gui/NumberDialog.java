package ch.tkl.sudoku.gui;

import ch.tkl.sudoku.model.Field;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationActionMap;

/**
 * Dialog fuer die Eingabe einer Zahl. Der Dialog
 * besitzt X Spalten und Y Zeilen.
 * 
 */
public class NumberDialog extends JDialog {
	private static final long serialVersionUID = -4958438767866895872L;

	private JPanel numberPanel;
	private JPanel buttonPanel;
	private JToggleButton[] numberButtons;
	private JButton jButton1;
	private JPanel jPanel1;
	private JButton jButton2;
	private Field currentField;
	/**
	 * Both defaults are always overwritten by the constructor.
	 */
	private int w = 4;
	private int h = 4;
	private ButtonGroup bg;

	public NumberDialog(JFrame frame, int w, int h) {
		super(frame);
		this.w = w;
		this.h = h;
		// One toggle button per digit, 1 to w*h.
		this.numberButtons = new JToggleButton[w * h];
		this.bg = new ButtonGroup();
		initGUI();
	}

	private void initGUI() {
		try {
			setModal(true);
			setResizable(false);
			// Must be set before pack() makes the dialog displayable.
			setUndecorated(true);
			{
				jPanel1 = new JPanel();
				jPanel1.setLayout(new BorderLayout());
				getContentPane().add(this.jPanel1, BorderLayout.CENTER);
				jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
				{
					// Buttons fuer die Eingabe
					this.numberPanel = new JPanel();
					jPanel1.add(numberPanel, BorderLayout.NORTH);
					numberPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
					// h rows of w columns; button i sits at row i / w, column i % w and is
					// labelled i + 1.
					numberPanel.setLayout(new GridLayout(h, w, 5, 5));
					// 37 px per cell is a 32 px button plus a 5 px gap, plus 5; e.g. w = 3 gives
					// 116 px.
					numberPanel.setPreferredSize(new Dimension(37 * w + 5, 37 * h + 5));
					for (int i = 0; i < (w * h); i++) {
						JToggleButton b = new JToggleButton();
						this.numberPanel.add(b);
						b.setName("numberButton" + i);
						b.setPreferredSize(new Dimension(32, 32));
						b.setMinimumSize(new Dimension(32, 32));
						b.setMaximumSize(new Dimension(32, 32));
						b.setText(Integer.toString(i + 1));
						b.setMargin(new Insets(4, 4, 4, 4));
						numberButtons[i] = b;
					}
				}
				{
					// button panel fuer OK & Abbrechen 
					this.buttonPanel = new JPanel();
					jPanel1.add(this.buttonPanel, BorderLayout.CENTER);
					{
						this.jButton1 = new JButton();
						this.buttonPanel.add(jButton1);
						this.jButton1.setName("jButton1");
						this.jButton1.setAction(getAppActionMap().get("ok"));
					}
					{
						this.jButton2 = new JButton();
						this.buttonPanel.add(jButton2);
						this.jButton2.setName("jButton2");
						this.jButton2.setAction(getAppActionMap().get("cancel"));
					}

				}
			}
			JRootPane rp = getRootPane();

			rp.setDefaultButton(jButton1);

			// Escape cancels; the C key clears the selection.
			rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
			rp.getActionMap().put("cancel", getAppActionMap().get("cancel"));

			rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, 0), "clear");
			rp.getActionMap().put("clear", getAppActionMap().get("clear"));

			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
			pack();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Setzt das Feld, in dem die Ziffern ausgewaehlt werden sollen.
	 * Die Auswahl der Ziffer wird fuer diew Anzeige aus dem Feld
	 * uebernommen.
	 * 
	 * @param f
	 *            Feld, dessen Ziffern selektiert werden sollen.
	 */
	public void setField(Field f) {
		this.currentField = f;
		// The selection is cleared first. In single-select mode each later setSelected(true)
		// deselects the previous button, so only the highest contained digit stays selected.
		this.bg.clearSelection();
		for (int i = 0; i < (this.w * this.h); i++) {
			numberButtons[i].setSelected(f.containsNumber(i + 1));
		}
	}

	@Action
	public void ok() {
		setVisible(false);

		// Preset fields are never changed; the dialog just closes.
		if (currentField.isPreset()) {
			return;
		}

		for (int i = 0; i < (this.w * this.h); i++) {
			// Every digit is written, selected or not, so deselecting a button removes that digit
			// from the field.
			currentField.changeValue(i + 1, numberButtons[i].isSelected());
		}

	}

	@Action
	public void cancel() {
		// The field is left unchanged.
		setVisible(false);
	}

	@Action
	public void clear() {
		// Only deselects buttons and does not touch the field until ok(). bg holds buttons only
		// after setSingleSelect(true); in multi-select mode each button is deselected on its own.
		this.bg.clearSelection();
		for (JToggleButton tb : this.numberButtons) {
			tb.setSelected(false);
		}
	}

	private ApplicationActionMap getAppActionMap() {
		return Application.getInstance().getContext().getActionMap(this);
	}

	/**
	 * Veraendert den Modus des Dialogfelde.
	 * 
	 * @param b
	 *            wenn <code>true</code> dann wird pro Feld nur jeweils eine
	 *            Ziffer ausgewaehlt. ansonsten (<code>false</code>) koennen
	 *            beliebig viele Ziffern ausgewaehlt werden.
	 */
	public void setSingleSelect(boolean b) {
		// false adds nothing and never removes buttons already in the group, so single-select
		// cannot be switched off again.
		if (b) {
			for (JToggleButton tb : this.numberButtons) {
				bg.add(tb);
			}
		}
	}

}
