/*
 * Checks rules held by the FTPUI panel: which side a toolbar command acts on, how Change Dir
 * chooses its target, and which toolbar buttons are enabled. The tests use the full FTPDemo window
 * from FtpWindow with a live server. FtpWindow puts a.txt and d in the local folder and r.txt and
 * sub in the remote one, and it drives the widgets on the event thread.
 */
package com.ibm.network.ftp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Label;
import java.io.File;

import org.junit.Test;

import testsupport.FtpWindow;
import testsupport.Gui;

/** The rules FTPUI owns, with FTPUI joined to FTPProtocol as FTPDemo joins them. */
public class FTPUITest extends FtpWindow {

    @Test
    public void theListLastSelectedInIsTheSideCommandsActOn() throws Exception {
        // Both lists get a selection, the local one last, so Rename acts locally and r.txt stays
        // on the server.
        connect();
        select("remoteList", "r.txt");
        select("localList", "a.txt");
        type("texName", "b.txt");
        toolbar("Rename");
        assertTrue(new File(local, "b.txt").exists());
        assertTrue(new File(remote, "r.txt").exists());
    }

    @Test
    public void changeDirTakesTheTypedNameUnlessADirectoryIsSelected() throws Exception {
        // A file is selected, not a directory, so the typed name d is the target.
        select("localList", "a.txt");
        type("texName", "d");
        toolbar("Change Dir");
        assertEquals(new File(local, "d").getPath(), Gui.find(frame, Label.class, "labLocal").getText());
        // An absolute path typed into the name field replaces the local directory rather than
        // being joined to it.
        type("texName", remote.getPath());
        toolbar("Change Dir");
        assertEquals(remote.getPath(), Gui.find(frame, Label.class, "labLocal").getText());
    }

    @Test
    public void toolbarFollowsTheConnection() throws Exception {
        String[] remoteButtons = { "DownLoad", "UpLoad", "Stop" };
        for (String label : remoteButtons)
            assertEquals(label, false, Gui.find(frame, Button.class, label).isEnabled());
        connect();
        for (String label : remoteButtons)
            assertEquals(label, true, Gui.find(frame, Button.class, label).isEnabled());
        assertEquals(false, Gui.find(frame, Button.class, "Connect").isEnabled());
        menu("Disconnect");
        for (String label : remoteButtons)
            assertEquals(label, false, Gui.find(frame, Button.class, label).isEnabled());
        assertEquals(true, Gui.find(frame, Button.class, "Connect").isEnabled());
    }
}
