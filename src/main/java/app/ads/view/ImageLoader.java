/*
 * Gives every caller one shared loader. Each display call starts its own thread, decodes the bytes
 * and posts the bitmap to the main handler.
 */
package app.ads.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image off the main thread and sets it on its view. A relative url is taken from the
 * ad server.
 */
class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    static ImageLoader getInstance() {
        return instance;
    }

    void display(final String url, final ImageView imageView) {
        new Thread(() -> {
            // The url is resolved against the server root, so img/a.png becomes the server's
            // img/a.png, while an absolute url is used as it is.
            try (InputStream in = new URL(new URL(AdUrls.SERVER + "/"), url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                MainHandler.handler.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                Logger.log(e);
            }
        }).start();
    }
}
