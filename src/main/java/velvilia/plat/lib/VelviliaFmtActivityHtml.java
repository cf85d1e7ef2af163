package velvilia.plat.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import velvilia.plat.WebViewFragment;

/**
 * A web page of the offer wall (extra "url", relative to the server or absolute; "cat" 70 keeps
 * every link inside the page).
 */
public class VelviliaFmtActivityHtml extends VelviliaFmtActivity {

    @Override
    protected Fragment createFragment(Intent intent) {
        return WebViewFragment.newInstance(intent.getStringExtra("url"), intent.getIntExtra("cat", 0));
    }
}
