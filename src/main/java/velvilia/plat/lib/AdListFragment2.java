/*
 * Shows a list of ads in a list fragment and loads them in the background when the fragment is
 * both resumed and visible to the user. refreshAds decides whether to start a new LoadAdsTask or
 * only redraw the list. It looks at whether the fragment was marked loaded, whether the server's
 * refresh time is due, and whether the adapter is empty, and mLoading stops it starting a second
 * load while one runs. LoadAdsTask fetches and filters the ads, stores next_refresh, and then
 * fills the adapter or sets an empty text. Tapping an item runs AdClickTask, which reports the
 * view and, depending on the reply, shows a message and opens the ad activity.
 */
package velvilia.plat.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import velvilia.plat.AdComparator;
import velvilia.plat.AdItem;
import velvilia.plat.LocalService;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AdListFragment2 extends ListFragment {

    private final static String TAG = LogUtil.makeTag(AdListFragment2.class);
    /**
     * Set from getActivity() in onAttach and used as the context for both tasks and for the
     * drawable lookup in onCreateView.
     */
    private Activity mActivity;
    /**
     * True from the point refreshAds starts a LoadAdsTask until that task's onPostExecute ends, or
     * until the load is cancelled when the view is destroyed or the fragment becomes invisible.
     */
    public boolean mLoading;
    private AppListAdapter mAdapter;
    /**
     * When true, the next refreshAds re-sorts the current items and redraws them instead of
     * reloading, then clears the flag.
     */
    private boolean mNotifyOnChange;
    /**
     * The current load, which is cancelled and cleared in onDestroyView and when the fragment
     * stops being visible.
     */
    private LoadAdsTask mAsyncTask;
    /**
     * Stays -1 until a response carries next_refresh. It is written by the load task and checked
     * through VelviliaUtil.isRefreshDue.
     */
    private long mNextRefresh = -1;
    /**
     * Holds the most recent click task so that onDestroyView can cancel it if it is still running.
     */
    private AdClickTask mStatusTask;

    public static AdListFragment2 newInstance() {
        AdListFragment2 f = new AdListFragment2();
        return f;
    }

    /**
     * Either starts a fresh LoadAdsTask or only notifies the adapter. A load starts when nothing
     * is loading and either the adapter is missing or empty, or the list has items but is not yet
     * marked loaded or its refresh time is due. For example, with 3 items shown, mLoading false
     * and isRefreshDue true, clear becomes true and a task runs. With mLoading true, no task
     * starts and an existing adapter is only notified.
     */
    private void refreshAds() {
        LogUtil.logDebug(TAG, "onPageSelected");
        boolean clear = false;
        // This first check only reloads a stale or never-loaded list that already has items while
        // nothing is loading; the next check handles an empty or missing adapter.
        if (!VelviliaUtil.hasLoadedFragment(mActivity, AdListFragment2.class)
                || VelviliaUtil.isRefreshDue(mNextRefresh)) {
            LogUtil.logDebug(TAG, "onPageSelected clear 1");
            if (mAdapter != null) {
                if (mAdapter.getCount() != 0) {
                    if (!mLoading) {
                        clear = true;
                        LogUtil.logDebug(TAG, "onPageSelected clear 2");
                    }
                }
            }
        }
        // The evaluation order means getCount is never called on a null adapter, whatever the
        // value of mLoading.
        if ((mAdapter == null && !mLoading)
                || (!mLoading && mAdapter.getCount() == 0)) {
            clear = true;
        } else if (mNotifyOnChange) {
            LogUtil.logDebug(TAG, "onPageSelected mNotifyOnChange");
            mNotifyOnChange = false;
            // Sorts in place with AdComparator, the same order LoadAdsTask gives to fresh results.
            Collections.sort(mAdapter.items, new AdComparator());
            mAdapter.notifyDataSetChanged();
        }

        if (clear) {
            // Set before execute so that when onResume and setUserVisibleHint both call
            // refreshAds, only the first call starts a task.
            mLoading = true;
            mAsyncTask = new LoadAdsTask();
            mAsyncTask.execute();
        } else {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug(TAG, "onActivityCreated");
        this.setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        LogUtil.logDebug(TAG, "onAttach context");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logDebug(TAG, "onCreate");
    }

    /**
     * Inflates the custom layout and re-tags its views so that the setListShown and setEmptyText
     * calls made by LoadAdsTask act on them.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.velvilia_custom_list_layout,
                container, false);
        ProgressBar progressBar = (ProgressBar) v
                .findViewById(android.R.id.progress);
        // ListFragment finds its progress, list and empty views by these fixed internal ids
        LinearLayout layout = (LinearLayout) progressBar.getParent();
        layout.setId(16711682);
        Drawable d = ContextCompat.getDrawable(mActivity,
                R.drawable.velvilia_progress_medium_holo);
        progressBar.setIndeterminateDrawable(d);

        ListView list = (ListView) v.findViewById(android.R.id.list);
        list.setItemsCanFocus(false);

        FrameLayout frame = (FrameLayout) list.getParent();
        frame.setId(16711683);

        TextView tvEmptyText = (TextView) v.findViewById(R.id.internalEmpty);
        tvEmptyText.setId(16711681);
        // A zero cache color hint lets the rows draw over a transparent background while the list
        // scrolls.
        list.setCacheColorHint(0);
        LogUtil.logDebug(TAG, "onCreateView");
        return v;
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug(TAG, "onDestroy");
        super.onDestroy();
        VelviliaUtil.releaseResources();
    }

    /**
     * Cancels an unfinished load and click task before the view goes away, and drops both
     * references whether or not they had finished.
     */
    @Override
    public void onDestroyView() {
        LogUtil.logDebug(TAG, "onDestroyView");
        if (mAsyncTask != null) {
            if (mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                // Reset here because a cancelled task skips onPostExecute, which is where mLoading
                // is normally cleared.
                mLoading = false;
                LogUtil.logDebug(
                        TAG,
                        "mAsyncTask cancel:"
                                + mAsyncTask.cancel(true));
            } else {
                LogUtil.logDebug(TAG, "AsyncTask.Status.FINISHED");
            }
            mAsyncTask = null;
        }

        if (mStatusTask != null) {
            if (mStatusTask.getStatus() != AsyncTask.Status.FINISHED) {
                LogUtil.logDebug(
                        TAG,
                        "mStatusTask cancel:"
                                + mStatusTask.cancel(true));
            } else {
                LogUtil.logDebug(TAG, "mStatusTask AsyncTask.Status.FINISHED");
            }
            mStatusTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Each tap starts a new AdClickTask for the tapped item, and only the newest one is kept in
     * mStatusTask.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        AdItem ad = (AdItem) l.getItemAtPosition(position);
        mStatusTask = new AdClickTask(ad);
        mStatusTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug(TAG, "onPause");
    }

    /**
     * Reloads or redraws only when this fragment is the visible one; an invisible fragment waits
     * for setUserVisibleHint(true).
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebug(TAG, "onResume");
        LocalService.updateForeground();
        if (getUserVisibleHint()) {
            refreshAds();
        }
    }

    /**
     * Works together with onResume: whichever of visibility or resume comes second triggers
     * refreshAds. Becoming invisible cancels an unfinished load and resets mLoading so the next
     * visible call can reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logDebug(TAG,
                "setUserVisibleHint " + isVisibleToUser + " isResumed "
                        + isResumed());
        if (getUserVisibleHint()) {
            if (isResumed()) {
                refreshAds();
            }
        } else {
            if (mAsyncTask != null) {
                if (mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mLoading = false;
                    LogUtil.logDebug(
                            TAG,
                            "mAsyncTask cancel:"
                                    + mAsyncTask.cancel(true));
                } else {
                    LogUtil.logDebug(TAG, "AsyncTask.Status.FINISHED");
                }
                mAsyncTask = null;
            }
        }
    }

    /**
     * Reports a tapped ad to the server while a progress dialog is shown, then acts on the reply:
     * it may show msg in a dialog or toast, and may open the ad view activity.
     */
    private final class AdClickTask extends AsyncTask<Void, Void, VelviliaResponse> {
        private AlertDialog mDialog;
        private AdItem ad;

        public AdClickTask(AdItem ad) {
            this.ad = ad;
        }

        @Override
        protected VelviliaResponse doInBackground(Void... params) {
            // When the environment check fails, its response is returned unchanged and
            // onPostExecute judges it through checkResult.
            VelviliaResponse mResponse = VelviliaUtil.checkEnvironment(mActivity);
            if (mResponse.success) {
                JSONArray applistArray = VelviliaUtil.getAppList(mActivity , mResponse);
                VelviliaUtil.getVelviliaConnect(mActivity);
                String response = VelviliaConnect.requestViewStatus("", ad.id,
                        1, applistArray);
                return new VelviliaResponse(response);
            }
            return mResponse;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = VelviliaUtil.showProgressDialog(mActivity);
        }

        /**
         * Dismisses the dialog on cancellation, since onPostExecute does not run then; an
         * IllegalArgumentException from dismiss is logged, not rethrown.
         */
        protected void onCancelled(VelviliaResponse response) {
            super.onCancelled(response);
            if (mDialog != null && mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }
        }

        protected void onPostExecute(VelviliaResponse response) {
            if (response != null) {
                if (response.checkResult(mActivity, "html_view_status")) {
                    try {
                        JSONObject jsonObject = (JSONObject) new JSONTokener(
                                response.body).nextValue();
                        String msg = jsonObject.optString("msg");
                        // A dlg of 1 shows a dialog with msg and 2 shows a toast; any other value,
                        // including 0 when the key is absent, shows nothing.
                        int dlg = jsonObject.optInt("dlg");
                        int open = jsonObject.optInt("open");

                        if (dlg == 1) {
                            VelviliaUtil.showMessageDialog(mActivity, "温馨提示",
                                    msg);
                        } else if (dlg == 2) {
                            VelviliaUtil.showToast(mActivity, msg);
                        }

                        if (open == 1) {
                            // The view activity gets a time of 5 unless the reply has a time key;
                            // a time that is present but not numeric becomes 0 through optInt.
                            int defaultDelayRefresh = 5;
                            if (jsonObject.has("time")) {
                                defaultDelayRefresh = jsonObject
                                        .optInt("time");
                            }
                            Intent intent = new Intent(mActivity,
                                    VelviliaFmtActivityView.class);
                            intent.putExtra("ads", ad);
                            intent.putExtra("time", defaultDelayRefresh);
                            startActivity(intent);
                        } else {
                            LogUtil.logInfo(TAG, "not open");
                        }
                    } catch (Exception e) {
                        // Any parse failure, including a body that is not a JSON object, is only
                        // logged, and the dialog is still dismissed below.
                        LogUtil.logWarning(TAG, e.getMessage(), e);
                    }
                }
            }
            // Reached on every completion path, including null or rejected responses.
            if (mDialog != null && mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Fetches ads off the main thread and shows them. Three fields carry the outcome to
     * onPostExecute: ads holds the accepted items, responseOk records whether the reply was ok,
     * and success records whether parsing finished without an exception.
     */
    private final class LoadAdsTask extends
            android.os.AsyncTask<Object, Object, ArrayList<AdItem>> {
        ArrayList<AdItem> ads = new ArrayList<AdItem>();
        boolean responseOk = false;
        boolean success = true;

        @Override
        protected final ArrayList<AdItem> doInBackground(Object... arg0) {
            return fetchAds();
        }

        /**
         * Returns an empty list when the config is not loaded or ads are switched off, null when
         * cancelled after the request, and otherwise the accepted ads sorted with AdComparator.
         */
        private ArrayList<AdItem> fetchAds() {
            VelviliaUtil.loadConfig(mActivity);
            boolean privicyOk = VelviliaUtil.isConfigLoaded();
            if (!privicyOk || VelviliaUtil.getAdsStatus() == 0) {
                // responseOk is still false here, so onPostExecute shows the ads-closed message or
                // the no-results text.
                return ads;
            }
            VelviliaUtil.getVelviliaConnect(mActivity);
            String response = VelviliaConnect.requestViewAds();
            if (isCancelled()) {
                LogUtil.logDebug(TAG, "isCancelled");
                // Returning null makes onPostExecute, if it runs at all, return early without
                // touching the view.
                return null;
            }
            try {
                JSONObject jsonObject = (JSONObject) new JSONTokener(
                        response.trim()).nextValue();
                responseOk = jsonObject.optBoolean("isok", false);
                if (responseOk) {
                    String data = jsonObject.optString("data", "");
                    JSONObject dataObject = (JSONObject) new JSONTokener(
                            data).nextValue();

                    JSONArray array = dataObject.optJSONArray("viewads");
                    // A missing viewads array, or an entry without an ad object, throws into the
                    // catch below.
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        AdItem ad;
                        JSONObject object = array.getJSONObject(i);
                        JSONObject adObject = object.getJSONObject("ad");
                        ad = new AdItem(adObject);
                        // Only ads that VelviliaUtil.isAdAvailable accepts are kept.
                        if (VelviliaUtil.isAdAvailable(mActivity, ad)) {
                            ads.add(ad);
                        }
                    }
                    Collections.sort(ads, new AdComparator());
                    if (dataObject.has("next_refresh")) {
                        mNextRefresh = dataObject.optLong("next_refresh");
                    }
                }
            } catch (Exception e) {
                // Items added before the failure stay in ads, but onPostExecute shows the
                // no-results text instead of them.
                success = false;
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
            return ads;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the list behind the progress view until onPostExecute shows it again.
            setListShown(false);
        }

        @Override
        protected final void onPostExecute(ArrayList<AdItem> response) {
            if (response == null) {
                LogUtil.logDebug(TAG, "response is null");
                return;
            }
            // A null view means onDestroyView has already run, so the result is dropped but
            // mLoading is still cleared below.
            if (getView() == null) {
                LogUtil.logDebug(TAG, "root = null onDestroyView");
            } else {
                if (responseOk) {
                    if (success) {
                        if (ads.size() > 0) {
                            // Reuses the adapter already set on the list if there is one, replaces
                            // its items in one step, and records the fragment as loaded for the
                            // hasLoadedFragment check in refreshAds.
                            mAdapter = (AppListAdapter) getListAdapter();
                            if (mAdapter == null) {
                                mAdapter = new AppListAdapter(mActivity);
                            }
                            setListAdapter(mAdapter);
                            AppListAdapter adapter = mAdapter;
                            adapter.items = ads;
                            adapter.notifyDataSetChanged();
                            VelviliaUtil
                                    .markFragmentLoaded(mActivity, AdListFragment2.class);
                        } else {
                            setEmptyText(getString(R.string.velvilia_no_data));
                        }
                    } else {
                        setEmptyText(getString(R.string.velvilia_no_search_results));
                    }
                } else {
                    // A reply that is not ok while ads are switched off shows the server's closed
                    // message parsed as HTML; any other non-ok case shows no-results.
                    boolean privicyOk = VelviliaUtil.isConfigLoaded();
                    if (privicyOk && VelviliaUtil.getAdsStatus() == 0) {
                        setEmptyText(Html.fromHtml(VelviliaUtil.getAdsClosedMessage()));
                    } else {
                        setEmptyText(getString(R.string.velvilia_no_search_results));
                    }
                }
                // Animates the list in only when the fragment is resumed; otherwise the list
                // appears without animation.
                if (isResumed()) {
                    setListShown(true);
                } else {
                    setListShownNoAnimation(true);
                }
            }
            mLoading = false;
        }
    }
}
