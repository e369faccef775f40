/*
 * Turns the user's clicks and typed fields into CommandEvents, and shows the status lines and
 * listings that come back. fireCommand hands each command to the registered CommandListeners, and
 * the results return through statusReceived, localFileListReceived and remoteFileListReceived,
 * which rebuild the lists. The Vectors localFiles and remoteFiles hold the FTPFile entries in the
 * same order as the rows of their AWT lists, so a selected row index finds its entry. remoteFocus
 * is set by selecting in a list or by changeFocus, and it picks the side for rename, delete,
 * makeDir and changeDir. get and put always take their selection from a fixed side.
 */
package com.ibm.network.ftp.ui;

import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.CommandListener;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.StatusEvent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import org.apache.commons.net.ftp.FTPFile;

/**
 * The panel of the FTP client: the toolbar, the connection fields, the local
 * and the remote list and the status window. Each command of the user becomes
 * a CommandEvent to the command listeners; commands on a file or directory act
 * on the focused side, the list last selected in or the one changeFocus moved
 * the focus to.
 */
public class FTPUI extends Panel implements ItemListener {
    /**
     * Each component is built lazily by its getter, and the shown code reaches these fields only
     * through those getters, so each component is made once.
     */
    private TopPanel topPanel = null;
    private TextField hostField = null;
    private TextField userField = null;
    private TextField passwordField = null;
    private TextField nameField = null;
    private Panel fieldsPanel = null;
    private Label localLabel = null;
    private Label remoteLabel = null;
    private List localList = null;
    private List remoteList = null;
    private Panel localPanel = null;
    private Panel remotePanel = null;
    private TextArea statusArea = null;

    /**
     * Listeners that fireCommand calls in the order they were added.
     */
    private Vector commandListeners = new Vector();
    /**
     * FTPFile entries of the last local listing; element i belongs to row i of the local list,
     * which getSelected relies on.
     */
    private Vector localFiles = new Vector();
    /**
     * FTPFile entries of the last remote listing, aligned row for row with the remote list in the
     * same way.
     */
    private Vector remoteFiles = new Vector();
    /**
     * True when commands on a selected or typed entry go to the remote side; it starts on the
     * local side.
     */
    private boolean remoteFocus = false;
    /**
     * Switches for the extra columns that getEntryText appends; all of them start off.
     */
    private boolean viewSize = false;
    private boolean viewDate = false;
    private boolean viewTime = false;
    // answer of the last InfoDialog, "true" or "false"
    private String infoResponse = "false";

    public FTPUI() {
        super();
        initialize();
    }

    public void addCommandListener(CommandListener listener) {
        commandListeners.addElement(listener);
    }

    /**
     * Calls the listeners one by one on the calling thread, so each has finished the command
     * before the next is called and before this method returns.
     */
    private void fireCommand(String command, String[] arguments, boolean remote) {
        CommandEvent event = new CommandEvent(this, command, arguments, remote);
        for (int i = 0; i < commandListeners.size(); i++)
            ((CommandListener) commandListeners.elementAt(i)).commandPerformed(event);
    }

    /**
     * Shows a modal InfoDialog on the frame holding this panel and returns
     * whether the user answered Yes (or Ok).
     */
    private boolean ask(String message, boolean yesNo) {
        // Reset first so that a dialog closed without an answer counts as No; the answer is read
        // only after the modal setVisible call returns.
        infoResponse = "false";
        InfoDialog dialog = new InfoDialog(getFrame(), "FTP", this, message, yesNo);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        return infoResponse.equals("true");
    }

    private Frame getFrame() {
        // Walks up the parents to the first Frame; the result is null if this panel sits in no
        // Frame.
        Container container = getParent();
        while (container != null && !(container instanceof Frame))
            container = container.getParent();
        return (Frame) container;
    }

    /**
     * Returns the selected entry of the given side, or null.
     */
    private FTPFile getSelected(boolean remote) {
        // A negative index means nothing is selected; otherwise the same index picks the entry,
        // because fillList adds one row per element in order.
        int index = (remote ? getRemoteList() : getLocalList()).getSelectedIndex();
        if (index < 0)
            return null;
        return (FTPFile) (remote ? remoteFiles : localFiles).elementAt(index);
    }

    private String getTypedName() {
        // Trimmed, so a name made only of spaces counts as empty.
        return getNameField().getText().trim();
    }

