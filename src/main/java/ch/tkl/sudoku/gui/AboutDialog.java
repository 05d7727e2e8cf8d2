/*
 * Shows a small "about" dialog with a centered label and an OK button. The button's action comes
 * from the application framework's action map for this instance, so pressing it runs ok(), which
 * hides the dialog. Texts reach the components through the resource map for this class, matched by
 * the names set on them. Any exception during setup is printed and the rest of initGUI is skipped.
 */
package ch.tkl.sudoku.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationActionMap;

/**
 * Ueber das Programm. Hier wird der Text in der aktuellen Sprache angezeigt.
 * 
 */
public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private JPanel jPanel1;
	private JLabel jLabel1;
	private JButton jbOK;

	public AboutDialog(JFrame frame) {
		super(frame);
		initGUI();
	}

	private void initGUI() {
		try {
			this.jPanel1 = new JPanel();
			getContentPane().add(this.jPanel1, BorderLayout.SOUTH);
			{
				this.jbOK = new JButton();
				this.jPanel1.add(this.jbOK);
				this.jbOK.setName("jbOK");
				// The framework builds the action map from this object's @Action methods, so the
				// key "ok" resolves to ok() below.
				this.jbOK.setAction(getAppActionMap().get("ok"));
			}
			{
				jLabel1 = new JLabel();
				getContentPane().add(jLabel1, BorderLayout.CENTER);
				jLabel1.setName("jLabel1");
				jLabel1.setHorizontalAlignment(JLabel.CENTER);
				jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10,
						10));

			}

			JRootPane rp = getRootPane();
			// Pressing Enter anywhere in the dialog fires jbOK and therefore ok().
			rp.setDefaultButton(jbOK);

			setSize(400, 300);
			// Injection matches components by their setName values, and it runs before pack() so
			// the injected texts decide the packed size.
			Application.getInstance().getContext().getResourceMap(
					getClass()).injectComponents(getContentPane());
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Action
	public void ok() {
		// This only hides the dialog; the instance stays intact and can be shown again.
		setVisible(false);
	}

	private ApplicationActionMap getAppActionMap() {
		return Application.getInstance().getContext().getActionMap(this);
	}

}
