/*
 * Connects Picasso's Downloader interface to OkHttp, backed by an HTTP disk cache in the
 * picasso-cache folder of the app's cache directory. The public constructor chains through the
 * private ones: choose the folder, size the cache, then build a client with that cache. load turns
 * Picasso network-policy flags into OkHttp cache control, runs the request synchronously and
 * returns the body stream. shutdown closes the cache.
 */
package velvilia.plat.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class OkHttpDownloader implements Downloader {

	private final Cache cache;
	private final Call.Factory callFactory;

	public OkHttpDownloader(final Context context) {
		this(cacheDir(context));
	}

	private OkHttpDownloader(final File cacheDir) {
		this(cacheDir, calculateCacheSize(cacheDir));
	}

	private OkHttpDownloader(final File cacheDir, final long maxSize) {
		this(new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build());
	}

	private OkHttpDownloader(final OkHttpClient client) {
		this.callFactory = client;
		this.cache = client.cache();
	}

	private static File cacheDir(final Context context) {
		final File cacheDir = new File(context.getApplicationContext().getCacheDir(),
				"picasso-cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	private static long calculateCacheSize(final File cacheDir) {
		long size = 5 * 1024 * 1024; // Default is 5MiB.
		try {
			// StatFs throws IllegalArgumentException for an unusable path, which keeps the 5 MiB
			// default. Example: a 16 GiB volume gives about 327 MiB, clamped down to 50 MiB; a 200
			// MiB volume gives 4 MiB, raised to 5 MiB.
			final StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
			// Target 2% of the total space.
			size = (((Build.VERSION.SDK_INT < 18 ? statFs.getBlockCount() : statFs
					.getBlockCountLong()) * (Build.VERSION.SDK_INT < 18 ? statFs.getBlockSize()
					: statFs.getBlockSizeLong())) / 50);
		} catch (final IllegalArgumentException ignored) {
			// Keep the default size.
		}
		// Bound inside min/max size for disk cache: 5MiB~50MiB
		return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024);
	}

	@Override
	public Response load(final Uri uri, final int networkPolicy) throws IOException {

		CacheControl cacheControl = null;
		// A policy of 0 sets no CacheControl, so OkHttp follows the response's own cache headers.
		if (networkPolicy != 0) {
			// Offline-only forces the cache. OkHttp answers 504 when nothing is cached, and the
			// status check below turns that into a ResponseException.
			if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
				cacheControl = CacheControl.FORCE_CACHE;
			} else {
				final CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
				if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
					cacheControlBuilder.noCache();
				}
				if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
					cacheControlBuilder.noStore();
				}
				cacheControl = cacheControlBuilder.build();
			}
		}

		final Request.Builder builder = new Request.Builder().url(uri.toString());
		if (cacheControl != null) {
			builder.cacheControl(cacheControl);
		}
		final Request request = builder.build();
		final okhttp3.Response response = this.callFactory.newCall(request).execute();
		final int responseCode = response.code();
		// For any status of 300 or above, the body is closed first to release the connection, then
		// a ResponseException carrying the code and policy is thrown.
		if (responseCode >= 300) {
			response.body().close();
			throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
					responseCode);
		}

		// Counts as cached whenever a cached response took part, including one the server
		// confirmed as still valid.
		final boolean fromCache = response.cacheResponse() != null;

		final ResponseBody responseBody = response.body();
		// contentLength is -1 when the length is unknown. The stream is not closed here, so the
		// caller must close it.
		return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
	}

	/**
	 * Closes the disk cache; an IOException from close is swallowed.
	 */
	@Override
	public void shutdown() {
		if (this.cache != null) {
			try {
				this.cache.close();
			} catch (final IOException ignored) {
			}
		}
	}

}
