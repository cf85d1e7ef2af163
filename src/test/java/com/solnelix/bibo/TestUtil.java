package com.solnelix.bibo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.LoginInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Waits for the replies of the replacement server: they arrive on OkHttp threads and are posted to the main looper. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Logs in through the app's own API call and keeps the reply as LoginActivity does. */
    public static LoginInfo logIn(String phone, String password) throws Exception {
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        BaseDictResponse<LoginInfo> reply = app.mCommAPI.postUserLogin(phone, password, "password").execute().body();
        if (reply.getErrno() != 1) throw new AssertionError(reply.getErrmsg());
        app.setLoginInfo(reply.getResult());
        app.setUserToken(reply.getResult().getToken());
        return reply.getResult();
    }

    /** The demo user of the replacement server's seed data. */
    public static LoginInfo logIn() throws Exception {
        return logIn("13800000000", "123456");
    }

    /** Registers a new user through the app's own API calls (SMS code, then register). */
    public static void register(String phone, String password) throws Exception {
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        app.mCommAPI.postSmsSend(phone, 0).execute();
        BaseDictResponse<?> reply = app.mCommAPI.postUserRegister(phone, AppTestRunner.smsCode(phone, 0), password, password).execute().body();
        if (reply.getErrno() != 1) throw new AssertionError(reply.getErrmsg());
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing re-arms on it. */
    public static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 5 s");
    }

    /** For a reply that changes nothing to wait for: gives the local server a second, with the main looper running. */
    public static void letRepliesArrive() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** A picture picked from the gallery: a PNG file, as the content URI whose row gives its path. */
    public static Uri galleryImage(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        return Uri.parse("content://gallery/images/" + name);
    }

    /** The gallery: a row's _data column (which the app reads) is the path of the cache file that the URI names. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[] {"_data"});
            row.addRow(new Object[] {new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
