/*
 * Sends one JSON request line to a fixed TCP server and returns its reply. The public send
 * serialises a Request with Json; the private send appends a newline, writes the text in GBK over
 * a non-blocking SocketChannel, waits up to 15 s on a Selector for readable data, and decodes what
 * a single read returns. An empty or missing reply makes the public send return null. main starts
 * 100 threads, 5 ms apart, each sending a login request and printing the reply or an error.
 */
package dc.lg0311;

import com.keyroy.util.json.Json;

import dc.lg0311.model.Login;
import dc.lg0311.model.Request;
import dc.lg0311.model.Response;

import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.Set;

class Sender {
    private static final int port = 8066;
    /**
     * The host can be overridden with the dc.server system property.
     */
    private static final String server = System.getProperty("dc.server", "203.0.113.10");
    private static final Charset CHARSET = Charset.forName("GBK");

    public static final Response send(Request request) throws Exception {
        String text = send(new Json(request).toString());
        return text != null && text.length() > 0 ? new Json(text).toObject(Response.class) : null;
    }

    private static final String send(String request) throws Exception {
        // The newline is added only when the text does not already end with one.
        if (!request.endsWith("\n")) request = request.concat("\n");

        String rt = null;
        // open socket
        SocketChannel sc = SocketChannel.open(new InetSocketAddress(server, port));
        sc.configureBlocking(false); // configure
        sc.socket().setSoTimeout(15000); //set timeout
        Selector selector = Selector.open();//open selector

        try {
            sc.register(selector, SelectionKey.OP_READ);
            ByteBuffer wbuffer = ByteBuffer.wrap(request.getBytes(CHARSET));
            sc.write(wbuffer);

            // Waits at most 15000 ms; with no bytes by then no key is selected and rt stays null.
            selector.select(15000);// will be blocked here until bytes received or 15 s pass...
            Set<SelectionKey> keys = selector.selectedKeys();
            // If select times out, the selected set is empty and next() throws
            // NoSuchElementException, which the catch below absorbs, leaving rt null.
            SelectionKey key = keys.iterator().next();

            // data received...read the bytes
            if (key.isReadable()) {
                SocketChannel client = (SocketChannel) key.channel();
                // Only one read into 1024 bytes is done, so a longer reply is cut to what that
                // read returned.
                ByteBuffer rbuffer = ByteBuffer.allocate(1024);
                client.read(rbuffer);
                ((Buffer) rbuffer).flip();
                rt = CHARSET.newDecoder().decode(rbuffer).toString();//response is here.
            }
        } catch (Exception e) {
        }

        // Closing happens after the try; a failure in SocketChannel.open or Selector.open
        // propagates to the caller instead.
        selector.close();
        sc.close();
        return rt;
    }

    public static void main(String[] args) {
        for (int i = 0; i < 100; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final int index = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Request request = new Request(new Login("pid" + index, "dev", "name", "ver"));
                    try {
                        Response response = send(request);
                        if (response != null) {
                            System.out.println(new Json(response).toString());
                        } else {
                            System.out.println("error on : " + index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
