package dc.lg0311;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dc.lg0311.model.Login;
import dc.lg0311.model.Request;
import dc.lg0311.model.Response;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import stubs.CollectionServer;

public class SenderTest {

    @Test
    public void loginGetsTheServersReplyAndTheSamePidKeepsItsUid() throws Exception {
        // Closing the socket at the end of the block makes accept in serve fail, and its loop
        // stops.
        try (final ServerSocket socket = new ServerSocket(8066, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> new CollectionServer().serve(socket)).start();
            Response first = Sender.send(new Request(new Login("pid1", "dev", "name", "ver")));
            Response other = Sender.send(new Request(new Login("pid2", "dev", "name", "ver")));
            Response again = Sender.send(new Request(new Login("pid1", "dev", "name", "ver")));
            assertEquals(DCMarkSet.USER_LOGIN, first.code);
            assertEquals(first.uid, again.uid);
            assertEquals(first.uid + 1, other.uid);
            assertEquals(first.gid + 2, again.gid);
        }
    }

    @Test(timeout = 30000)
    public void noReplyGivesNull() throws Exception {
        try (final ServerSocket socket = new ServerSocket(8066, 50, InetAddress.getLoopbackAddress())) {
            // Reads one byte, then closes the connection without a reply.
            new Thread(() -> {
                try (Socket client = socket.accept()) {
                    client.getInputStream().read();
                } catch (Exception ignore) {
                }
            }).start();
            assertNull(Sender.send(new Request(new Login("pid1", "dev", "name", "ver"))));
        }
        // A server that takes the connection and never answers nor closes it.
        try (ServerSocket silent = new ServerSocket(8066, 50, InetAddress.getLoopbackAddress())) {
            assertNull(Sender.send(new Request(new Login("pid1", "dev", "name", "ver"))));
        }
    }
}
