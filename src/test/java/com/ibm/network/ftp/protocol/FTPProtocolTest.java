package com.ibm.network.ftp.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListEvent;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.net.ftp.FTPFile;
import org.bbottema.javasocksproxyserver.SocksServer;
import org.junit.Before;
import org.junit.Test;

import testsupport.FtpFolders;

/** FTPProtocol's rules and error paths, read from the events it fires. */
public class FTPProtocolTest extends FtpFolders {
    private FTPProtocol protocol;
    /**
     * Only the latest local listing event is kept, since each fire replaces it, so assertions
     * always see the listing after the last command.
     */
    private LocalFileListEvent localList;
    private RemoteFileListEvent remoteList;
    /**
     * Every status string in firing order across the whole test; it is never cleared, because
     * run() and the reply-code checks index into it.
     */
    private List<String> status = new ArrayList<>();

    @Before
    public void start() {
        // A new FTPProtocol for each test, so no connection, transfer type or SOCKS setting
        // carries over from one test to the next.
        protocol = new FTPProtocol();
        protocol.addLocalFileListListener(event -> localList = event);
        protocol.addRemoteFileListListener(event -> remoteList = event);
        protocol.addStatusListener(event -> status.add(event.getStatus()));
    }

    /** Performs the command; returns its outcome among the status lines it fired. */
    private String run(String command, boolean remote, String... arguments) {
        // Marks where this command's status lines begin, so an earlier outcome of the same command
        // is not matched again.
        int before = status.size();
        protocol.commandPerformed(new CommandEvent(this, command, arguments, remote));
        // Outcome lines start with the side and the command name; for example, remote with
        // "connect" matches "remote connect: failed", while server reply lines are skipped. Null
        // is returned if no line matched.
        for (String line : status.subList(before, status.size()))
            if (line.startsWith((remote ? "remote " : "local ") + command))
                return line;
        return null;
    }

    private String connect(String password) {
        return run("connect", true, "127.0.0.1:" + port, USER, password);
    }

    /**
     * Turns a listing into sorted names with a slash after directories, so a file b.txt and a
     * directory d give [b.txt, d/] whatever order the lister used.
     */
    private static List<String> names(Vector files) {
        List<String> names = new ArrayList<>();
        for (Object file : files)
            names.add(((FTPFile) file).getName() + (((FTPFile) file).isDirectory() ? "/" : ""));
        names.sort(null);
        return names;
    }

    @Test
    public void refusedLoginAndRefusedConnectionBecomeStatus() throws Exception {
        assertEquals("remote connect: failed", connect("wrong"));
        // The line just before the outcome is the server's reply; 530 is the FTP code for a
        // refused login.
        assertTrue(status.toString(), status.get(status.size() - 2).startsWith("530"));
        assertEquals("", remoteList.getPath());
        // Binding to port 0 and then closing leaves a loopback port with no listener, so the
        // connect is refused at the socket and the exception's message follows the outcome text.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        assertTrue(run("connect", true, "127.0.0.1:" + closed.getLocalPort(), USER, PASSWORD)
                .startsWith("remote connect: failed: Connection refused"));
        assertTrue(remoteList.getFileList().isEmpty());
    }

    @Test
    public void localSideCommands() throws Exception {
        // Three bytes, so the listing entry must report size 3.
        write(new File(local, "a.txt"), "abc");
        // list(false) lists the local side; its path is the local folder because user.dir points
        // there.
        protocol.list(false);
        assertEquals(local.getPath(), localList.getPath());
        FTPFile entry = (FTPFile) localList.getFileList().get(0);
        assertEquals(3, entry.getSize());
        // The entry's timestamp equals the file's modification time in milliseconds.
        assertEquals(new File(local, "a.txt").lastModified(), entry.getTimestamp().getTimeInMillis());
        assertEquals("local rename: done", run("rename", false, "a.txt", "b.txt"));
        assertEquals("local makeDir: done", run("makeDir", false, "d"));
        assertEquals("[b.txt, d/]", names(localList.getFileList()).toString());
        // deleteFile refuses a directory, and removeDir below refuses a file: each command keeps
        // to its own kind of entry.
        assertEquals("local deleteFile: failed", run("deleteFile", false, "d"));
        assertEquals("local changeDir: done", run("changeDir", false, "d"));
        assertEquals(new File(local, "d").getPath(), localList.getPath());
        assertEquals("local changeDir: failed", run("changeDir", false, "missing"));
        run("changeDir", false, "..");
        assertEquals(local.getPath(), localList.getPath());
        assertEquals("local removeDir: failed", run("removeDir", false, "b.txt"));
        assertEquals("local deleteFile: done", run("deleteFile", false, "b.txt"));
        assertEquals("local removeDir: done", run("removeDir", false, "d"));
        assertTrue(localList.getFileList().isEmpty());
    }

    @Test
    public void remoteSideCommands() throws Exception {
        write(new File(remote, "r.txt"), "r");
        connect(PASSWORD);
        assertEquals("remote makeDir: done", run("makeDir", true, "d"));
        // The new name may include a subdirectory, which moves r.txt into d as s.txt.
        assertEquals("remote rename: done", run("rename", true, "r.txt", "d/s.txt"));
        assertEquals("[d/]", names(remoteList.getFileList()).toString());
        assertEquals("remote changeDir: done", run("changeDir", true, "d"));
        // Remote paths are server paths rooted at the user's home, so entering d gives /d.
        assertEquals("/d", remoteList.getPath());
        assertEquals("[s.txt]", names(remoteList.getFileList()).toString());
        // get is fired as a local command and fails because the remote file does not exist.
        assertEquals("local get: failed", run("get", false, "missing.txt"));
        assertEquals("remote deleteFile: done", run("deleteFile", true, "s.txt"));
        // Goes back to / so that d is removed from its parent.
        run("changeDir", true, "..");
        assertEquals("remote removeDir: done", run("removeDir", true, "d"));
        assertFalse(new File(remote, "d").exists());
    }

    @Test
    public void typeSetBeforeConnectingIsKept() throws Exception {
        // The type is set while no connection exists; the upload below shows it is still in force
        // after connect.
        run("type", true, "ASCII");
        connect(PASSWORD);
        write(new File(local, "a.txt"), "x\r\n");
        // The stored file lost the CR of the uploaded CRLF, which happens only in an ASCII
        // transfer.
        assertEquals("remote put: done", run("put", true, "a.txt"));
        assertEquals("x\n", read(new File(remote, "a.txt")));
    }

    @Test
    public void emptySocksHostClearsTheSocksServer() throws Exception {
        // Counts connections the SOCKS server accepts; staying at 0 shows the connect went
        // straight to the FTP server.
        AtomicInteger accepted = new AtomicInteger();
        int[] socksPort = new int[1];
        SocksServer socks = socks(accepted, socksPort);
        try {
            run("socks", true, "127.0.0.1", "" + socksPort[0]);
            // An empty host and port clear the SOCKS setting made on the line before.
            run("socks", true, "", "");
            assertEquals("remote connect: done", connect(PASSWORD));
            assertEquals(0, accepted.get());
            assertEquals("remote disconnect: done", run("disconnect", true));
            // 221 is the FTP reply to QUIT, and it arrives just before the disconnect outcome.
            assertTrue(status.get(status.size() - 2).startsWith("221"));
        } finally {
            socks.stop();
        }
    }
}
