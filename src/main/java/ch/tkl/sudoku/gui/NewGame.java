/*
 * Lets the user pick the block width and height, each from 2 to 5, with two radio-button groups.
 * The dialog is modal, so the caller's setVisible(true) blocks until ok() or cancel() hides it.
 * The caller then reads getResult and, on OK_OPTION, the sizes. ok() copies the selected buttons
 * into gameWidth and gameHeight, while cancel() and the Escape key only record CANCEL_OPTION.
 */
package ch.tkl.sudoku.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationActionMap;

/**
 * Dialog um die Spielgroesse auszuwaehlen.
 * 
 */
public class NewGame extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel jPanel1;
	private ButtonGroup buttonGroupH;
	private ButtonGroup buttonGroupV;
	private JButton jbCancel;
	private JButton jbOK;
	private JRadioButton rbVert5;
	private JRadioButton rbHoriz5;
	private JRadioButton rbVert4;
	private JRadioButton rbVert3;
	private JRadioButton rbVert2;
	private JLabel jLabel2;
	private JRadioButton rbHoriz4;
	private JRadioButton rbHorizontal3;
	private JRadioButton rbHorizontal2;
	private JLabel jLabel1;
	private JPanel jPanel2;
	private int result = JOptionPane.CANCEL_OPTION;
	/**
	 * gameWidth and gameHeight stay 0 until ok() runs, so they only mean something when getResult
	 * returns OK_OPTION.
	 */
	private int gameWidth;
	private int gameHeight;

	public NewGame(JFrame frame) {
		super(frame);
		initGUI();
	}

	private void initGUI() {
		try {
			setModal(true);

			{
				this.jPanel1 = new JPanel();
				getContentPane().add(this.jPanel1, BorderLayout.CENTER);
				// The grid has 2 rows and 5 columns and fills row by row in add order. Each row is
				// one label followed by its four buttons, so the add calls must keep this order.
				GridLayout jPanel1Layout = new GridLayout(2, 5);
				jPanel1Layout.setHgap(5);
				jPanel1Layout.setVgap(5);
				this.jPanel1.setLayout(jPanel1Layout);
				{
					this.jLabel1 = new JLabel();
					this.jPanel1.add(this.jLabel1);
					this.jLabel1.setName("jLabel1");
				}
				{
					this.rbHorizontal2 = new JRadioButton();
					this.jPanel1.add(this.rbHorizontal2);
					this.rbHorizontal2.setName("rbHorizontal2");
					// The shared ButtonGroup makes the four width buttons exclusive. Once one is
					// selected, the user can move the selection but not clear it.
					getButtonGroupH().add(rbHorizontal2);
				}
				{
					this.rbHorizontal3 = new JRadioButton();
					this.jPanel1.add(this.rbHorizontal3);
					this.rbHorizontal3.setName("rbHorizontal3");
					getButtonGroupH().add(rbHorizontal3);
				}
				{
					this.rbHoriz4 = new JRadioButton();
					this.jPanel1.add(this.rbHoriz4);
					this.rbHoriz4.setName("rbHoriz4");
					getButtonGroupH().add(rbHoriz4);
					this.rbHoriz4.setSelected(true);
				}
				{
					this.rbHoriz5 = new JRadioButton();
					this.jPanel1.add(this.rbHoriz5);
					this.rbHoriz5.setName("rbHoriz5");
					getButtonGroupH().add(rbHoriz5);
				}
				{
					this.jLabel2 = new JLabel();
					this.jPanel1.add(this.jLabel2);
					this.jLabel2.setName("jLabel2");
				}
				{
					this.rbVert2 = new JRadioButton();
					this.jPanel1.add(this.rbVert2);
					this.rbVert2.setName("rbVert2");
					getButtonGroupV().add(rbVert2);
				}
				{
					this.rbVert3 = new JRadioButton();
					this.jPanel1.add(this.rbVert3);
					this.rbVert3.setName("rbVert3");
					getButtonGroupV().add(rbVert3);
				}
				{
					this.rbVert4 = new JRadioButton();
					this.jPanel1.add(this.rbVert4);
					this.rbVert4.setName("rbVert4");
					getButtonGroupV().add(rbVert4);
					this.rbVert4.setSelected(true);
				}
				{
					this.rbVert5 = new JRadioButton();
					this.jPanel1.add(this.rbVert5);
					this.rbVert5.setName("rbVert5");
					getButtonGroupV().add(rbVert5);
				}
			}
			{
				this.jPanel2 = new JPanel();
				getContentPane().add(this.jPanel2, BorderLayout.SOUTH);
				{
					this.jbOK = new JButton();
					this.jPanel2.add(this.jbOK);
					this.jbOK.setName("jbOK");
					this.jbOK.setAction(getAppActionMap().get("ok"));

				}
				{
					this.jbCancel = new JButton();
					this.jPanel2.add(this.jbCancel);
					this.jbCancel.setName("jbCancel");
					this.jbCancel.setAction(getAppActionMap().get("cancel"));

				}

			}
			JRootPane rp = getRootPane();

			// Enter triggers OK.
			rp.setDefaultButton(jbOK);
			// Escape anywhere in the window maps to the key "cancel", and the next line binds that
			// key to the framework action that calls cancel().
			rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
			rp.getActionMap().put("cancel", getAppActionMap().get("cancel"));

			// Labels and button texts are injected by component name, before pack() measures them.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());

			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Action
	public void ok() {
		// The fields below are set within the same event dispatch. A caller blocked in the modal
		// setVisible(true) resumes only after this method returns, so it sees the new values.
		setVisible(false);
		result = JOptionPane.OK_OPTION;

		// Each group starts with 4 selected, the default of PlayingArea(), so both sizes are set.
		if (rbHorizontal2.isSelected()) {
			gameWidth = 2;
		} else if (rbHorizontal3.isSelected()) {
			gameWidth = 3;
		} else if (rbHoriz4.isSelected()) {
			gameWidth = 4;
		} else if (rbHoriz5.isSelected()) {
			gameWidth = 5;
		}

		if (rbVert2.isSelected()) {
			gameHeight = 2;
		} else if (rbVert3.isSelected()) {
			gameHeight = 3;
		} else if (rbVert4.isSelected()) {
			gameHeight = 4;
		} else if (rbVert5.isSelected()) {
			gameHeight = 5;
		}

	}

	@Action
	public void cancel() {
		setVisible(false);
		result = JOptionPane.CANCEL_OPTION;
	}

	/**
	 * Creates the group on first call. initGUI adds all four width buttons through this getter, so
	 * they share one instance.
	 */
	private ButtonGroup getButtonGroupH() {
		if (buttonGroupH == null) {
			buttonGroupH = new ButtonGroup();
		}
		return buttonGroupH;
	}

	private ButtonGroup getButtonGroupV() {
		if (buttonGroupV == null) {
			buttonGroupV = new ButtonGroup();
		}
		return buttonGroupV;
	}

	private ApplicationActionMap getAppActionMap() {
		return Application.getInstance().getContext().getActionMap(this);
	}

	/**
	 * Before ok() or cancel() has run, result is JOptionPane.CANCEL_OPTION, so closing the window
	 * any other way acts as cancel.
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Returns the height stored by the most recent ok(), or 0 if ok() never ran.
	 */
	public int getGameHeight() {
		return gameHeight;
	}

	public int getGameWidth() {
		return gameWidth;
	}

}
