// Stand-in for PhotoView's PhotoView (library not served), written from the app's calls:
// new PhotoView(context), then a PhotoViewAttacher on it, Glide loading into it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that can be zoomed and panned by touch. The touch handling is done by the
 * PhotoViewAttacher attached to it last; a new drawable resets the view to the fitted picture.
 */
public class PhotoView extends AppCompatImageView {

    PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }
}
