/*
 * Sets a Picasso-loaded bitmap as the large icon of a notification and reposts it under the same
 * id. Each constructor sets one builder: the platform Notification.Builder or the support
 * NotificationCompat.Builder. onBitmapLoaded uses the platform builder when it is set, otherwise
 * the compat one. Both outcome callbacks drop the manager and builder references afterwards.
 */
package velvilia.plat;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class NotificationImageTarget implements Target {
	NotificationManager manager;
	Notification.Builder builder;
	NotificationCompat.Builder compatBuilder;
	int notificationId;

	public NotificationImageTarget(NotificationManager manager, Notification.Builder builder, int notificationId) {
		this.manager = manager;
		this.builder = builder;
		this.notificationId = notificationId;
	}

	public NotificationImageTarget(NotificationManager manager, NotificationCompat.Builder compatBuilder, int notificationId) {
		this.manager = manager;
		this.compatBuilder = compatBuilder;
		this.notificationId = notificationId;
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		manager = null;
		compatBuilder = null;
		builder = null;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		if (builder != null) {
			builder.setLargeIcon(bitmap);
			// Only disk or network loads clear the defaults, which turns off default sound,
			// vibration and lights for the rebuilt notification; memory loads keep the builder's
			// defaults.
			if (from == Picasso.LoadedFrom.DISK || from == Picasso.LoadedFrom.NETWORK) {
				builder.setDefaults(0);
			}
			// Posting with the same notificationId replaces the notification already shown rather
			// than adding a second one.
			manager.notify(notificationId, builder.build());
		} else {
			compatBuilder.setLargeIcon(bitmap);
	  		if(from==Picasso.LoadedFrom.DISK||from==Picasso.LoadedFrom.NETWORK){
	  			compatBuilder.setDefaults(0);
	  		}
			manager.notify(notificationId, compatBuilder.build());
		}
		manager = null;
		compatBuilder = null;
		builder = null;
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {

	}
}
