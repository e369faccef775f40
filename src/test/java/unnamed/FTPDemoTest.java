/*
 * Runs FTPDemo against the in-process server and exercises each menu and toolbar job the way a
 * user would. Results are checked in the folders, the list widgets, the path labels and the status
 * area. Many tests first start a command with nothing selected or typed and expect a message
 * dialog, which is dismissed with Ok, then repeat the command properly. Menu items and toolbar
 * buttons are used in turn, showing that both routes reach the same commands.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.bbottema.javasocksproxyserver.SocksServer;
import org.junit.Test;

import testsupport.FtpWindow;
import testsupport.Gui;

/** The jobs of FTPDemo, each started the way the user starts it. */
public class FTPDemoTest extends FtpWindow {

    /**
     * The remote path label shows the server's current directory, for example / after login.
     */
    private String remotePath() {
        return Gui.find(frame, Label.class, "labRemote").getText();
    }

    @Test
    public void startShowsTheMenusAndTheLocalDirectory() throws Exception {
        assertTrue(frame.isShowing());
        // The four menus appear on the menu bar in this order.
        for (int i = 0; i < 4; i++)
            assertEquals(Arrays.asList("FTP", "Commands", "View", "Help").get(i), frame.getMenuBar().getMenu(i).getLabel());
        assertEquals(Arrays.asList("a.txt", "d/"), items("localList"));
    }

    @Test
    public void connectLogsInAndListsTheServerButNotWithoutAHost() throws Exception {
        String before = status();
        // With the host field empty, Connect shows a dialog that mentions the host and adds
        // nothing to the status area.
        toolbar("Connect");
        assertTrue(Gui.press("Ok").contains("host"));
        assertEquals(before, status());
        connect();
        // 230 is the FTP reply to a successful login, echoed to the status area.
        assertTrue(status().contains("230"));
        assertEquals("/", remotePath());
        assertEquals(Arrays.asList("r.txt", "sub/"), items("remoteList"));
    }

    @Test
    public void disconnectQuitsAndEmptiesTheRemoteList() throws Exception {
        connect();
        // Stop disconnects: the server's 221 reply and the outcome line are the last status lines,
        // and the remote list empties.
        toolbar("Stop");
        assertTrue(status().contains("221"));
        assertTrue(status().endsWith("remote disconnect: done\n"));
        assertEquals(Collections.emptyList(), items("remoteList"));
    }

    @Test
    public void socksServerCarriesTheNextConnection() throws Exception {
        AtomicInteger accepted = new AtomicInteger();
        int[] socksPort = new int[1];
        SocksServer socks = socks(accepted, socksPort);
        try {
            // The Socks dialog refuses a host without a port and stays open; with both filled, Ok
            // closes it and the setting applies to the next connect.
            menu("Configure Socks");
            Dialog dialog = Gui.dialog("Cancel");
            Gui.edt(() -> Gui.find(dialog, TextField.class, "texSocksHost").setText("127.0.0.1"));
            Gui.press("Ok");
            assertTrue("no port: the dialog stays", dialog.isShowing());
            Gui.edt(() -> Gui.find(dialog, TextField.class, "texPort").setText("" + socksPort[0]));
            Gui.press("Ok");
            assertFalse(dialog.isShowing());
            connect();
            assertEquals(Arrays.asList("r.txt", "sub/"), items("remoteList"));
            // Two accepted connections, one for commands and one for the listing's data, so both
            // went through the proxy.
            assertEquals("control and data connection", 2, accepted.get());
        } finally {
            socks.stop();
        }
    }

    @Test
    public void transferTypeAppliesToLaterTransfers() throws Exception {
        connect();
        select("localList", "a.txt");
        // An ASCII upload of the CRLF file stores x\n; after switching to BINARY, the same remote
        // file is overwritten with the bytes unchanged.
        menu("ASCII");
        toolbar("UpLoad");
        assertEquals("x\n", read(new File(remote, "a.txt")));
        menu("BINARY");
        toolbar("UpLoad");
        assertEquals("x\r\n", read(new File(remote, "a.txt")));
    }

