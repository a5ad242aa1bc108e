// Stand-in for SmartImageView (com.loopj.android.image), which no registry here serves: only what
// the app uses, an ImageView whose setImageUrl downloads the picture off the main thread and shows it.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Downloads and shows the picture; when that fails the view stays as it was. */
    public void setImageUrl(final String url) {
        // Each call starts a new thread and keeps no cache, unlike the library's SmartImageView,
        // which caches downloaded images.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    post(() -> setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // the view keeps what it showed
            }
        }).start();
    }
}
