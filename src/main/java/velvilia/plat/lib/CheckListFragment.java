/*
 * Shows the check list of ads, loaded off the main thread by LoadTask from the VelviliaConnect
 * check-list JSON and shown through AdsListAdapter2. refresh decides whether to start a new load,
 * and the loading flag keeps a second load from starting while one runs. AdsReceiver, registered
 * in onCreate and unregistered in onDestroy, patches the adapter's list in place on task
 * broadcasts, or sets needsRefresh so the next refresh reloads everything. onAttach must run
 * before onCreate, because the receiver is registered through the activity field. Row taps go to a
 * parent fragment, to the activity, or open an install or CPL screen.
 */
package velvilia.plat.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velvilia.plat.AdComparator;
import velvilia.plat.AdItem;
import velvilia.plat.LocalService;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class CheckListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = LogUtil.makeTag(CheckListFragment.class);

    private LoadTask loadTask;
    private AdsReceiver receiver;

    /**
     * The two flags are read in onCreateView: showTitleBar decides whether the header is visible,
     * and finish decides whether the back button calls onBackPressed on the activity or pops the
     * fragment back stack.
     */
    public static CheckListFragment newInstance(boolean showTitleBar, boolean finish) {
        CheckListFragment fragment = new CheckListFragment();

        Bundle args = new Bundle();
        args.putBoolean("showTitleBar", showTitleBar);
        args.putBoolean("finish", finish);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Set in onAttach and used as the Context for the receiver, the load and the screens started
     * here.
     */
    Activity activity;
    LinearLayout emptyLayout;
    TextView emptyText;
    ProgressBar progressBar;
    /**
     * True from the start of a load until onPostExecute finishes, or until the load is cancelled;
     * refresh and the receiver's filter step do nothing while it is set.
     */
    public boolean loading;
    ListView listView;
    View contentView;
    private AdsListAdapter2 adapter;
    // refresh time returned by the server
    private long nextRefresh = -1;
    /**
     * Set when a VERIFY.SUCCESS or CHECKLIST.RELOAD broadcast arrives; until the next load clears
     * it, the other broadcasts leave the list alone, because it is stale and will be replaced.
     */
    private boolean needsRefresh;

    /**
     * Handles three groups of actions: VALID.TASK re-filters the current list, VERIFY.SUCCESS and
     * CHECKLIST.RELOAD mark it stale, and every other registered action replaces one item with the
     * "ads" extra.
     */
    private final class AdsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.logDebug(TAG, "action:" + intent.getAction() + " package:" + intent.getPackage());
            // The intent must name this app's package, so a broadcast with no package set is also
            // ignored.
            if (!context.getPackageName().equals(intent.getPackage())) {
                LogUtil.logWarning(TAG, "not equals");
                return;
            }

            if ("velvilia.plat.intent.action.ADS.VALID.TASK".equals(intent.getAction())) { // 过滤任务
                if (loading) {
                    LogUtil.logError(TAG, "isLoader is:" + loading);
                    return;
                }
                if (adapter == null || needsRefresh) {
                    return;
                }
                if (activity != null) {
                    // filterValidTasks is given the adapter's own list, and whatever list it
                    // returns becomes the adapter's new list.
                    List<AdItem> items = adapter.items;
                    items = VelviliaUtil.filterValidTasks(activity, items);
                    adapter.setItems(items);
                    LogUtil.logDebug(TAG, "valid task");
                }
            } else if ("velvilia.plat.intent.action.ADS.VERIFY.SUCCESS".equals(intent.getAction())
                    || "velvilia.plat.intent.action.ADS.CHECKLIST.RELOAD".equals(intent.getAction())) {
                if (adapter != null) {
                    needsRefresh = true;
                    LogUtil.logDebug(TAG, "onReceive clear");
                }
            } else {
                if (adapter == null || needsRefresh) {
                    return;
                }
                // The first item with the same id and the same CPL flag is swapped for the new
                // item at the same index, and then the list is sorted again with AdComparator;
                // items with no match leave the list unchanged.
                List<AdItem> items = adapter.items;
                AdItem newItem = intent.getParcelableExtra("ads");
                for (int i = 0; i < items.size(); i++) {
                    AdItem item = items.get(i);
                    if (item.id == newItem.id && item.isCpl() == newItem.isCpl()) {
                        items.remove(item);
                        items.add(i, newItem);
                        Collections.sort(adapter.items, new AdComparator());
                        adapter.notifyDataSetChanged();
                        LogUtil.logDebug(TAG, "onReceive mNotifyOnChange");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Starts a LoadTask when no adapter exists, when the adapter is empty, when needsRefresh is
     * set, or when the fragment is not marked loaded or isRefreshDue(nextRefresh) holds and the
     * list has items; otherwise it only redraws the current rows.
     */
    private void refresh() {
        LogUtil.logDebug(TAG, "onPageSelected");

        boolean clear = false;
        if (!VelviliaUtil.hasLoadedFragment(activity, CheckListFragment.class) || VelviliaUtil.isRefreshDue(nextRefresh)) {
            LogUtil.logDebug(TAG, "onPageSelected clear 1");
            if (adapter != null && adapter.getCount() != 0 && !loading) {
                LogUtil.logDebug(TAG, "onPageSelected clear 2");
                clear = true;
            }
        }
        // The && and || short-circuit keeps adapter.getCount() from running on a null adapter:
        // with adapter null and loading false the first term decides, and with loading true each
        // later term stops at !loading.
        clear = adapter == null && !loading
                || !loading && adapter.getCount() == 0
                || !loading && needsRefresh
                || clear;
        if (clear) {
            // loading and needsRefresh change before execute, so a broadcast or a second refresh
            // arriving during the load sees the new state.
            loading = true;
            needsRefresh = false;
            loadTask = new LoadTask();
            loadTask.execute();
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter field outlives the view, so a ListView created again after onDestroyView gets
     * the rows already loaded without a reload.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug(TAG, "onActivityCreated");

        if (null != adapter) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        LogUtil.logDebug(TAG, "onAttach context");
    }

    /**
     * The receiver lives from onCreate to onDestroy, so broadcasts keep updating the list while
     * the view is destroyed or the fragment is hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logDebug(TAG, "onCreate");

        receiver = new AdsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("velvilia.plat.intent.action.ADS.LOAD.DONE");
        filter.addAction("velvilia.plat.intent.action.ADS.VERIFY.SUCCESS");
        filter.addAction("velvilia.plat.intent.action.ADS.CHECK.SUCCESS");
        filter.addAction("velvilia.plat.intent.action.ADS.CPLGET.SUCCESS");
        filter.addAction("velvilia.plat.intent.action.ADS.UPLOAD.DONE");
        filter.addAction("velvilia.plat.intent.action.ADS.VALID.TASK");
        filter.addAction("velvilia.plat.intent.action.ADS.CHECKLIST.RELOAD");
        activity.registerReceiver(receiver, filter,
                VelviliaUtil.broadcastPermission(activity), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.velvilia_check_list, container, false);

        View header = root.findViewById(R.id.velvilia_checklist_relativeLayoutHeader);

        boolean showHeader = getArguments().getBoolean("showTitleBar");
        if (showHeader) {
            View btnBack = header.findViewById(R.id.velvilia_checklist_btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean finish = getArguments().getBoolean("finish");
                    if (finish) {
                        activity.onBackPressed();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            header.setVisibility(View.GONE);
        }

        emptyLayout = (LinearLayout) root.findViewById(R.id.velvilia_empty);
        progressBar = (ProgressBar) root.findViewById(R.id.velvilia_emptyProgress);
        emptyText = (TextView) root.findViewById(R.id.velvilia_emptyText);

        listView = (ListView) root.findViewById(R.id.velvilia_checklist);
        listView.setOnItemClickListener(this);
        listView.setCacheColorHint(0);

        // The same view as listView, kept under a second name for the fade and visibility
        // switching against emptyLayout.
        contentView = root.findViewById(R.id.velvilia_checklist);

        LogUtil.logDebug(TAG, "onCreateView");

        return root;
    }

    /**
     * Unregistering here matches the registration in onCreate; receiver is set to null so that
     * unregister runs only once.
     */
    @Override
    public void onDestroy() {
        LogUtil.logDebug(TAG, "onDestroy");
        if (null != receiver) {
            LogUtil.logDebug(TAG, "unregisterReceiver");
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
        VelviliaUtil.releaseResources();
    }

    /**
     * A load still running is cancelled and loading is reset, so the refresh after the view is
     * created again can start a new load.
     */
    @Override
    public void onDestroyView() {
        LogUtil.logDebug(TAG, "onDestroyView");

        if (null != loadTask) {
            String TAG = "";
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loading = false;
                TAG = "mAsyncTask cancel:" + loadTask.cancel(true);
            } else {
                TAG = "AsyncTask.Status.FINISHED";
            }
            LogUtil.logDebug(CheckListFragment.TAG, TAG);
            loadTask = null;
        }
        super.onDestroyView();
    }

    /**
     * A parent fragment that handles item clicks comes first, then the activity; only when neither
     * does is the screen opened here, chosen by the item's CPL flag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) fragment).onItemClick(parent, view, position, id);
        } else if (activity instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) activity).onItemClick(parent, view, position, id);
        } else {
            final AdItem item = (AdItem) parent.getItemAtPosition(position);
            if (item.isCpl()) {
                Intent intent = new Intent(activity, VelviliaFmtActivityCPL.class);
                intent.putExtra("ads", item);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, VelviliaFmtActivityInstall.class);
                intent.putExtra("ads", item);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug(TAG, "onPause");
    }

    /**
     * refresh runs only when the fragment is visible; setUserVisibleHint covers the other order, a
     * fragment that becomes visible after it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebug(TAG, "onResume");

        LocalService.updateForeground();
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    /**
     * Hiding the fragment cancels a load that is still running and clears loading, so the load
     * starts again the next time the fragment is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logDebug(TAG, "setUserVisibleHint " + isVisibleToUser + " isResumed " + isResumed());

        if (getUserVisibleHint()) {
            if (isResumed()) {
                refresh();
            }
        } else {
            if (null != loadTask) {
                String TAG = "";
                if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loading = false;
                    TAG = "mAsyncTask cancel:" + loadTask.cancel(true);
                } else {
                    TAG = "AsyncTask.Status.FINISHED";
                }
                LogUtil.logDebug(CheckListFragment.TAG, TAG);
                loadTask = null;
            }
        }
    }

    /**
     * Runs loadAds in doInBackground and fills its own fields: ads, loaded (the server's "isok"
     * value) and parsed (false after any exception); onPostExecute reads those fields to pick what
     * to show.
     */
    private final class LoadTask extends AsyncTask {

        ArrayList<AdItem> ads = new ArrayList<>();
        boolean loaded = false;
        boolean parsed = true;

        /**
         * Returns the empty list, with loaded still false, when the config is not loaded or the
         * ads status is 0, so onPostExecute shows the closed or no-results message.
         */
        private ArrayList<AdItem> loadAds() {
            VelviliaUtil.loadConfig(activity);
            if (!VelviliaUtil.isConfigLoaded()) {
                return ads;
            }
            if (VelviliaUtil.getAdsStatus() == 0) {
                return ads;
            }

            VelviliaUtil.getVelviliaConnect(activity);
            String response = VelviliaConnect.getCheckList();

            // Null marks a cancelled load, and onPostExecute leaves the screen untouched when it
            // gets null.
            if (isCancelled()) {
                LogUtil.logDebug(TAG, "isCancelled");
                return null;
            }

            try {
                JSONTokener jsTokener;
                JSONObject obj;

                jsTokener = new JSONTokener(response.trim());
                obj = (JSONObject) jsTokener.nextValue();
                loaded = obj.optBoolean("isok", false);

                if (!loaded) {
                    return ads;
                }

                // "data" is tokenized again from its string form, so the code handles data sent
                // either as a nested object or as a JSON string.
                jsTokener = new JSONTokener(obj.optString("data", ""));
                JSONObject data = (JSONObject) jsTokener.nextValue();

                JSONArray ptads = data.optJSONArray("ptads");
                for (int i = 0; i < ptads.length(); i++) {
                    JSONObject ptad = ptads.getJSONObject(i);
                    JSONObject adJSON = ptad.getJSONObject("ad");

                    AdItem item = new AdItem(adJSON);
                    // Only items that pass isValidAd are kept, and the rest are dropped before
                    // sorting.
                    if (VelviliaUtil.isValidAd(activity, item)) {
                        ads.add(item);
                    }
                }

                Collections.sort(ads, new AdComparator());

                // nextRefresh keeps its previous value, starting at -1, when the response has no
                // "next_refresh".
                if (data.has("next_refresh")) {
                    nextRefresh = data.optLong("next_refresh");
                }
            } catch (Exception e) {
                parsed = false;
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

            return ads;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return loadAds();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (isResumed()) {
                emptyLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
            }

            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            emptyText.setText("");
            contentView.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Object object) {
            ArrayList<AdItem> result = (ArrayList<AdItem>) object;

            if (result == null) {
                LogUtil.logDebug(TAG, "response is null");
                return;
            }

            // A null view means the layout was destroyed during the load, so the widgets are not
            // touched, but loading is still reset below.
            if (getView() == null) {
                LogUtil.logDebug(TAG, "root = null onDestroyView");
            } else if (loaded) {
                if (parsed) {
                    if (ads.size() > 0) {
                        if (isResumed()) {
                            emptyLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                            contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                        }

                        emptyLayout.setVisibility(View.GONE);
                        emptyText.setText("");
                        contentView.setVisibility(View.VISIBLE);

                        // An adapter already set on the ListView is reused, so a reload swaps in
                        // new items rather than building a new adapter.
                        adapter = (AdsListAdapter2) listView.getAdapter();
                        if (adapter == null) {
                            adapter = new AdsListAdapter2(activity, CheckListFragment.this);
                        }
                        listView.setAdapter(adapter);
                        adapter.setItems(ads);

                        // Marking the fragment loaded changes the hasLoadedFragment check in
                        // refresh, so later refreshes need isRefreshDue or another trigger to
                        // reload.
                        VelviliaUtil.markFragmentLoaded(activity, CheckListFragment.class);
                    } else {
                        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.velvilia_icon_warning, 0, 0);
                        String msg = "请先去<font color=\"" + ContextCompat.getColor(activity, R.color.velvilia_main_color) + "\">应用列表</font>下载应用";
                        showMessage(msg);
                    }
                } else {
                    showMessage(getString(R.string.velvilia_no_search_results));
                }
            } else {
                // A reply without isok reads as "ads closed" only when the config loaded and the
                // ads status is 0; every other failure shows the no-results text.
                if (VelviliaUtil.isConfigLoaded() && VelviliaUtil.getAdsStatus() == 0) {
                    showMessage(VelviliaUtil.getAdsClosedMessage());
                } else {
                    showMessage(getString(R.string.velvilia_no_search_results));
                }
            }

            loading = false;
        }
    }

    /**
     * Hides the spinner and the list and shows the message as HTML, but does not make emptyLayout
     * visible itself; it relies on onPreExecute having done that earlier.
     */
    public void showMessage(String message) {
        if (isResumed()) {
            emptyLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
        }

        progressBar.setVisibility(View.GONE);
        emptyText.setText(Html.fromHtml(message));

        contentView.setVisibility(View.GONE);
    }
}