    @Test
    public void downloadCopiesTheSelectedRemoteFile() throws Exception {
        connect();
        // Nothing is selected in the remote list yet, so DownLoad asks for a remote file.
        toolbar("DownLoad");
        assertTrue(Gui.press("Ok").contains("remote file"));
        select("remoteList", "r.txt");
        menu("Download");
        assertEquals("remote", read(new File(local, "r.txt")));
        // The local list is reread after the download.
        assertTrue(items("localList").contains("r.txt"));
    }

    @Test
    public void uploadCopiesTheSelectedLocalFile() throws Exception {
        connect();
        menu("Upload");
        assertTrue(Gui.press("Ok").contains("local file"));
        select("localList", "a.txt");
        toolbar("UpLoad");
        assertEquals("x\r\n", read(new File(remote, "a.txt")));
        assertTrue(items("remoteList").contains("a.txt"));
    }

    @Test
    public void renameGivesTheSelectedEntryTheTypedName() throws Exception {
        connect();
        select("remoteList", "r.txt");
        toolbar("Rename");
        // The name field is still empty, so Rename asks for a name first.
        assertTrue(Gui.press("Ok").contains("name"));
        type("texName", "s.txt");
        menu("Rename");
        assertEquals(Arrays.asList("s.txt", "sub/"), items("remoteList"));
        assertTrue(new File(remote, "s.txt").isFile());
    }

    @Test
    public void deleteAsksAndDeletesOnlyOnYes() throws Exception {
        connect();
        toolbar("Delete");
        assertTrue(Gui.press("Ok").contains("select"));
        select("remoteList", "r.txt");
        toolbar("Delete");
        // The confirmation names the file, and No leaves it in place.
        assertTrue(Gui.press("No").contains("Delete r.txt?"));
        assertTrue(new File(remote, "r.txt").exists());
        // The DeleteFile menu item opens the same confirmation; Yes deletes.
        menu("DeleteFile");
        Gui.press("Yes");
        assertFalse(new File(remote, "r.txt").exists());
        assertEquals(Arrays.asList("sub/"), items("remoteList"));
    }

    @Test
    public void makeDirMakesTheTypedDirectory() throws Exception {
        menu("MakeDir");
        assertTrue(Gui.press("Ok").contains("name"));
        type("texName", "e");
        toolbar("New Dir");
        assertTrue(new File(local, "e").isDirectory());
        assertTrue(items("localList").contains("e/"));
    }

    @Test
    public void removeDirRemovesTheSelectedDirectory() throws Exception {
        menu("RemoveDir");
        assertTrue(Gui.press("Ok").contains("select"));
        // Directory entries carry a trailing slash in the list.
        select("localList", "d/");
        menu("RemoveDir");
        Gui.press("Yes");
        assertFalse(new File(local, "d").exists());
        assertEquals(Arrays.asList("a.txt"), items("localList"));
    }

    @Test
    public void changeDirEntersTheSelectedDirectory() throws Exception {
        connect();
        menu("ChangeDir");
        assertTrue(Gui.press("Ok").contains("directory"));
        // Written after the listing was shown, to prove that Change Dir rereads the server.
        write(new File(remote, "sub/in.txt"), "in");
        select("remoteList", "sub/");
        toolbar("Change Dir");
        assertEquals("/sub", remotePath());
        assertEquals(Arrays.asList("in.txt"), items("remoteList"));
    }

    @Test
    public void parentDirMovesTheFocusedSideUp() throws Exception {
        connect();
        select("remoteList", "sub/");
        toolbar("Change Dir");
        // ParentDir acts on the side last selected in; the remote list was used last, so the
        // remote path returns to /.
        toolbar("ParentDir");
        assertEquals("/", remotePath());
        // Selecting in the local list moves the focus, so ParentDir now changes the local path and
        // leaves the remote one.
        select("localList", "a.txt");
        menu("ParentDir");
        assertEquals(local.getParent(), Gui.find(frame, Label.class, "labLocal").getText());
        assertEquals("/", remotePath());
    }

