package testsupport;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ServerSocketFactory;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.bbottema.javasocksproxyserver.SocksServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * A local and a remote folder, the program started in the local one, and a
 * real FTP server in-process on 127.0.0.1 whose home is the remote one.
 */
public abstract class FtpFolders {
    /**
     * Credentials of the only user saved in the server.
     */
    public static final String USER = "user", PASSWORD = "secret";
    /**
     * user.dir as the JVM started, kept so that stopServer can put it back after each test.
     */
    private static final String START_DIR = System.getProperty("user.dir");
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File local, remote;
    protected int port;
    protected FtpServer server;

    @Before
    public void startServer() throws Exception {
        local = temp.newFolder("local");
        remote = temp.newFolder("remote");
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port; the chosen one is read back after start.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(remote.getPath());
        // WritePermission lets the user upload, rename, make and delete on the server; without it
        // the remote commands would be refused.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        // Read after start, when the listener is bound to the port the system chose.
        port = factory.getListener("default").getPort();
        // the folder the program is started in
        System.setProperty("user.dir", local.getPath());
    }

    @After
    public void stopServer() {
        System.setProperty("user.dir", START_DIR);
        server.stop();
    }

    /** Starts a SOCKS server on 127.0.0.1 that counts the connections it accepts; returns its port. */
    public static SocksServer socks(AtomicInteger accepted, int[] port) throws IOException {
        // A loopback socket with a backlog of 50 whose accept counts each client before handing it
        // to the proxy.
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()) {
            public Socket accept() throws IOException {
                Socket client = super.accept();
                accepted.incrementAndGet();
                return client;
            }
        };
        // Handed back through the array, because the return value is the proxy server itself.
        port[0] = socket.getLocalPort();
        // Every factory method returns the same counting socket and ignores the port and backlog
        // it is given, so the proxy listens on that socket.
        SocksServer server = new SocksServer(port[0]).setFactory(new ServerSocketFactory() {
            public ServerSocket createServerSocket(int p) {
                return socket;
            }

            public ServerSocket createServerSocket(int p, int backlog) {
                return socket;
            }

            public ServerSocket createServerSocket(int p, int backlog, InetAddress address) {
                return socket;
            }
        });
        server.start();
        return server;
    }

    protected static void write(File file, String text) throws Exception {
        // ISO-8859-1 maps each char to one byte and back, so line ends such as \r\n compare
        // unchanged.
        Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
    }

    protected static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
    }
}
