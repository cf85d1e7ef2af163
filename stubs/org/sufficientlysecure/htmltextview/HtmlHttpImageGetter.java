// Stand-in for html-textview's HtmlHttpImageGetter (library not served), written from the app's
// calls: new HtmlHttpImageGetter(textView) handed to HtmlTextView.setHtml.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads each &lt;img src&gt; over HTTP in the background. Html gets an empty placeholder at once;
 * when the picture arrives the placeholder takes it (scaled down to the TextView's width if wider)
 * and the TextView's text is set again so the line heights are measured anew.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable placeholder = new UrlDrawable();
        HttpUrl url = HttpUrl.parse(source);
        if (url == null) {
            return placeholder;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap == null) {
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            show(placeholder, bitmap);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
        return placeholder;
    }

    private void show(UrlDrawable placeholder, Bitmap bitmap) {
        BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight();
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available > 0 && width > available) {
            height = Math.round(height * (available / (float) width));
            width = available;
        }
        image.setBounds(0, 0, width, height);
        placeholder.image = image;
        placeholder.setBounds(0, 0, width, height);
        textView.setText(textView.getText());
    }

    /** The drawable Html puts in the text; it draws the downloaded picture once there is one. */
    static class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