    @Test
    public void longListingAddsSizeDateAndTimeAndShortListingDropsThem() throws Exception {
        // Each Show item adds a column after three spaces, for example size 3 for a.txt, then a
        // date as yyyy-mm-dd and a time as hh:mm; ShortListing drops them all.
        menu("ShowSize");
        assertEquals("a.txt   3", items("localList").get(0));
        menu("ShowDate");
        menu("ShowTime");
        assertTrue(items("localList").get(0).matches("a\\.txt   3   \\d{4}-\\d\\d-\\d\\d   \\d\\d:\\d\\d"));
        menu("ShortListing");
        assertEquals(Arrays.asList("a.txt", "d/"), items("localList"));
    }

    @Test
    public void viewItemsHideAndShowTheParts() throws Exception {
        // Each pair is a menu item and the panel it controls; choosing the item twice hides the
        // panel and then shows it again.
        for (String[] part : new String[][] { { "ViewLocal", "LocalPanel" }, { "ViewRemote", "RemotePanel" },
                { "ViewToolBar", "TopPanel" } }) {
            menu(part[0]);
            assertFalse(Gui.find(frame, Panel.class, part[1]).isVisible());
            menu(part[0]);
            assertTrue(Gui.find(frame, Panel.class, part[1]).isVisible());
        }
    }

    @Test
    public void shiftFocusSwitchesTheSideCommandsActOn() throws Exception {
        connect();
        type("texName", "n");
        // ShiftFocus moves commands to the remote side without any list selection, so New Dir
        // makes n on the server; a second ShiftFocus brings them back to the local side.
        menu("ShiftFocus");
        toolbar("New Dir");
        assertTrue(new File(remote, "n").isDirectory());
        menu("ShiftFocus");
        toolbar("New Dir");
        assertTrue(new File(local, "n").isDirectory());
    }

    @Test
    public void clearStatusWindowEmptiesIt() throws Exception {
        assertFalse(status().isEmpty());
        menu("ClearStatusWindow");
        assertEquals("", status());
    }

    @Test
    public void aboutShowsItsDialogCentredUntilOk() throws Exception {
        menu("About");
        Dialog dialog = Gui.dialog("OK");
        Point panel = demo.getLocationOnScreen();
        // Centred on the panel: its top-left plus half the size difference; for example, a panel
        // at x 100 that is 800 wide and a dialog 200 wide give x = 100 + 300 = 400.
        assertEquals(new Point(panel.x + (demo.getWidth() - dialog.getWidth()) / 2,
                panel.y + (demo.getHeight() - dialog.getHeight()) / 2), dialog.getLocation());
        // press returns the dialog's label texts, each followed by one space.
        assertEquals("This is a FTP Demo  Application! ", Gui.press("OK"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitAndClosingTheWindowEndTheProgram() throws Exception {
        AtomicInteger exits = new AtomicInteger();
        // checkExit counts and throws, so System.exit does not end the JVM, while every other
        // permission is allowed.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                exits.incrementAndGet();
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu("Exit");
            assertEquals(1, exits.get());
            // Closing the window is a second route to exit.
            Gui.close(frame);
            assertEquals(2, exits.get());
        } finally {
            // Removing the manager restores normal exit for the tests that follow.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void localRefreshAndWindowOpenedRereadTheLocalDirectory() throws Exception {
        write(new File(local, "b.txt"), "");
        // local_refresh is called directly on the event thread and rereads the folder after b.txt
        // was added outside the window.
        Gui.edt(demo::local_refresh);
        assertEquals(Arrays.asList("a.txt", "b.txt", "d/"), items("localList"));
        new File(local, "b.txt").delete();
        // A WINDOW_OPENED event also rereads the local folder, which drops the deleted b.txt.
        Gui.edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_OPENED)));
        assertEquals(Arrays.asList("a.txt", "d/"), items("localList"));
    }
}
