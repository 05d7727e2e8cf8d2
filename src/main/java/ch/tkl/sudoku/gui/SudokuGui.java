/*
 * Builds the main window: a File menu and a Help menu whose items are bound to this frame's
 * @Action methods through the application framework's action map, and a SudokuPanel in the centre
 * that shows the current PlayingArea. The frame holds the current board in playingArea. The neu
 * and load actions replace it with a new object and must then hand that object to the panel, which
 * rebuilds its number fields and refits the window. Save writes the current board to its file,
 * asking for a path first when it has none, and closing the window ends the application through
 * MainFrameListener.
 */
package ch.tkl.sudoku.gui;

import ch.tkl.sudoku.model.PlayingArea;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationActionMap;

/**
 * The main gui class for the game
 */
public class SudokuGui extends JFrame {

  private static final long  serialVersionUID = 706758722987064196L;

  private JMenuBar           menuBar;
  private JMenuItem          jmAbout;
  private JMenuItem          jmHelp;
  private JMenu              jMenu2;
  private JSeparator         jSeparator2;
  private JMenuItem          jmExit;
  private JSeparator         jSeparator1;
  private JMenuItem          jmSave;
  private JMenuItem          jmOpen;
  private JMenu              jMenu1;
  private SudokuPanel        sudokuPanel1;

  /**
   * Current board, replaced as a whole by neu and load, so the panel must be given each new object
   * through setPlayingArea.
   */
  private PlayingArea        playingArea = new PlayingArea();
  private JMenuItem          jmStart;
  private JMenuItem          jmNew;
  private JMenuItem          jmSaveAs;

  /**
   * Last path picked in a file dialog by saveAs or load; save and the title go by the board's own
   * filename instead.
   */
  private String             filename;

  public SudokuGui() {
    initGUI();
    // Runs after initGUI, so pack measures the panel and the menus after their resource texts have
    // been injected.
    postInitGUI();
  }

  /**
   * Some stuff that needs to happen after initGUI() has been running
   */
  private void postInitGUI() {
    pack();
    setLocationRelativeTo(null);
    // Disposing lets MainFrameListener end the application through the framework.
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  }

