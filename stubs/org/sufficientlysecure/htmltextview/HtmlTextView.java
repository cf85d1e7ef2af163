// Stand-in for html-textview's HtmlTextView (library not served), written from the app's calls:
// setHtml(String, Html.ImageGetter) on views inflated from XML or found by id.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows an HTML fragment rendered by android.text.Html (font colours, bold,
 * line breaks, images through the given ImageGetter).
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html, imageGetter, null));
    }
}
