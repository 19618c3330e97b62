package au.com.mivonix.network.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import au.com.mivonix.base.Server;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Loads an image address into an ImageView: the download and decoding run on a background thread,
 * the bitmap is set on the main thread. A recycled list row may be asked for another image before
 * the first arrives, so a bitmap is only set while the view still waits for its address.
 */
@Singleton
public class NoQImageLoader {
    /**
     * Two daemon threads, so at most two downloads run at once, and they never keep the process
     * alive.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "NoQImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public NoQImageLoader() {
    }

    public void loadImage(Context context, final String url, final ImageView imageView) {
        // The tag records the address the view now waits for. A later call on the same view
        // replaces it, so the earlier download is ignored when it arrives.
        imageView.setTag(url);
        // Cleared first, so a recycled row does not show the previous row's image while loading.
        imageView.setImageDrawable(null);
        // A null or empty address leaves the view blank and starts no download.
        if (url == null || url.isEmpty()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(Server.local(url)).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Timber.e("Image %s not loaded: %s", url, e.getMessage());
                }
                final Bitmap result = bitmap;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}
