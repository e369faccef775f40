package com.ibm.network.ftp.protocol;

import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.LocalFileListListener;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListListener;
import com.ibm.network.ftp.event.StatusEvent;
import com.ibm.network.ftp.event.StatusListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Performs the commands of the user interface: the remote side through an
 * FTP connection (commons-net's FTPClient, in passive mode, directly or
 * through a SOCKS server), the local side through a LocalProtocol. After each
 * command it fires a StatusEvent with its outcome and a new listing of the
 * side that the command was meant for.
 */
public class FTPProtocol {
    private FTPClient ftpClient = new FTPClient();
    private LocalProtocol localProtocol = new LocalProtocol();
    private Proxy socksProxy = null;
    private int fileType = FTP.BINARY_FILE_TYPE;
    private Vector localFileListListeners = new Vector();
    private Vector remoteFileListListeners = new Vector();
    private Vector statusListeners = new Vector();

    public FTPProtocol() {
        // Every reply of the server goes to the status window.
        ftpClient.addProtocolCommandListener(new ProtocolCommandListener() {
            public void protocolCommandSent(ProtocolCommandEvent event) {
            }

            public void protocolReplyReceived(ProtocolCommandEvent event) {
                fireStatus(event.getMessage().trim());
            }
        });
    }

    public LocalProtocol getLocalProtocol() {
        return localProtocol;
    }

    public void addLocalFileListListener(LocalFileListListener listener) {
        localFileListListeners.addElement(listener);
    }

    public void addRemoteFileListListener(RemoteFileListListener listener) {
        remoteFileListListeners.addElement(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.addElement(listener);
    }

    /**
     * Performs the command, reports its outcome and lists the side it was
     * meant for. Errors are reported as status, never thrown.
     */
    public void commandPerformed(CommandEvent event) {
        String side = event.isRemote() ? "remote " : "local ";
        try {
            boolean done = perform(event.getCommand(), event.getArguments(), event.isRemote());
            fireStatus(side + event.getCommand() + (done ? ": done" : ": failed"));
        } catch (Exception exception) {
            fireStatus(side + event.getCommand() + ": failed: " + exception.getMessage());
        }
        list(event.isRemote());
    }

    private boolean perform(String command, String[] args, boolean remote) throws IOException {
        if (command.equals("connect"))
            return connect(args[0], args[1], args[2]);
        if (command.equals("disconnect")) {
            boolean done = !ftpClient.isConnected() || ftpClient.logout();
            ftpClient.disconnect();
            return done;
        }
        if (command.equals("socks")) {
            // An empty host clears the SOCKS server.
            socksProxy = args[0].equals("") ? null
                    : new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(args[0], Integer.parseInt(args[1])));
            return true;
        }
        if (command.equals("type")) {
            fileType = args[0].equals("ASCII") ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE;
            return !ftpClient.isConnected() || ftpClient.setFileType(fileType);
        }
        // get is meant for the local side, where the file arrives
        if (command.equals("get")) {
            try (OutputStream out = new FileOutputStream(localProtocol.file(args[0]))) {
                return ftpClient.retrieveFile(args[0], out);
            }
        }
        // put is meant for the remote side, where the file arrives
        if (command.equals("put")) {
            try (InputStream in = new FileInputStream(localProtocol.file(args[0]))) {
                return ftpClient.storeFile(args[0], in);
            }
        }
        if (command.equals("rename"))
            return remote ? ftpClient.rename(args[0], args[1]) : localProtocol.rename(args[0], args[1]);
        if (command.equals("deleteFile"))
            return remote ? ftpClient.deleteFile(args[0]) : localProtocol.deleteFile(args[0]);
        if (command.equals("makeDir"))
            return remote ? ftpClient.makeDirectory(args[0]) : localProtocol.makeDir(args[0]);
        if (command.equals("removeDir"))
            return remote ? ftpClient.removeDirectory(args[0]) : localProtocol.removeDir(args[0]);
        if (command.equals("changeDir"))
            return remote ? ftpClient.changeWorkingDirectory(args[0]) : localProtocol.changeDir(args[0]);
        return false;
    }

    /**
     * Connects to host, or host:port (port 21 by default), through the SOCKS
     * server if one is set, and logs in.
     */
    private boolean connect(String host, String user, String password) throws IOException {
        int colon = host.lastIndexOf(':');
        int port = FTP.DEFAULT_PORT;
        if (colon >= 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        ftpClient.setProxy(socksProxy);
        ftpClient.connect(host, port);
        if (!ftpClient.login(user, password)) {
            ftpClient.disconnect();
            return false;
        }
        ftpClient.enterLocalPassiveMode();
        return ftpClient.setFileType(fileType);
    }

    /**
     * Fires a listing of the remote side (empty when not connected) or of the
     * local side.
     */
    public void list(boolean remote) {
        if (!remote) {
            LocalFileListEvent event = new LocalFileListEvent(this, localProtocol.getPath(), localProtocol.fileList());
            for (int i = 0; i < localFileListListeners.size(); i++)
                ((LocalFileListListener) localFileListListeners.elementAt(i)).localFileListReceived(event);
            return;
        }
        String path = "";
        Vector files = new Vector();
        try {
            if (ftpClient.isConnected()) {
                path = ftpClient.printWorkingDirectory();
                files.addAll(Arrays.asList(ftpClient.listFiles()));
            }
        } catch (IOException exception) {
            fireStatus("remote list: failed: " + exception.getMessage());
        }
        RemoteFileListEvent event = new RemoteFileListEvent(this, path, files);
        for (int i = 0; i < remoteFileListListeners.size(); i++)
            ((RemoteFileListListener) remoteFileListListeners.elementAt(i)).remoteFileListReceived(event);
    }

    private void fireStatus(String status) {
        StatusEvent event = new StatusEvent(this, status);
        for (int i = 0; i < statusListeners.size(); i++)
            ((StatusListener) statusListeners.elementAt(i)).statusReceived(event);
    }
}
