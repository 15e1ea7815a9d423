package stubs;

import com.keyroy.util.json.Json;

import dc.lg0311.DCMarkSet;
import dc.lg0311.model.Request;
import dc.lg0311.model.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the data-collection server (a game's server, not to be had here). It listens on
 * this machine, reads one request line in Sender's charset and answers one JSON reply line: a
 * login gets the uid kept for its pid (a new pid gets the next uid) and a new game session id.
 * A request without a login is answered with code "unknown".
 * Run: java -cp ... stubs.CollectionServer [port]  (port 8066 by default).
 */
public class CollectionServer {
    private static final Charset CHARSET = Charset.forName("GBK");
    private final Map<String, Long> uids = new ConcurrentHashMap<String, Long>();
    private final AtomicLong nextUid = new AtomicLong(1000);
    private final AtomicInteger nextGid = new AtomicInteger(1);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8066;
        ServerSocket server = new ServerSocket(port, 200, InetAddress.getLoopbackAddress());
        System.out.println("collection server stand-in on port " + port);
        new CollectionServer().serve(server);
    }

    /**
     * Answers connections until the socket is closed, one thread a connection.
     */
    public void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        answer(socket);
                    }
                }).start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void answer(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), CHARSET));
            String line = in.readLine();
            if (line != null) {
                String reply = new Json(reply(new Json(line).toObject(Request.class))).toString() + "\n";
                OutputStream out = socket.getOutputStream();
                out.write(reply.getBytes(CHARSET));
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }
    }

    private Response reply(Request request) {
        if (request == null || request.login == null || request.login.pid == null) {
            return new Response("unknown");
        }
        Response response = new Response(DCMarkSet.USER_LOGIN);
        response.uid = uids.computeIfAbsent(request.login.pid, pid -> nextUid.getAndIncrement());
        response.gid = nextGid.getAndIncrement();
        return response;
    }
}
