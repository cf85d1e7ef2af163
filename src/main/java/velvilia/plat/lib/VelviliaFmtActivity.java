package velvilia.plat.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import velvilia.plat.AdItem;
import velvilia.plat.AdListener;
import velvilia.plat.CheckItem;
import velvilia.plat.UploadFragment;

/**
 * Base of the offer-wall pages: hosts the page's fragment and answers the fragments' AdListener
 * calls by moving between the pages. A page started again while on top gets the new intent
 * marked "isNewIntent", which its fragment picks up on resume.
 */
public abstract class VelviliaFmtActivity extends FragmentActivity implements AdListener {

    /**
     * The fragment for the intent this page was started with.
     */
    protected abstract Fragment createFragment(Intent intent);

    /**
     * Lets a page bring the intent's extras into the form its fragment reads.
     */
    protected void prepareIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareIntent(getIntent());
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.velvilia_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.velvilia_fragment_container, createFragment(getIntent()))
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        prepareIntent(intent);
        intent.putExtra("isNewIntent", true);
        setIntent(intent);
    }

    /**
     * Starts the detail page of an ad, or brings it the ad when it is on top already.
     */
    private void openAd(AdItem ad) {
        Intent intent = new Intent(this, ad.isCpl() ? VelviliaFmtActivityCPL.class : VelviliaFmtActivityInstall.class);
        intent.putExtra("ads", ad);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void openStep(CheckItem step) {
        Intent intent = new Intent(this, VelviliaFmtActivityDeep.class);
        intent.putExtra("dps", step);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Back from the page: to the page below it in this activity, else out of the activity.
     */
    @Override
    public void onShow() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onHide() {
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * An upload was accepted and the server returned the ad: its page shows the new state.
     */
    @Override
    public void onAdClick(AdItem adItem) {
        getSupportFragmentManager().popBackStack();
        openAd(adItem);
    }

    /**
     * A step with flag 1 opens its strategy page; any other step (an upload's returned deep task)
     * opens the deep-task page.
     */
    @Override
    public void onStepClick(CheckItem step) {
        if (step.flag != 1) {
            getSupportFragmentManager().popBackStack();
        }
        openStep(step);
    }

    /**
     * The step wants its screenshots: the upload page goes on top of this one.
     */
    @Override
    public void onStepProgress(CheckItem step, int from) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.velvilia_fragment_container, UploadFragment.newInstance(step, from))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAdInstalled(AdItem adItem) {
        openAd(adItem);
    }

    @Override
    public void onReport(String url, int cat) {
        Intent intent = new Intent(this, VelviliaFmtActivityHtml.class);
        intent.putExtra("url", url);
        intent.putExtra("cat", cat);
        startActivity(intent);
    }
}
