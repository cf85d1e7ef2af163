package velvilia.plat.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import velvilia.plat.AdItem;
import velvilia.plat.ProcessDetailFragment;

/**
 * The detail page of a CPL ad (extra "ads": the AdItem).
 */
public class VelviliaFmtActivityCPL extends VelviliaFmtActivity {

    @Override
    protected Fragment createFragment(Intent intent) {
        AdItem ad = intent.getParcelableExtra("ads");
        return ProcessDetailFragment.newInstance(ad);
    }
}
