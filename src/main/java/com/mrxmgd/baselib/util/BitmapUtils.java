package com.mrxmgd.baselib.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Helpers for picked images: find the file behind a content Uri, shrink a bitmap for upload and
 * turn it into bytes.
 */
public class BitmapUtils {

    /** Longest side, in pixels, that comp scales a picture down to (roughly). */
    private static final float MAX_SIDE = 800f;
    /** Size, in KB, that compressImage brings a picture under. */
    private static final int MAX_KB = 100;

    /**
     * The file path (MediaStore column _data) of the row the Uri and selection point to, or null
     * when there is no such row.
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Scales the picture down: the longer side is divided by 800 (truncated) to give the sample
     * size, and the pixels are decoded as RGB_565. A picture over 1 MB as JPEG is first re-encoded
     * at quality 50.
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        int be = 1;
        if (w >= h && w > MAX_SIDE) {
            be = (int) (w / MAX_SIDE);
        } else if (h > w && h > MAX_SIDE) {
            be = (int) (h / MAX_SIDE);
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = be;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);
    }

    /**
     * Re-encodes the picture as JPEG, lowering the quality in steps of 10 from 100 until it is
     * under 100 KB (or the quality reaches 10), and decodes the result.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * The picture as JPEG bytes at full quality.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
}
