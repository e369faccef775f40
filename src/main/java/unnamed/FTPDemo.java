/*
 * Builds a desktop FTP client window in AWT: the panel hosts an FTPUI component, owns an
 * FTPProtocol, and links both to a menu bar. Control moves three ways. Menu and checkbox events
 * reach actionPerformed and itemStateChanged, which match the event source and call a handler that
 * drives the FTPUI. Commands raised by the FTPUI come back through commandPerformed and go to the
 * FTPProtocol. File lists and status from the FTPProtocol return through the listener methods and
 * are handed to the FTPUI. Every widget is made lazily by its getter and cached in a field, so the
 * identity checks against event sources work, and main must put the panel inside a Frame before
 * the About dialog or window-closing logic can work.
 */
package unnamed;

import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.CommandListener;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.LocalFileListListener;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListListener;
import com.ibm.network.ftp.event.StatusEvent;
import com.ibm.network.ftp.event.StatusListener;
import com.ibm.network.ftp.protocol.FTPProtocol;
import com.ibm.network.ftp.ui.FTPUI;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class FTPDemo extends Panel implements CommandListener, LocalFileListListener, RemoteFileListListener, StatusListener, ActionListener, ItemListener, WindowListener {
	/**
	 * Each field below starts null and is filled on the first call to its getter; the rest of the
	 * class reads them only through those getters, so each widget is created once and the same
	 * instance is later compared with event sources.
	 */
	private Button okButton = null;
	private CheckboxMenuItem asciiItem = null;
	private CheckboxMenuItem binaryItem = null;
	private CheckboxMenuItem showSizeItem = null;
	private CheckboxMenuItem showDateItem = null;
	private CheckboxMenuItem showTimeItem = null;
	private CheckboxMenuItem viewLocalItem = null;
	private CheckboxMenuItem viewRemoteItem = null;
	private CheckboxMenuItem viewToolBarItem = null;
	private Dialog dialog = null;
	private GridLayout gridLayout = null;
	private MenuBar menuBar = null;
	/**
	 * Executes commands forwarded from the FTPUI and raises local file list, remote file list and
	 * status events back to this panel.
	 */
	private FTPProtocol ftpProtocol = null;
	/**
	 * The single visible child of this panel, filling it through the one-column layout; it shows
	 * both file lists and the status window and raises command events.
	 */
	private FTPUI ftpUI = null;
	private Label label = null;
	private Menu ftpMenu = null;
	private Menu commandsMenu = null;
	private Menu viewMenu = null;
	private Menu longListingMenu = null;
	private Menu helpMenu = null;
	private Menu transferTypeMenu = null;
	private MenuItem connectItem = null;
	private MenuItem renameItem = null;
	private MenuItem deleteFileItem = null;
	private MenuItem separator1 = null;
	private MenuItem makeDirItem = null;
	private MenuItem removeDirItem = null;
	private MenuItem changeDirItem = null;
	private MenuItem parentDirItem = null;
	private MenuItem shortListingItem = null;
	private MenuItem separator2 = null;
	private MenuItem separator3 = null;
	private MenuItem disconnectItem = null;
	private MenuItem separator4 = null;
	private MenuItem shiftFocusItem = null;
	private MenuItem aboutItem = null;
	private MenuItem separator5 = null;
	private MenuItem clearStatusWindowItem = null;
	private MenuItem configureSocksItem = null;
	private MenuItem separator6 = null;
	private MenuItem exitItem = null;
	private MenuItem downloadItem = null;
	private MenuItem uploadItem = null;
	private Panel panel = null;

	/**
	 * Runs the whole setup at once: layout, the FTPUI child, listener wiring and the first
	 * file-list requests; the panel has no parent yet at this point.
	 */
	public FTPDemo() {
		super();
		initialize();
	}

	/**
	 * Starts the demo: the panel and its menu bar in a frame, the panel listening to the frame.
	 */
	public static void main(String[] args) {
		FTPDemo demo = new FTPDemo();
		Frame frame = new Frame("FTP Demo");
		frame.setMenuBar(demo.getMenuBar());
		// The panel receives the frame's window events; windowClosing compares their source with
		// getParent(), which becomes this frame once the panel is added below.
		frame.addWindowListener(demo);
		frame.add(demo);
		frame.setSize(800, 600);
		// Showing the frame fires windowOpened, which asks the protocol for both file lists again.
		frame.setVisible(true);
	}

	/**
	 * Dispatches on identity of the event source against each cached item; the checks are
	 * independent ifs rather than else-ifs, so one source can run several branches, as the
	 * short-listing item does.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) {
		if (event.getSource() == getConnectItem())
			handleConnect(event);
		if (event.getSource() == getDisconnectItem())
			handleDisconnect(event);
		if (event.getSource() == getConfigureSocksItem())
			handleConfigureSocks(event);
		if (event.getSource() == getCommandsMenu())
			handleMenuDownload(event);
		if (event.getSource() == getUploadItem())
			handleMenuUpload(event);
		if (event.getSource() == getRenameItem())
			handleRename(event);
		if (event.getSource() == getDeleteFileItem())
			handleDeleteFile(event);
		if (event.getSource() == getDownloadItem())
			handleDownload(event);
		if (event.getSource() == getMakeDirItem())
			handleMakeDir(event);
		if (event.getSource() == getRemoveDirItem())
			handleRemoveDir(event);
		if (event.getSource() == getChangeDirItem())
			handleChangeDir(event);
		if (event.getSource() == getParentDirItem())
			handleParentDir(event);
		if (event.getSource() == getShiftFocusItem())
			handleShiftFocus(event);
		if (event.getSource() == getClearStatusWindowItem())
			handleClearStatusWindow(event);
		if (event.getSource() == getAboutItem())
			handleAbout(event);
		// The short-listing item runs this and the next two branches to uncheck the three
		// long-listing checkboxes, then the final block turns the matching FTPUI columns off;
		// setState on a CheckboxMenuItem fires no ItemEvent, so the FTPUI has to be updated
		// directly.
		if (event.getSource() == getShortListingItem())
			handleClearShowSize(event);
		if (event.getSource() == getShortListingItem())
			handleClearShowDate(event);
		if (event.getSource() == getShortListingItem())
			handleClearShowTime(event);
		if (event.getSource() == getExitItem())
			System.exit(0);
		// Disposing releases the About dialog's window but keeps the cached object, which
		// handleAbout shows again on the next request.
		if (event.getSource() == getOkButton())
			getDialog().dispose();
		if (event.getSource() == getShortListingItem()) {
			getFTPUI().setViewSize(false);
			getFTPUI().setViewDate(false);
			getFTPUI().setViewTime(false);
		}
	}

	/**
	 * Only commands raised by the hosted FTPUI are forwarded to the protocol; commands from any
	 * other source are ignored.
	 */
	public void commandPerformed(CommandEvent event) {
		if (event.getSource() == getFTPUI())
			handleCommand(event);
	}

	/**
	 * Pulls the local file list synchronously from the protocol's local side and pushes it
	 * straight into the FTPUI, bypassing the LocalFileListEvent route that handleLocalFileList
	 * serves.
	 */
	public void local_refresh() {
		Vector vector = getFtpProtocol().getLocalProtocol().fileList();
		getFTPUI().updateLocalList(vector);
		System.out.println("qwerty");
	}

	/**
	 * @param event com.ibm.network.ftp.event.LocalFileListEvent
	 */
	private void handleLocalFileList(LocalFileListEvent event) {
		// Failures while the FTPUI applies the new list are printed by reportException and never
		// reach the protocol that raised the event.
		try {
			getFTPUI().localFileListReceived(event);
		} catch (Throwable exception) {
			reportException(exception);
		}
	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleMenuDownload(ActionEvent event) {

		try {
			// Runs the same FTPUI download call as handleDownload.
			getFTPUI().download();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleMenuUpload(ActionEvent event) {

		try {
			// Like the other action handlers, any Throwable from the FTPUI call is caught and
			// printed, so a failed command leaves the menu usable.
			getFTPUI().upload();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleRename(ActionEvent event) {

		try {
			getFTPUI().rename();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleDeleteFile(ActionEvent event) {

		try {
			getFTPUI().deleteFile();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleDownload(ActionEvent event) {

		try {
			getFTPUI().download();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleMakeDir(ActionEvent event) {

		try {
			getFTPUI().makeDir();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleRemoveDir(ActionEvent event) {

		try {
			getFTPUI().removeDir();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleChangeDir(ActionEvent event) {

		try {
			getFTPUI().changeDir();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleParentDir(ActionEvent event) {

		try {
			// Passes ".." as the target directory, so the FTPUI moves up one level without the
			// user naming a directory, unlike the argument-less call that ChangeDir uses.
			getFTPUI().changeDir("..");
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event com.ibm.network.ftp.event.RemoteFileListEvent
	 */
	private void handleRemoteFileList(RemoteFileListEvent event) {
		try {
			// Mirrors handleLocalFileList for the remote side; the event is passed unchanged to
			// the FTPUI.
			getFTPUI().remoteFileListReceived(event);
		} catch (Throwable exception) {
			reportException(exception);
		}
	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleViewLocal(ItemEvent event) {

		try {
			// Reads the checkbox after the click has toggled it, so the FTPUI receives the new
			// state; for example, unchecking ViewLocal passes false.
			getFTPUI().setViewLocal(getViewLocalItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleViewRemote(ItemEvent event) {

		try {
			getFTPUI().setViewRemote(getViewRemoteItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleViewToolBar(ItemEvent event) {

		try {
			// The ViewToolBar checkbox drives the FTPUI's default toolbar, which starts visible
			// because the item starts checked.
			getFTPUI().setDefaultToolbar(getViewToolBarItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event com.ibm.network.ftp.event.StatusEvent
	 */
	private void handleStatus(StatusEvent event) {
		try {
			// Status messages from the protocol are shown by the FTPUI; clearStatusWindow later
			// empties the same window.
			getFTPUI().statusReceived(event);
		} catch (Throwable exception) {
			reportException(exception);
		}
	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleBinaryChanged(ItemEvent event) {

		try {
			// Keeps the BINARY and ASCII checkboxes complementary: checking BINARY unchecks ASCII
			// and unchecking it checks ASCII; because setState fires no ItemEvent, this does not
			// loop back into itemStateChanged.
			getAsciiItem().setState(!getBinaryItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleAsciiChanged(ItemEvent event) {

		try {
			// Counterpart of handleBinaryChanged, driven by the ASCII checkbox.
			getBinaryItem().setState(!getAsciiItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleShiftFocus(ActionEvent event) {

		try {
			getFTPUI().changeFocus();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleClearStatusWindow(ActionEvent event) {

		try {
			getFTPUI().clearStatusWindow();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event com.ibm.network.ftp.event.CommandEvent
	 */
	private void handleCommand(CommandEvent event) {

		try {
			// The FTPUI turns user actions into CommandEvents that the protocol executes; errors
			// it throws are printed rather than passed back to the FTPUI.
			getFtpProtocol().commandPerformed(event);
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleShowSize(ItemEvent event) {

		try {
			// Like the other long-listing handlers, forwards the checkbox's new state as a column
			// flag; the short-listing item resets all three of these flags to false.
			getFTPUI().setViewSize(getShowSizeItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleShowDate(ItemEvent event) {

		try {
			getFTPUI().setViewDate(getShowDateItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleShowTime(ItemEvent event) {

		try {
			getFTPUI().setViewTime(getShowTimeItem().getState());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleBinaryType(ItemEvent event) {

		try {
			// Sends the label of whichever item is now checked, so the FTPUI only ever receives
			// "BINARY" or "ASCII"; for example, clicking a checked BINARY item unchecks it and
			// sends "ASCII".
			if (getBinaryItem().getState())
				getFTPUI().setType(getBinaryItem().getLabel());
			else
				getFTPUI().setType(getAsciiItem().getLabel());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ItemEvent
	 */
	private void handleAsciiType(ItemEvent event) {

		try {
			// Same rule seen from the ASCII item: unchecking ASCII sends "BINARY", checking it
			// sends "ASCII".
			if (getAsciiItem().getState())
				getFTPUI().setType(getAsciiItem().getLabel());
			else
				getFTPUI().setType(getBinaryItem().getLabel());
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleClearShowDate(ActionEvent event) {

		try {
			// Only the checkbox is reset here; actionPerformed clears the matching FTPUI column
			// separately.
			getShowDateItem().setState(false);
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleConnect(ActionEvent event) {

		try {
			// Starting the connection is left entirely to the FTPUI; results come back as status
			// and remote file list events from the protocol.
			getFTPUI().connect();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleAbout(ActionEvent event) {

		try {
			// getDialog is evaluated first, so the dialog already has its 300x120 size when the
			// centered position is computed; the dialog is modal, so setVisible holds the frame's
			// input until OK disposes it.
			getDialog().setLocation(centeredLocation(getDialog()));
			getDialog().setVisible(true);
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleClearShowSize(ActionEvent event) {

		try {
			getShowSizeItem().setState(false);
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleDisconnect(ActionEvent event) {

		try {
			getFTPUI().disconnect();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleClearShowTime(ActionEvent event) {

		try {
			getShowTimeItem().setState(false);
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @param event java.awt.event.ActionEvent
	 */
	private void handleConfigureSocks(ActionEvent event) {

		try {
			// The proxy settings are gathered and applied by the FTPUI; this panel keeps no proxy
			// state.
			getFTPUI().configureSocks();
		} catch (Throwable exception) {
			reportException(exception);
		}

	}

	/**
	 * @return java.awt.Point
	 * @param d java.awt.Dialog
	 */
	private Point centeredLocation(Dialog d) {
		// Centers the dialog over this panel in screen coordinates, so the panel must be showing;
		// otherwise getLocationOnScreen throws and handleAbout reports it. Example: panel at (100,
		// 50) sized 800x600 and dialog 300x120 gives (100 + 250, 50 + 240) = (350, 290).
		Point p = getLocationOnScreen();
		Dimension size = getSize();
		int x = p.x;
		int y = p.y;
		// A dialog wider or taller than the panel gives a negative offset, placing it left of or
		// above the panel's corner.
		x += (size.width - d.getSize().width) / 2;
		y += (size.height - d.getSize().height) / 2;
		return new Point(x, y);
	}

	/**
	 * Return the Button1 property value.
	 */
	private Button getOkButton() {
		// Lazy creation: if construction throws, the exception is printed, the field stays null
		// and null is returned, so the next call tries again.
		if (okButton == null) {
			try {

				okButton = new Button();
				// This name doubles as the constraint when getPanel adds the button.
				okButton.setName("Button1");
				okButton.setLabel("   OK   ");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return okButton;
	}

	/**
	 * Return the BINARY property value.
	 */
	private CheckboxMenuItem getBinaryItem() {
		if (binaryItem == null) {
			try {
				binaryItem = new CheckboxMenuItem();
				binaryItem.setLabel("BINARY");
				// This item starts checked and asciiItem starts unchecked, which gives the
				// complementary pair its initial state.
				binaryItem.setState(true);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return binaryItem;
	}

	/**
	 * Return the ASCII property value.
	 */
	private CheckboxMenuItem getAsciiItem() {
		if (asciiItem == null) {
			try {
				asciiItem = new CheckboxMenuItem();
				asciiItem.setLabel("ASCII");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return asciiItem;
	}

	/**
	 * Return the ShowSize property value.
	 */
	private CheckboxMenuItem getShowSizeItem() {
		if (showSizeItem == null) {
			try {
				showSizeItem = new CheckboxMenuItem();
				showSizeItem.setLabel("ShowSize");
				// Starts unchecked, matching the FTPUI, which receives no size-column setting
				// until the user toggles this item.
				showSizeItem.setState(false);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return showSizeItem;
	}

	/**
	 * Return the ShowDate property value.
	 */
	private CheckboxMenuItem getShowDateItem() {
		if (showDateItem == null) {
			try {
				showDateItem = new CheckboxMenuItem();
				showDateItem.setLabel("ShowDate");
				showDateItem.setState(false);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return showDateItem;
	}

	/**
	 * Return the ShowTime property value.
	 */
	private CheckboxMenuItem getShowTimeItem() {
		if (showTimeItem == null) {
			try {
				showTimeItem = new CheckboxMenuItem();
				showTimeItem.setLabel("ShowTime");
				showTimeItem.setState(false);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return showTimeItem;
	}

	/**
	 * Return the ViewLocal property value.
	 */
	private CheckboxMenuItem getViewLocalItem() {
		if (viewLocalItem == null) {
			try {
				viewLocalItem = new CheckboxMenuItem();
				viewLocalItem.setLabel("ViewLocal");
				// Starts checked to match the FTPUI showing the local list from the outset; the
				// item handler forwards every later change.
				viewLocalItem.setState(true);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return viewLocalItem;
	}

	/**
	 * Return the ViewRemote property value.
	 */
	private CheckboxMenuItem getViewRemoteItem() {
		if (viewRemoteItem == null) {
			try {
				viewRemoteItem = new CheckboxMenuItem();
				viewRemoteItem.setLabel("ViewRemote");
				viewRemoteItem.setState(true);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return viewRemoteItem;
	}

	/**
	 * Return the ViewToolBar property value.
	 */
	private CheckboxMenuItem getViewToolBarItem() {
		if (viewToolBarItem == null) {
			try {
				viewToolBarItem = new CheckboxMenuItem();
				viewToolBarItem.setLabel("ViewToolBar");
				viewToolBarItem.setState(true);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return viewToolBarItem;
	}

	/**
	 * Create a single-column grid layout.
	 */
	private GridLayout createLayout() {
		// With GridLayout's default single row and this one column, the only child, the FTPUI,
		// fills the whole panel; null is returned if creation fails.
		GridLayout layout = null;
		try {

			layout = new GridLayout();
			layout.setColumns(1);

		} catch (Throwable exception) {
			reportException(exception);
		}

		return layout;
	}

	/**
	 * Return the menu bar.
	 */
	private MenuBar getMenuBar() {
		// The order of adds sets the left-to-right order of the menus: FTP, Commands, View, Help.
		if (menuBar == null) {
			try {
				menuBar = new MenuBar();
				menuBar.add(getFtpMenu());
				menuBar.add(getCommandsMenu());
				menuBar.add(getViewMenu());
				menuBar.add(getHelpMenu());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return menuBar;
	}

	/**
	 * Return the FTPProtocol property value.
	 */
	private FTPProtocol getFtpProtocol() {
		// Created on first use, which happens inside addListeners during construction.
		if (ftpProtocol == null) {
			try {
				ftpProtocol = new FTPProtocol();
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return ftpProtocol;
	}

	/**
	 * Return the FTPUI property value.
	 */
	public FTPUI getFTPUI() {
		if (ftpUI == null) {
			try {

				ftpUI = new FTPUI();
				// The name is also the constraint passed when initialize adds this component to
				// the panel.
				ftpUI.setName("FtpUI1");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return ftpUI;
	}

	/**
	 * Return the About dialog: the label over the panel with the OK button.
	 */
	private Dialog getDialog() {
		if (dialog == null) {
			try {
				// The cast requires the panel to sit directly in a Frame, as main arranges; if it
				// does not, the exception is reported and the field stays null.
				dialog = new Dialog((Frame) getParent(), "About", true);
				// Two rows and one column: the label goes in the top half and the panel holding
				// the OK button in the bottom half.
				gridLayout = new GridLayout(2, 1);
				dialog.setLayout(gridLayout);
				dialog.add(getLabel());
				dialog.add(getPanel());
				dialog.setSize(300, 120);
			} catch (Throwable exception) {
				reportException(exception);
			}
		}
		return dialog;
	}

	/**
	 * Return the Label1 property value.
	 */
	private Label getLabel() {
		if (label == null) {
			try {
				label = new Label();
				label.setName("Label1");
				label.setAlignment(Label.CENTER);
				label.setText("This is a FTP Demo  Application!");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}
		return label;
	}

	/**
	 * Return the FTP property value.
	 */
	private Menu getFtpMenu() {
		// Groups connection control, the transfer-type submenu and Exit; the submenu holds the
		// complementary BINARY and ASCII checkboxes.
		if (ftpMenu == null) {
			try {
				ftpMenu = new Menu();
				ftpMenu.setLabel("FTP");
				ftpMenu.add(getConnectItem());
				ftpMenu.add(getDisconnectItem());
				ftpMenu.add(getConfigureSocksItem());
				// AWT draws a menu item labeled "-" as a separator line, which is how all six
				// separator items work.
				ftpMenu.add(getSeparator5());
				ftpMenu.add(getTransferTypeMenu());
				ftpMenu.add(getSeparator6());
				ftpMenu.add(getExitItem());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}
		return ftpMenu;
	}

	/**
	 * Return the Commands property value.
	 */
	private Menu getCommandsMenu() {
		// Order of adds is the on-screen order: transfers, then file operations, then directory
		// operations, split by two separators.
		if (commandsMenu == null) {
			try {
				commandsMenu = new Menu();
				commandsMenu.setLabel("Commands");
				commandsMenu.add(getDownloadItem());
				commandsMenu.add(getUploadItem());
				commandsMenu.add(getSeparator2());
				commandsMenu.add(getRenameItem());
				commandsMenu.add(getDeleteFileItem());
				commandsMenu.add(getSeparator1());
				commandsMenu.add(getMakeDirItem());
				commandsMenu.add(getRemoveDirItem());
				commandsMenu.add(getChangeDirItem());
				commandsMenu.add(getParentDirItem());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return commandsMenu;
	}

	/**
	 * Return the View property value.
	 */
	private Menu getViewMenu() {
		if (viewMenu == null) {
			try {
				viewMenu = new Menu();
				viewMenu.setLabel("View");
				// Puts ShortListing, which resets the columns, next to the LongListing submenu
				// whose checkboxes turn them on one at a time.
				viewMenu.add(getShortListingItem());
				viewMenu.add(getLongListingMenu());
				viewMenu.add(getSeparator3());
				viewMenu.add(getViewLocalItem());
				viewMenu.add(getViewRemoteItem());
				viewMenu.add(getViewToolBarItem());
				viewMenu.add(getSeparator4());
				viewMenu.add(getShiftFocusItem());
				viewMenu.add(getClearStatusWindowItem());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return viewMenu;
	}

	/**
	 * Return the LongListing property value.
	 */
	private Menu getLongListingMenu() {
		// Each of these three checkboxes drives one FTPUI column through itemStateChanged.
		if (longListingMenu == null) {
			try {
				longListingMenu = new Menu();
				longListingMenu.setLabel("LongListing");
				longListingMenu.add(getShowSizeItem());
				longListingMenu.add(getShowDateItem());
				longListingMenu.add(getShowTimeItem());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return longListingMenu;
	}

	/**
	 * Return the HelpMenu property value.
	 */
	private Menu getHelpMenu() {
		if (helpMenu == null) {
			try {
				helpMenu = new Menu();
				helpMenu.setLabel("Help");
				helpMenu.add(getAboutItem());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return helpMenu;
	}

	/**
	 * Return the TransferType property value.
	 */
	private Menu getTransferTypeMenu() {
		// The same CheckboxMenuItem instances used here are compared with item event sources, so
		// both must come from their cached getters.
		if (transferTypeMenu == null) {
			try {
				transferTypeMenu = new Menu();
				transferTypeMenu.setLabel("TransferType");
				transferTypeMenu.add(getBinaryItem());
				transferTypeMenu.add(getAsciiItem());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return transferTypeMenu;
	}

	/**
	 * Return the Connect property value.
	 */
	private MenuItem getConnectItem() {
		if (connectItem == null) {
			try {

				connectItem = new MenuItem();
				connectItem.setLabel("Connect");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return connectItem;
	}

	/**
	 * Return the Rename property value.
	 */
	private MenuItem getRenameItem() {
		if (renameItem == null) {
			try {
				renameItem = new MenuItem();
				renameItem.setLabel("Rename");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return renameItem;
	}

	/**
	 * Return the DeleteFile property value.
	 */
	private MenuItem getDeleteFileItem() {
		if (deleteFileItem == null) {
			try {
				deleteFileItem = new MenuItem();
				deleteFileItem.setLabel("DeleteFile");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return deleteFileItem;
	}

	/**
	 * Return the Separator1 property value.
	 */
	private MenuItem getSeparator1() {
		if (separator1 == null) {
			try {
				// Every separator needs its own instance, because an AWT menu item can belong to
				// only one menu at a time.
				separator1 = new MenuItem();
				separator1.setLabel("-");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return separator1;
	}

	/**
	 * Return the MakeDir property value.
	 */
	private MenuItem getMakeDirItem() {
		if (makeDirItem == null) {
			try {
				makeDirItem = new MenuItem();
				makeDirItem.setLabel("MakeDir");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return makeDirItem;
	}

	/**
	 * Return the RemoveDir property value.
	 */
	private MenuItem getRemoveDirItem() {
		if (removeDirItem == null) {
			try {
				removeDirItem = new MenuItem();
				removeDirItem.setLabel("RemoveDir");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return removeDirItem;
	}

	/**
	 * Return the ChangeDir property value.
	 */
	private MenuItem getChangeDirItem() {
		if (changeDirItem == null) {
			try {
				changeDirItem = new MenuItem();
				changeDirItem.setLabel("ChangeDir");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return changeDirItem;
	}

	/**
	 * Return the ParentDir property value.
	 */
	private MenuItem getParentDirItem() {
		if (parentDirItem == null) {
			try {
				parentDirItem = new MenuItem();
				parentDirItem.setLabel("ParentDir");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return parentDirItem;
	}

	/**
	 * Return the ShortListing property value.
	 */
	private MenuItem getShortListingItem() {
		if (shortListingItem == null) {
			// A plain MenuItem, not a checkbox; actionPerformed treats it as a reset of the three
			// long-listing checkboxes and columns.
			try {
				shortListingItem = new MenuItem();
				shortListingItem.setLabel("ShortListing");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return shortListingItem;
	}

	/**
	 * Return the Separator2 property value.
	 */
	private MenuItem getSeparator2() {
		if (separator2 == null) {
			try {
				separator2 = new MenuItem();
				separator2.setLabel("-");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return separator2;
	}

	/**
	 * Return the Separator3 property value.
	 */
	private MenuItem getSeparator3() {
		if (separator3 == null) {
			try {
				separator3 = new MenuItem();
				separator3.setLabel("-");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return separator3;
	}

	/**
	 * Return the Disconnect property value.
	 */
	private MenuItem getDisconnectItem() {
		if (disconnectItem == null) {
			try {

				disconnectItem = new MenuItem();
				disconnectItem.setLabel("Disconnect");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return disconnectItem;
	}

	/**
	 * Return the Separator4 property value.
	 */
	private MenuItem getSeparator4() {
		if (separator4 == null) {
			try {
				separator4 = new MenuItem();
				separator4.setLabel("-");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return separator4;
	}

	/**
	 * Return the Separator5 property value.
	 */
	private MenuItem getSeparator5() {
		if (separator5 == null) {
			try {
				separator5 = new MenuItem();
				separator5.setLabel("-");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return separator5;
	}

	/**
	 * Return the Separator6 property value.
	 */
	private MenuItem getSeparator6() {
		if (separator6 == null) {
			try {
				separator6 = new MenuItem();
				separator6.setLabel("-");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return separator6;
	}

	/**
	 * Return the ShiftFocus property value.
	 */
	private MenuItem getShiftFocusItem() {
		if (shiftFocusItem == null) {
			try {
				shiftFocusItem = new MenuItem();
				shiftFocusItem.setLabel("ShiftFocus");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return shiftFocusItem;
	}

	/**
	 * Return the Exit property value.
	 */
	private MenuItem getExitItem() {
		if (exitItem == null) {
			try {
				exitItem = new MenuItem();
				exitItem.setLabel("Exit");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return exitItem;
	}

	/**
	 * Return the About property value.
	 */
	private MenuItem getAboutItem() {
		if (aboutItem == null) {
			try {
				aboutItem = new MenuItem();
				aboutItem.setLabel("About");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return aboutItem;
	}

	/**
	 * Return the ClearStatusWindow property value.
	 */
	private MenuItem getClearStatusWindowItem() {
		if (clearStatusWindowItem == null) {
			try {
				clearStatusWindowItem = new MenuItem();
				clearStatusWindowItem.setLabel("ClearStatusWindow");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return clearStatusWindowItem;
	}

	/**
	 * Return the ConfigureSocks property value.
	 */
	private MenuItem getConfigureSocksItem() {
		if (configureSocksItem == null) {
			try {
				configureSocksItem = new MenuItem();
				configureSocksItem.setLabel("Configure Socks");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return configureSocksItem;
	}

	/**
	 * Return the Download property value.
	 */
	private MenuItem getDownloadItem() {
		if (downloadItem == null) {
			try {
				downloadItem = new MenuItem();
				downloadItem.setLabel("Download");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return downloadItem;
	}

	/**
	 * Return the Upload property value.
	 */
	private MenuItem getUploadItem() {
		if (uploadItem == null) {
			try {
				uploadItem = new MenuItem();
				// This name is not read anywhere in this class; dispatch relies on the cached
				// instance, not the name.
				uploadItem.setName("MenuItem9");
				uploadItem.setLabel("Upload");
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return uploadItem;
	}

	/**
	 * Return the Panel1 property value.
	 */
	private Panel getPanel() {
		if (panel == null) {
			try {
				panel = new Panel();
				panel.setName("Panel1");
				panel.setLayout(new FlowLayout());
				// The name argument is a layout constraint, which FlowLayout ignores; FlowLayout
				// keeps the button at its preferred size, centered in the bottom row of the
				// dialog.
				panel.add(getOkButton(), getOkButton().getName());
			} catch (Throwable exception) {
				reportException(exception);
			}
		}

		return panel;
	}

	/**
	 * Prints a banner and the stack trace to standard output; nothing is rethrown, so the action
	 * that failed simply has no further effect.
	 */
	private void reportException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Register this panel as listener on its components and load the initial file lists.
	 */
	private void addListeners() {

		// OK button
		getOkButton().addActionListener(this);

		// FTPProtocol
		getFtpProtocol().addLocalFileListListener(this);
		// The protocol's list and status events are routed to this panel, whose listener methods
		// filter by source and pass them on to the FTPUI.
		getFtpProtocol().addRemoteFileListListener(this);
		getFtpProtocol().addStatusListener(this);
		try {
			// Only this registration is guarded; a failure prints just the exception message, and
			// commands from the FTPUI then never reach the protocol.
			getFTPUI().addCommandListener(this);
		} catch (Exception exception) {
			System.out.println(exception.getMessage());
		}
		// Items of the FTP menu that act on the connection; Exit is registered further down.
		getConnectItem().addActionListener(this);
		getDisconnectItem().addActionListener(this);
		getConfigureSocksItem().addActionListener(this);

		// Commands Menu
		getCommandsMenu().addActionListener(this);
		getUploadItem().addActionListener(this);
		getRenameItem().addActionListener(this);
		getDeleteFileItem().addActionListener(this);
		getDownloadItem().addActionListener(this);

		getMakeDirItem().addActionListener(this);
		getRemoveDirItem().addActionListener(this);
		getChangeDirItem().addActionListener(this);
		getParentDirItem().addActionListener(this);

		// View Menu
		getViewLocalItem().addItemListener(this);
		// Checkboxes use item events so their handlers can read the state after the toggle.
		getViewRemoteItem().addItemListener(this);
		getViewToolBarItem().addItemListener(this);
		getShowSizeItem().addItemListener(this);
		getShowDateItem().addItemListener(this);
		getShowTimeItem().addItemListener(this);

		// Type Menu
		getBinaryItem().addItemListener(this);
		// Both type checkboxes share itemStateChanged, where each runs a type handler and then a
		// complement handler.
		getAsciiItem().addItemListener(this);

		getShiftFocusItem().addActionListener(this);
		getClearStatusWindowItem().addActionListener(this);

		getAboutItem().addActionListener(this);
		// Registered here but dispatched in actionPerformed, where one event from it runs four
		// branches.
		getShortListingItem().addActionListener(this);
		getExitItem().addActionListener(this);

		// Both file lists are requested only after all listeners are in place, so their events are
		// not lost; they arrive through localFileListReceived and remoteFileListReceived.
		getFtpProtocol().list(false);
		getFtpProtocol().list(true);
		// Matches the initial checked state of binaryItem, whose label is BINARY.
		getFTPUI().setType("BINARY");

	}

	/**
	 * Order matters: the layout must exist before the FTPUI is added, and addListeners runs last
	 * because it ends by asking the protocol for the file lists.
	 */
	private void initialize() {

		setLayout(createLayout());
		// The FTPUI's own name is used as the constraint, which the grid layout does not use for
		// placement.
		add(getFTPUI(), getFTPUI().getName());
		addListeners();
	}

	/**
	 * For the BINARY or ASCII item, two branches run in turn: the type handler sends the type to
	 * the FTPUI first, then the complement handler flips the partner checkbox.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == getViewLocalItem())
			handleViewLocal(event);
		if (event.getSource() == getViewRemoteItem())
			handleViewRemote(event);
		if (event.getSource() == getViewToolBarItem())
			handleViewToolBar(event);
		if (event.getSource() == getShowSizeItem())
			handleShowSize(event);
		if (event.getSource() == getShowDateItem())
			handleShowDate(event);
		if (event.getSource() == getShowTimeItem())
			handleShowTime(event);
		if (event.getSource() == getBinaryItem())
			handleBinaryType(event);
		if (event.getSource() == getAsciiItem())
			handleAsciiType(event);
		if (event.getSource() == getBinaryItem())
			handleBinaryChanged(event);
		if (event.getSource() == getAsciiItem())
			handleAsciiChanged(event);
	}

	/**
	 * Events whose source is not this panel's protocol are ignored.
	 */
	public void localFileListReceived(LocalFileListEvent event) {
		if (event.getSource() == getFtpProtocol())
			handleLocalFileList(event);
	}

	public void remoteFileListReceived(RemoteFileListEvent event) {
		if (event.getSource() == getFtpProtocol())
			handleRemoteFileList(event);
	}

	public void statusReceived(StatusEvent event) {
		if (event.getSource() == getFtpProtocol())
			handleStatus(event);
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowClosed(WindowEvent event) {
	}

	/**
	 * Exits only when the closing window is this panel's parent frame; main registers the panel as
	 * listener on that frame alone.
	 */
	public void windowClosing(WindowEvent event) {
		if (event.getSource() == getParent())
			System.exit(0);
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
		// Repeats the file-list requests made during construction, once the frame first appears on
		// screen.
		getFtpProtocol().list(false);
		getFtpProtocol().list(true);
	}

}
