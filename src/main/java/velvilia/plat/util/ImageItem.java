/*
 * Plain mutable holder that groups a Bitmap with its URL, width, height and sample size.
 */
package velvilia.plat.util;

import android.graphics.Bitmap;

public final class ImageItem {
    public Bitmap bitmap;
    public String url;
    public int width;
    public int height;
    public int sampleSize;
}