    public void connect() {
        // Only the host is checked and trimmed; user and password go as typed, and the protocol
        // splits an optional host:port from this text.
        String host = getHostField().getText().trim();
        if (host.equals(""))
            ask("Please enter a host.", false);
        else
            fireCommand("connect", new String[] { host, getUserField().getText(), getPasswordField().getText() }, true);
    }

    public void disconnect() {
        // Addressed to the remote side, so the protocol refreshes the remote listing afterwards,
        // which comes back empty once disconnected.
        fireCommand("disconnect", new String[0], true);
    }

    public void configureSocks() {
        SocksDialog dialog = new SocksDialog(getFrame(), this);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    public void setSocksInfo(String host, String port) {
        // The host is trimmed but the port is passed as text; the protocol clears the SOCKS server
        // for an empty host and parses the port only otherwise.
        fireCommand("socks", new String[] { host.trim(), port }, true);
    }

    public void setType(String type) {
        // The protocol maps "ASCII" to ASCII transfers and any other text to binary, and applies
        // the type at once if connected.
        fireCommand("type", new String[] { type }, true);
    }

    public void download() {
        // Takes the remote selection but addresses the command to the local side, so the protocol
        // then lists the local directory, where the file arrives.
        FTPFile file = getSelected(true);
        if (file == null)
            ask("Please select a remote file.", false);
        else
            fireCommand("get", new String[] { file.getName() }, false);
    }

    public void upload() {
        // The mirror of download: the selection comes from the local side and the command goes to
        // the remote side, so the remote listing is refreshed.
        FTPFile file = getSelected(false);
        if (file == null)
            ask("Please select a local file.", false);
        else
            fireCommand("put", new String[] { file.getName() }, true);
    }

    public void rename() {
        // The old name comes from the focused side's selection and the new one from the name
        // field; both must be present, or only a message is shown.
        FTPFile file = getSelected(remoteFocus);
        if (file == null || getTypedName().equals(""))
            ask("Select an entry, type a name.", false);
        else
            fireCommand("rename", new String[] { file.getName(), getTypedName() }, remoteFocus);
    }

    public void deleteFile() {
        deleteSelected("deleteFile", "Please select a file.");
    }

    /**
     * Asks whether to delete the selected entry of the focused side and, on
     * Yes, sends the command for it.
     */
    private void deleteSelected(String command, String nothingSelected) {
        // Any selected entry is accepted here; on the local side the protocol's deleteFile and
        // removeDir themselves check for a file or a directory.
        FTPFile file = getSelected(remoteFocus);
        if (file == null)
            ask(nothingSelected, false);
        else if (ask("Delete " + file.getName() + "?", true))
            fireCommand(command, new String[] { file.getName() }, remoteFocus);
    }

    public void makeDir() {
        // Needs only a typed name, which is created on the focused side; the selection plays no
        // part.
        if (getTypedName().equals(""))
            ask("Please type a name.", false);
        else
            fireCommand("makeDir", new String[] { getTypedName() }, remoteFocus);
    }

    public void removeDir() {
        deleteSelected("removeDir", "Please select a directory.");
    }

    /**
     * Moves the focused side into the selected directory, or else into the
     * directory typed in the name field.
     */
    public void changeDir() {
        FTPFile file = getSelected(remoteFocus);
        // A selected directory wins over the typed name: with a file selected and ".." typed, the
        // name is ".."; with the directory docs selected, it is docs whatever is typed.
        String name = file != null && file.isDirectory() ? file.getName() : getTypedName();
        if (name.equals(""))
            ask("Select a directory or type a name.", false);
        else
            changeDir(name);
    }

    public void changeDir(String name) {
        // Sends the name unchecked; the local side accepts a name in the current directory, ".."
        // or an absolute path.
        fireCommand("changeDir", new String[] { name }, remoteFocus);
    }

    public void changeFocus() {
        // Toggles the side and moves keyboard focus to its list; the selections in both lists stay
        // as they were.
        remoteFocus = !remoteFocus;
        (remoteFocus ? getRemoteList() : getLocalList()).requestFocus();
    }

    /**
     * The list the user selects in becomes the focused side.
     */
    public void itemStateChanged(ItemEvent event) {
        // Any item event from either list, selecting or deselecting, makes that list the focused
        // side; getRemoteList returns the one shared instance, so the identity test holds.
        remoteFocus = event.getSource() == getRemoteList();
    }

    /**
     * Dispatches the toolbar buttons on their action commands.
     */
    public void eventFromToolbar(ActionEvent event) {
        String command = event.getActionCommand();
        // The actions abort and disconnect both disconnect; any other action command is ignored.
        if (command.equals("connect"))
            connect();
        else if (command.equals("disconnect") || command.equals("abort"))
            disconnect();
        else if (command.equals("get"))
            download();
        else if (command.equals("put"))
            upload();
        else if (command.equals("rename"))
            rename();
        else if (command.equals("deleteFile"))
            deleteFile();
        else if (command.equals("makeDir"))
            makeDir();
        else if (command.equals("changeDir"))
            changeDir();
    }

    public void setInfoResponse(String response) {
        // Stores the answer that ask reads once its dialog closes; only the exact text "true"
        // counts as Yes.
        infoResponse = response;
    }

    public void clearStatusWindow() {
        getStatusArea().setText("");
    }

    public void statusReceived(StatusEvent event) {
        // Each status text is appended as a line of its own.
        getStatusArea().append(event.getStatus() + "\n");
    }

    public void localFileListReceived(LocalFileListEvent event) {
        // The label shows the path and the list is rebuilt, which drops the current selection.
        getLocalLabel().setText(event.getPath());
        updateLocalList(event.getFileList());
    }

    public void updateLocalList(Vector files) {
        // Replaces the stored entries together with the rows, so that the indices stay aligned.
        localFiles = files;
        fillList(getLocalList(), files);
    }

    /**
     * Shows the remote listing; an empty path means there is no connection,
     * and the toolbar follows.
     */
    public void remoteFileListReceived(RemoteFileListEvent event) {
        // The protocol sends an empty path when it is not connected; written this way, a null path
        // does not throw.
        boolean connected = !"".equals(event.getPath());
        getRemoteLabel().setText(event.getPath());
        // Stored before the rows are filled, so getSelected and refreshLists see the same entries
        // as the rows.
        remoteFiles = event.getFileList();
        fillList(getRemoteList(), remoteFiles);
        // Both toolbar calls receive the same connected flag.
        getTopPanel().enableConnectButton(connected);
        getTopPanel().enableRemoteButtons(connected);
    }

    private void fillList(List list, Vector files) {
        // Clearing first means that every refill also clears the selection.
        list.removeAll();
        for (int i = 0; i < files.size(); i++)
            list.add(getEntryText((FTPFile) files.elementAt(i)));
    }

    /**
     * The text of a list entry: the name, with a slash for a directory, and
     * the size, date and time columns that are switched on.
     */
    private String getEntryText(FTPFile file) {
        // Example: a directory docs of size 4096, with only the size column on, gives "docs/
        // 4096"; date and time are skipped when the entry has no timestamp.
        String text = file.getName() + (file.isDirectory() ? "/" : "");
        Calendar timestamp = file.getTimestamp();
        if (viewSize)
            text += "   " + file.getSize();
        if (viewDate && timestamp != null)
            text += "   " + new SimpleDateFormat("yyyy-MM-dd").format(timestamp.getTime());
        if (viewTime && timestamp != null)
            text += "   " + new SimpleDateFormat("HH:mm").format(timestamp.getTime());
        return text;
    }

    /**
     * Rebuilds both lists from the stored entries with the current column switches, without asking
     * for a new listing.
     */
    private void refreshLists() {
        fillList(getLocalList(), localFiles);
        fillList(getRemoteList(), remoteFiles);
    }

    public void setViewSize(boolean view) {
        viewSize = view;
        refreshLists();
    }

    public void setViewDate(boolean view) {
        viewDate = view;
        refreshLists();
    }

    public void setViewTime(boolean view) {
        viewTime = view;
        refreshLists();
    }

    public void setViewLocal(boolean view) {
        // validate lays the container out again, so the change shows at once.
        getLocalPanel().setVisible(view);
        validate();
    }

    public void setViewRemote(boolean view) {
        getRemotePanel().setVisible(view);
        validate();
    }

    public void setDefaultToolbar(boolean view) {
        getTopPanel().setVisible(view);
        validate();
    }

    private TopPanel getTopPanel() {
        // The first call builds the component and later calls return the same one; if building
        // throws, handleException ignores it and the getter returns null.
        if (topPanel == null) {
            try {
                topPanel = new TopPanel(this);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return topPanel;
    }

    private TextField getHostField() {
        if (hostField == null) {
            try {
                hostField = new TextField(15);
                hostField.setName("texHost");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return hostField;
    }

    private TextField getUserField() {
        if (userField == null) {
            try {
                userField = new TextField(10);
                userField.setName("texUser");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return userField;
    }

    private TextField getPasswordField() {
        if (passwordField == null) {
            try {
                passwordField = new TextField(10);
                passwordField.setName("texPassword");
                // Masks the password on screen; getText still returns the plain text that connect
                // sends.
                passwordField.setEchoChar('*');
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return passwordField;
    }

    private TextField getNameField() {
        if (nameField == null) {
            try {
                nameField = new TextField(15);
                nameField.setName("texName");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return nameField;
    }

    private Panel getFieldsPanel() {
        if (fieldsPanel == null) {
            try {
                fieldsPanel = new Panel();
                fieldsPanel.setName("FieldsPanel");
                // Left-aligned flow, so the label and field pairs wrap onto a new row when the
                // panel is narrow.
                fieldsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
                fieldsPanel.add(new Label("Host:"));
                fieldsPanel.add(getHostField());
                fieldsPanel.add(new Label("User:"));
                fieldsPanel.add(getUserField());
                fieldsPanel.add(new Label("Password:"));
                fieldsPanel.add(getPasswordField());
                fieldsPanel.add(new Label("Name:"));
                fieldsPanel.add(getNameField());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return fieldsPanel;
    }

    private Label getLocalLabel() {
        if (localLabel == null) {
            try {
                localLabel = new Label();
                localLabel.setName("labLocal");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return localLabel;
    }

    private Label getRemoteLabel() {
        if (remoteLabel == null) {
            try {
                remoteLabel = new Label();
                remoteLabel.setName("labRemote");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return remoteLabel;
    }

    private List getLocalList() {
        if (localList == null) {
            try {
                // Twelve visible rows.
                localList = new List(12);
                localList.setName("localList");
                // Selecting in this list calls itemStateChanged, which makes the local side the
                // focused one.
                localList.addItemListener(this);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return localList;
    }

    private List getRemoteList() {
        if (remoteList == null) {
            try {
                remoteList = new List(12);
                remoteList.setName("remoteList");
                // Selecting here makes the remote side the focused one through itemStateChanged.
                remoteList.addItemListener(this);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return remoteList;
    }

    /**
     * Creates the panel of one side: its directory over its list.
     */
    private Panel createSidePanel(String name, Label label, List list) {
        // The path label sits on top and the list fills the rest.
        Panel panel = new Panel();
        panel.setName(name);
        panel.setLayout(new BorderLayout());
        panel.add(label, BorderLayout.NORTH);
        panel.add(list, BorderLayout.CENTER);
        return panel;
    }

    private Panel getLocalPanel() {
        if (localPanel == null) {
            try {
                localPanel = createSidePanel("LocalPanel", getLocalLabel(), getLocalList());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return localPanel;
    }

    private Panel getRemotePanel() {
        if (remotePanel == null) {
            try {
                remotePanel = createSidePanel("RemotePanel", getRemoteLabel(), getRemoteList());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return remotePanel;
    }

    private TextArea getStatusArea() {
        if (statusArea == null) {
            try {
                // Six rows by sixty columns; it is read-only, so only statusReceived and
                // clearStatusWindow change its text.
                statusArea = new TextArea(6, 60);
                statusArea.setName("texStatus");
                statusArea.setEditable(false);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return statusArea;
    }

    /**
     * Exceptions raised while building the components are ignored.
     */
    private void handleException(Throwable exception) {
    }

    private void initialize() {
        setName("FTPUI");
        setLayout(new BorderLayout());
        // The toolbar and the fields form the top; the two side panels share one grid row with a
        // five-pixel gap, and the status area sits at the bottom.
        Panel top = new Panel(new BorderLayout());
        top.add(getTopPanel(), BorderLayout.NORTH);
        top.add(getFieldsPanel(), BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        Panel lists = new Panel(new GridLayout(1, 0, 5, 0));
        lists.add(getLocalPanel());
        lists.add(getRemotePanel());
        add(lists, BorderLayout.CENTER);
        add(getStatusArea(), BorderLayout.SOUTH);
    }
}