  /**
   * Initialize the whole gui
   */
  private void initGUI() {
    try {
      getContentPane().setLayout(new BorderLayout());
      setResizable(false);
      {
        menuBar = new JMenuBar();
        setJMenuBar(menuBar);
        {
          jMenu1 = new JMenu();
          menuBar.add(jMenu1);
          jMenu1.setName("jMenu1");
          {
            jmNew = new JMenuItem();
            jMenu1.add(jmNew);
            jmNew.setName("jmNew");
            // Each key must equal the name of an @Action method, here neu; an unknown key gets
            // null from the map and leaves the item with no action.
            jmNew.setAction(getAppActionMap().get("neu"));
          }
          {
            jmStart = new JMenuItem();
            jMenu1.add(jmStart);
            jmStart.setName("jmStart");
            jmStart.setAction(getAppActionMap().get("startGame"));
          }
          {
            jSeparator2 = new JSeparator();
            jMenu1.add(jSeparator2);
          }
          {
            jmOpen = new JMenuItem();
            jMenu1.add(jmOpen);
            jmOpen.setName("jmOpen");
            jmOpen.setAction(getAppActionMap().get("load"));
          }
          {
            jmSave = new JMenuItem();
            jMenu1.add(jmSave);
            jmSave.setName("jmSave");
            jmSave.setAction(getAppActionMap().get("save"));
          }
          {
            jmSaveAs = new JMenuItem();
            jMenu1.add(jmSaveAs);
            jmSaveAs.setName("jmSaveAs");
            jmSaveAs.setAction(getAppActionMap().get("saveAs"));
          }
          {
            jSeparator1 = new JSeparator();
            jMenu1.add(jSeparator1);
          }
          {
            jmExit = new JMenuItem();
            jMenu1.add(jmExit);
            jmExit.setName("jmExit");
            jmExit.setAction(getAppActionMap().get("exit"));
          }
        }
        // The glue takes up the free width, pushing the Help menu to the right end of the bar.
        menuBar.add(Box.createHorizontalGlue());
        {
          jMenu2 = new JMenu();
          menuBar.add(jMenu2);
          jMenu2.setName("jMenu2");
          {
            jmHelp = new JMenuItem();
            jMenu2.add(jmHelp);
            jmHelp.setName("jmHelp");
            jmHelp.setAction(getAppActionMap().get("help"));
          }
          {
            jmAbout = new JMenuItem();
            jMenu2.add(jmAbout);
            jmAbout.setName("jmAbout");
            jmAbout.setAction(getAppActionMap().get("about"));
          }
        }
      }
      {
        sudokuPanel1 = new SudokuPanel();
        // setPlayingArea runs before setParent, so the first controller is built without a frame;
        // setParent then replaces it with one built for this frame.
        sudokuPanel1.setPlayingArea(playingArea);
        sudokuPanel1.setParent(this);
        getContentPane().add(sudokuPanel1, BorderLayout.CENTER);
      }
      // injectComponents sets the properties of each named component from this class's resource
      // map, so these setName values act as resource keys; it must run after every component is
      // added.
      setName("MainPanel");
      addWindowListener(new MainFrameListener());
      Application.getInstance().getContext().getResourceMap(getClass())
          .injectComponents(getRootPane());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Action
  public void exit() {
    // Ends through the framework, the same path MainFrameListener takes when the window is closed.
    Application.getInstance().exit();
  }

  @Action
  public void save() {
    // A board that has no file yet asks for one.
    if (playingArea.getFilename() == null) {
      saveAs();
    } else {
      playingArea.save();
    }
  }

  @Action
  public void saveAs() {
    JFileChooser fc = new JFileChooser();
    FileNameExtensionFilter filter = new FileNameExtensionFilter("Sudoku-Files",
        "sud2");
    fc.setFileFilter(filter);
    // Cancel or a dialog error leaves the board, filename and title unchanged.
    int retval = fc.showSaveDialog(this);
    if (retval == JFileChooser.APPROVE_OPTION) {
      // The filter only limits what the dialog lists; the chosen path is used as typed, with no
      // .sud2 appended.
      filename = fc.getSelectedFile().getAbsolutePath();
      playingArea.setFilename(filename);
      playingArea.save();
      setTitle("Sudoku - " + playingArea.getFilename());
    }
  }

  @Action
  public void load() {
    JFileChooser fc = new JFileChooser();
    FileNameExtensionFilter filter = new FileNameExtensionFilter("Sudoku-Files",
        "sud2", "txt");
    fc.setFileFilter(filter);
    int retval = fc.showOpenDialog(this);
    if (retval == JFileChooser.APPROVE_OPTION) {
      filename = fc.getSelectedFile().getAbsolutePath();
      // A new PlayingArea replaces the old one, so the panel must be pointed at it to rebuild its
      // fields.
      // load returns null for a file that can't be opened; the current board then stays.
      PlayingArea loaded = PlayingArea.load(filename);
      if (loaded != null) {
        playingArea = loaded;
        sudokuPanel1.setPlayingArea(playingArea);
        setTitle("Sudoku - " + playingArea.getFilename());
      }
    }
  }

  @Action
  public void neu() {
    NewGame ng = new NewGame(this);
    ng.setLocationRelativeTo(this);
    ng.setVisible(true);
    // getResult is read as soon as setVisible returns, so NewGame must block until it is closed;
    // only OK replaces the board.
    if (ng.getResult() == JOptionPane.OK_OPTION) {
      // The dialog's width and height are passed to the PlayingArea constructor, and the panel is
      // then rebuilt and the frame refit to the new size.
      playingArea = new PlayingArea(ng.getGameWidth(), ng.getGameHeight());
      sudokuPanel1.setPlayingArea(playingArea);
      setTitle("Sudoku - Neu");
    }
  }

  @Action
  public void startGame() {
    // Delegates to the board; a DefaultField's startGame turns a setup field holding one number
    // into a preset and any other setup field into a standard one.
    playingArea.startGame();
  }

  @Action
  public void about() {
    // A new dialog is built on each call and positioned over this frame.
    AboutDialog d = new AboutDialog(this);
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }

  @Action
  public void help() {
    HelpDialog d = new HelpDialog(this);
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }

  private ApplicationActionMap getAppActionMap() {
    // The map collects this object's @Action methods keyed by method name; every menu lookup in
    // initGUI depends on it.
    return Application.getInstance().getContext().getActionMap(this);
  }

  /**
   * Bind the window close event
   */
  private class MainFrameListener extends WindowAdapter {
    @Override
    public void windowClosed(WindowEvent e) {
      // Exiting in windowClosed rather than windowClosing means the frame has already been
      // disposed when exit runs.
      Application.getInstance().exit();
    }
  }

}
