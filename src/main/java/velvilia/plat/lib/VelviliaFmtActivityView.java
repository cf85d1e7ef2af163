package velvilia.plat.lib;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.json.JSONObject;
import org.json.JSONTokener;

import velvilia.plat.AdItem;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.WebViewFragment;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;

/**
 * Shows a browse ad (extra "ads", its url) for "time" seconds, counted only while the page is in
 * front, then reports the viewing to the server (view status type 2), which awards it.
 */
public class VelviliaFmtActivityView extends VelviliaFmtActivity {
    private static final String TAG = LogUtil.makeTag(VelviliaFmtActivityView.class);

    private AdItem ad;
    private long millisLeft;
    private CountDownTimer timer;
    private boolean reported;

    @Override
    protected Fragment createFragment(Intent intent) {
        return WebViewFragment.newInstance(ad.url, 70);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ad = getIntent().getParcelableExtra("ads");
        millisLeft = getIntent().getIntExtra("time", 5) * 1000L;
        if (savedInstanceState != null) {
            millisLeft = savedInstanceState.getLong("millisLeft", millisLeft);
            reported = savedInstanceState.getBoolean("reported");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reported) {
            return;
        }
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                millisLeft = 0;
                reported = true;
                new ViewDoneTask().execute();
            }
        };
        timer.start();
    }

    @Override
    protected void onPause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", millisLeft);
        outState.putBoolean("reported", reported);
    }

    private final class ViewDoneTask extends AsyncTask<Void, Void, VelviliaResponse> {
        @Override
        protected VelviliaResponse doInBackground(Void... params) {
            VelviliaUtil.getVelviliaConnect(VelviliaFmtActivityView.this);
            return new VelviliaResponse(VelviliaConnect.requestViewStatus(ad.url, ad.id, 2,
                    VelviliaUtil.getAppList(VelviliaFmtActivityView.this,
                            VelviliaUtil.checkEnvironment(VelviliaFmtActivityView.this))));
        }

        @Override
        protected void onPostExecute(VelviliaResponse response) {
            if (!response.checkResult(VelviliaFmtActivityView.this, "html_view_status")) {
                return;
            }
            try {
                JSONObject reply = (JSONObject) new JSONTokener(response.body).nextValue();
                VelviliaUtil.showToast(VelviliaFmtActivityView.this, reply.optString("msg"));
                if (reply.optDouble("awarded", 0) > 0) {
                    Intent intent = new Intent("velvilia.plat.intent.action.ADS.UPDATE.POINT");
                    intent.setPackage(getPackageName());
                    intent.putExtra("ads", ad);
                    sendBroadcast(intent);
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
        }
    }
}
