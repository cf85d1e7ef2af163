// Stand-in for XRichText (library not served), written from the app's calls:
// richText.callback(new XRichText.BaseClickCallback() { onFix(ImageHolder) }).text(html).
package cn.droidlover.xrichtext;

import android.content.Context;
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
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A TextView that renders HTML with its pictures. Each &lt;img&gt; is downloaded in the background;
 * once its size is known the callback's onFix may change the display size through the
 * ImageHolder, and the picture is shown at that size.
 */
public class XRichText extends TextView {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return load(source);
            }
        }, null));
    }

    private Drawable load(String source) {
        final ImageDrawable placeholder = new ImageDrawable();
        HttpUrl url = HttpUrl.parse(source);
        if (url == null) {
            return placeholder;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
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
                            show(placeholder, new ImageHolder(bitmap.getWidth(), bitmap.getHeight()), bitmap);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
        return placeholder;
    }

    private void show(ImageDrawable placeholder, ImageHolder holder, Bitmap bitmap) {
        if (callback != null) {
            callback.onFix(holder);
        }
        BitmapDrawable image = new BitmapDrawable(getResources(), bitmap);
        image.setBounds(0, 0, holder.getWidth(), holder.getHeight());
        placeholder.image = image;
        placeholder.setBounds(0, 0, holder.getWidth(), holder.getHeight());
        setText(getText());
    }

    /** The drawable Html puts in the text; it draws the downloaded picture once there is one. */
    private static class ImageDrawable extends Drawable {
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

    /** Told about each picture once it has been downloaded, before it is shown. */
    public interface Callback {
        /** The holder starts at the picture's pixel size; the size left in it is the size shown. */
        void onFix(ImageHolder holder);
    }

    /** A Callback that leaves every picture at its pixel size. */
    public static class BaseClickCallback implements Callback {
        @Override
        public void onFix(ImageHolder holder) {
        }
    }

    /** The display size of one picture of the rich text. */
    public static class ImageHolder {
        private int width;
        private int height;

        ImageHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
