/*
 * Shows a modal help window: an editor pane inside a scroll pane loads the page help.html, and an
 * OK button below hides the dialog. Because setModal is called before initGUI, a caller's
 * setVisible(true) blocks until ok() runs. Component texts come from the class resource map. Any
 * exception, such as one from loading the page, is printed, and the rest of initGUI, including the
 * OK button, is skipped.
 */
package ch.tkl.sudoku.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationActionMap;

/**
 * Hilfe Seite.
 * 
 */
public class HelpDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JEditorPane jEditorPane1;
	private JButton jbOK;

	public HelpDialog(JFrame frame) {
		super(frame);
		setModal(true);
		initGUI();
	}

	private void initGUI() {
		try {
			{
				this.jScrollPane1 = new JScrollPane();
				getContentPane().add(this.jScrollPane1, BorderLayout.CENTER);
				// The 392 by 240 preferred sizes are what pack() uses to size the window, not the
				// earlier setSize call.
				this.jScrollPane1.setPreferredSize(new Dimension(392, 240));
				{
					this.jEditorPane1 = new JEditorPane();
					this.jScrollPane1.setViewportView(this.jEditorPane1);
					// getResource resolves the name relative to this class's package, so the page
					// must sit beside HelpDialog on the classpath.
					this.jEditorPane1.setPage(HelpDialog.class.getResource("help.html"));
					this.jEditorPane1.setPreferredSize(new Dimension(392, 240));
					this.jEditorPane1.setName("jEditorPane1");

				}
			}
			{
				this.jPanel1 = new JPanel();
				getContentPane().add(this.jPanel1, BorderLayout.SOUTH);
				{
					this.jbOK = new JButton();
					this.jPanel1.add(this.jbOK);
					this.jbOK.setName("jbOK");
					this.jbOK.setAction(getAppActionMap().get("ok"));
					jbOK.requestFocusInWindow();
				}
			}
			JRootPane rp = getRootPane();

			// Enter triggers the OK button, so the dialog closes from the keyboard.
			rp.setDefaultButton(jbOK);

			setSize(400, 300);

			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Action
	public void ok() {
		setVisible(false);
	}

	private ApplicationActionMap getAppActionMap() {
		return Application.getInstance().getContext().getActionMap(this);
	}

}
