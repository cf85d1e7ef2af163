package velvilia.plat.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import velvilia.plat.CheckItem;
import velvilia.plat.DeepInfo;
import velvilia.plat.DeepTaskFragment;
import velvilia.plat.StrategyFragment;

/**
 * The page of a deep task (extra "dps"), or the strategy page of a step whose flag is 1.
 */
public class VelviliaFmtActivityDeep extends VelviliaFmtActivity {

    /**
     * The deep-task page reads a DeepInfo from the intent, also when a new one arrives.
     */
    @Override
    protected void prepareIntent(Intent intent) {
        CheckItem item = intent.getParcelableExtra("dps");
        if (item != null) {
            intent.putExtra("dps", DeepInfo.of(item));
        }
    }

    @Override
    protected Fragment createFragment(Intent intent) {
        DeepInfo item = intent.getParcelableExtra("dps");
        if (item.flag == 1) {
            return StrategyFragment.newInstance(item);
        }
        return DeepTaskFragment.newInstance(item);
    }
}
