package testsupport;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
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

/** Real FTP and SOCKS servers, in-process on 127.0.0.1. */
public class Servers {
    public static final String USER = "user", PASSWORD = "secret";

    /** Starts an FTP server for USER/PASSWORD with that home folder; returns its port. */
    public static FtpServer ftp(File home, int[] port) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        port[0] = factory.getListener("default").getPort();
        return server;
    }

    /** Starts a SOCKS server on 127.0.0.1 that counts the connections it accepts; returns its port. */
    public static SocksServer socks(AtomicInteger accepted, int[] port) throws IOException {
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()) {
            public Socket accept() throws IOException {
                Socket client = super.accept();
                accepted.incrementAndGet();
                return client;
            }
        };
        port[0] = socket.getLocalPort();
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
}
