/*
 * Lazily builds one process-wide Picasso on the first getPicasso call, using the disk-cached
 * OkHttp downloader and an LruCache memory cache. It keeps the memory cache so it can be cleared
 * on demand.
 */
package velvilia.plat.util;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public class PicassoHolder {
    private static final String TAG = LogUtil.makeTag(PicassoHolder.class);

    private volatile static Picasso picasso;

    private static OkHttpDownloader downloader;

    private static LruCache memoryCache;

    public static Picasso getPicasso(final Context context) {
        // Double-checked locking. The volatile field makes a fully built instance visible to other
        // threads that skip the lock.
        if (picasso == null) {
            synchronized (PicassoHolder.class) {
                if (picasso == null) {
                    // Only the first call's context is used; later calls ignore their argument.
                    downloader = new OkHttpDownloader(context);
                    memoryCache = new LruCache(context);
                    final Picasso.Builder builder = new Picasso.Builder(context);
                    builder.memoryCache(memoryCache);
                    builder.downloader(downloader);
                    picasso = builder.build();
                }
            }
        }
        return picasso;
    }

    /**
     * Does nothing before getPicasso has run. Clears only in-memory bitmaps; the disk cache is
     * untouched.
     */
    public static void clearMemoryCache() {
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }

}
