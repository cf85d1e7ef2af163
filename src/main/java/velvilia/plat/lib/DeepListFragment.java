/*
 * Shows the CheckItem list as a ListFragment page and loads it in a DeepLoadTask only while the
 * page is both resumed and visible to the user. refreshIfNeeded decides whether to start a load;
 * the task fetches and parses the server JSON off the main thread, then installs the items in a
 * DeepListAdapter or sets an empty-state message. A registered broadcast receiver replaces single
 * items in the adapter's list and sets notifyOnChange, so the next refreshIfNeeded re-sorts and
 * redraws. The shared loading flag keeps a second task from starting while one runs.
 */
package velvilia.plat.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import java.util.List;

import velvilia.plat.AdItem;
import velvilia.plat.CheckItem;
import velvilia.plat.DeepStepComparator;
import velvilia.plat.LocalService;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DeepListFragment extends ListFragment {

	private static final String TAG = LogUtil.makeTag(DeepListFragment.class);

	private Activity activity;
	private DeepListAdapter adapter;
	private DpsBroadcastReceiver receiver;
	/**
	 * Set by the receiver after it replaces an item; refreshIfNeeded clears it, re-sorts the list
	 * and redraws it.
	 */
	private boolean notifyOnChange;
	/**
	 * True from the start of a load until onPostExecute or a cancel; while it is set,
	 * refreshIfNeeded starts no new task.
	 */
	public boolean loading;
	private DeepLoadTask loadTask;

	/**
	 * The next_refresh value from the last response, or -1 until one arrives; passed to
	 * VelviliaUtil.isRefreshDue.
	 */
	private long nextRefresh = -1;

	public static DeepListFragment newInstance() {
		DeepListFragment fragment = new DeepListFragment();
		return fragment;
	}

	private void refreshIfNeeded() {
		LogUtil.logDebug(TAG, "onPageSelected");
		boolean needRefresh = false;
		// A non-empty list is reloaded only when the fragment is not yet marked loaded or its
		// refresh is due, and no load is running. Example: marked loaded, not due, 5 items, not
		// loading → no task, only notifyDataSetChanged.
		if (!VelviliaUtil.hasLoadedFragment(this.activity, DeepListFragment.class)
				|| VelviliaUtil.isRefreshDue(this.nextRefresh)) {
			LogUtil.logDebug(TAG, "onPageSelected clear 1");
			needRefresh = false;
			if (adapter != null && adapter.getCount() != 0 && !loading) {
				LogUtil.logDebug(TAG, "onPageSelected clear 2");
				needRefresh = true;
			}
		} else {
			needRefresh = false;
		}
		// An absent or empty adapter forces a load unless one is already running; checking loading
		// first keeps a null adapter from being dereferenced while a load is in progress.
		if ((adapter == null && !loading)
				|| (!loading && adapter.getCount() == 0)) {
			needRefresh = true;
		} else if (notifyOnChange) {
			LogUtil.logDebug(TAG, "onPageSelected mNotifyOnChange");
			notifyOnChange = false;
			Collections.sort(adapter.items, new DeepStepComparator());
			adapter.notifyDataSetChanged();
		}

		if (needRefresh) {
			loading = true;
			loadTask = new DeepLoadTask();
			loadTask.execute();
		}else{
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.logDebug(TAG, "onActivityCreated");
		setHasOptionsMenu(false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.activity = getActivity();
		LogUtil.logDebug(TAG, "onAttach context");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logDebug(TAG, "onCreate");
		this.receiver = new DpsBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("velvilia.plat.intent.action.DPS.LOAD.DONE");
		filter.addAction("velvilia.plat.intent.action.DPS.UPLOAD.DONE");
		// Registration uses this.activity, which onAttach sets before onCreate runs; only senders
		// holding the permission from broadcastPermission reach this receiver.
		this.activity.registerReceiver(this.receiver, filter,
				VelviliaUtil.broadcastPermission(this.activity), null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.velvilia_custom_list_layout,
				container, false);
		// ListFragment finds its progress, list and empty views by these internal ids
		View pa = rootView.findViewById(android.R.id.progress);
		LinearLayout la = (LinearLayout) pa.getParent();
		la.setId(0x00FF0002);
		ProgressBar bar = (ProgressBar) rootView
				.findViewById(android.R.id.progress);
		bar.setIndeterminateDrawable(ContextCompat.getDrawable(this.activity,
				R.drawable.velvilia_progress_medium_holo));
		ListView listView = (ListView) rootView
				.findViewById(android.R.id.list);
		listView.setItemsCanFocus(false);
		View fl = (View) listView.getParent();
		FrameLayout fly = (FrameLayout) fl;
		fly.setId(0x00FF0003);
		View em = rootView.findViewById(R.id.internalEmpty);
		TextView t = (TextView) em;
		t.setId(0x00FF0001);
		listView.setCacheColorHint(0);
		LogUtil.logDebug(TAG, "onCreateView");
		return rootView;
	}

	@Override
	public void onDestroy() {
		LogUtil.logDebug(TAG, "onDestroy");
		if (receiver != null) {
			LogUtil.logDebug(TAG, "unregisterReceiver");
			this.activity.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
		VelviliaUtil.releaseResources();
	}

	@Override
	public void onDestroyView() {
		LogUtil.logDebug(TAG, "onDestroyView");
		if (loadTask != null) {
			// Once cancelled, AsyncTask skips onPostExecute, which would otherwise reset loading,
			// so it is reset here to let a later refresh start a new task.
			if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				loading = false;
				LogUtil.logDebug(TAG, "mAsyncTask cancel:" + loadTask.cancel(true));
			} else {
				LogUtil.logDebug(TAG, "AsyncTask.Status.FINISHED");
			}
			loadTask = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		CheckItem dps = (CheckItem) l.getItemAtPosition(position);
		// CPL items, and type-2 items with installStatus 0, open their own activities with a new
		// AdItem carrying the ad id and this item's id as timestamp; every other item opens the
		// deep activity with the CheckItem itself.
		if (dps.isCpl()) {
			AdItem ads = new AdItem();
			ads.id = dps.adId;
			ads.cpl = 1;
			ads.timestamp = dps.id;
			Intent intent = new Intent(activity,
					VelviliaFmtActivityCPL.class);
			intent.putExtra("ads", ads);
			startActivity(intent);
		} else if (dps.adType == 2 && dps.installStatus == 0) {
			AdItem ads = new AdItem();
			ads.id = dps.adId;
			ads.adType = 2;
			ads.timestamp = dps.id;
			Intent intent = new Intent(activity,
					VelviliaFmtActivityInstall.class);
			intent.putExtra("ads", ads);
			startActivity(intent);
		} else {
			Intent intent = new Intent(activity,
					VelviliaFmtActivityDeep.class);
			intent.putExtra("dps", dps);
			startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.logDebug(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.logDebug(TAG, "onResume");
		LocalService.updateForeground();
		// Only a page visible to the user refreshes; setUserVisibleHint handles a page that
		// becomes visible after it has resumed.
		if (getUserVisibleHint()) {
			refreshIfNeeded();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.logDebug(TAG, "setUserVisibleHint " + isVisibleToUser + " isResumed "
				+ this.isResumed());
		if (getUserVisibleHint()) {
			if (this.isResumed()) {
				refreshIfNeeded();
			}
		} else {
			// Leaving the visible page cancels a running load and resets loading, for the same
			// reason as in onDestroyView.
			if (loadTask != null) {
				if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
					loading = false;
					LogUtil.logDebug(TAG, "mAsyncTask cancel:" + loadTask.cancel(true));
				} else {
					LogUtil.logDebug(TAG, "AsyncTask.Status.FINISHED");
				}
				loadTask = null;
			}
		}
	}

	private class DeepLoadTask extends
			AsyncTask<Object, Object, ArrayList<CheckItem>> {

		ArrayList<CheckItem> items;
		boolean success;
		boolean parsed;

		private DeepLoadTask() {
			this.items = new ArrayList<CheckItem>();
			this.success = false;
			this.parsed = true;
		}

		@Override
		protected final ArrayList<CheckItem> doInBackground(Object[] params) {
			return fetchDeepList();
		}

		@Override
		protected final void onPostExecute(ArrayList<CheckItem> response) {
			// fetchDeepList returns null only when the task was cancelled; this returns without
			// touching the view or loading.
			if (response == null) {
				LogUtil.logDebug(TAG, "response is null");
				return;
			}
			View root = getView();
			if (root == null) {
				LogUtil.logDebug(TAG, "root = null onDestroyView");
			} else {
				// Parsed items → adapter bound and fragment marked loaded; parsed but none visible
				// → no-data text; parse failure → no-results text; isok false or no request made →
				// ads-closed HTML when config is loaded with ads status 0, else no-results text.
				if (this.success) {
					if (this.parsed) {
						if (this.items.size() > 0) {
							// An existing adapter is reused and its list replaced, so later
							// receiver updates edit this same list.
							adapter = (DeepListAdapter) getListAdapter();
							if (adapter == null) {
								adapter = new DeepListAdapter(activity);
							}
							setListAdapter(adapter);
							adapter.items = this.items;
							adapter.notifyDataSetChanged();

							VelviliaUtil.markFragmentLoaded(activity, DeepListFragment.class);
						} else
							setEmptyText(getString(R.string.velvilia_no_data));

					} else {
						setEmptyText(getString(R.string.velvilia_no_search_results));
					}
				} else {
					if (VelviliaUtil.isConfigLoaded()
							&& VelviliaUtil.getAdsStatus() == 0) {
						setEmptyText(Html.fromHtml(VelviliaUtil
								.getAdsClosedMessage()));
					} else {
						setEmptyText(getString(R.string.velvilia_no_search_results));
					}
				}
				if (isResumed()) {
					setListShown(true);
				} else {
					setListShownNoAnimation(true);
				}
			}
			loading = false;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			setListShown(false);
		}

		private ArrayList<CheckItem> fetchDeepList() {
			VelviliaUtil.loadConfig(activity);
			// No request is made unless config is loaded and ads status is non-zero; the empty
			// list then returns with success still false.
			if (VelviliaUtil.isConfigLoaded() && VelviliaUtil.getAdsStatus() != 0) {
				VelviliaUtil.getVelviliaConnect(activity);
				String response = VelviliaConnect.requestDeepList();
				if (isCancelled()) {
					LogUtil.logDebug(TAG, "isCancelled");
					return null;
				}
				try {
					// The catch turns any failure in this block, such as malformed JSON or a
					// non-object value, into parsed = false.
					String safeJSON = response.trim();
					JSONObject json = (JSONObject) new JSONTokener(safeJSON)
							.nextValue();
					success = json.optBoolean("isok", false);
					if (success) {
						// The data field holds JSON as a string, so it is parsed a second time;
						// each ptdps entry's deep object becomes a CheckItem, kept only if
						// isDeepVisible accepts it.
						JSONObject data = (JSONObject) new JSONTokener(
								json.optString("data", "")).nextValue();
						JSONArray deeps = data.optJSONArray("ptdps");

						for (int i = 0; i < deeps.length(); ++i) {
							JSONObject temp = deeps.getJSONObject(i);
							JSONObject deep = temp.getJSONObject("deep");
							CheckItem item = new CheckItem(deep);
							if(VelviliaUtil.isDeepVisible(activity, item))
								items.add(item);
						}
						Collections.sort(this.items, new DeepStepComparator());
						if (data.has("next_refresh")) {
							nextRefresh = data.optLong("next_refresh");
						}
					}
				} catch (Exception e) {
					parsed = false;
					LogUtil.logWarning(TAG, e.getMessage(), e);
				}
			}
			return this.items;
		}
	}

	private final class DpsBroadcastReceiver extends BroadcastReceiver {

		private DpsBroadcastReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.logDebug(TAG,
					"action:" + intent.getAction() + " package:"
							+ intent.getPackage());
			// Only intents addressed to this app's own package are applied; any others are logged
			// and ignored.
			if (context.getPackageName().equals(intent.getPackage())) {
				if (adapter != null) {
					List<CheckItem> items = adapter.items;
					CheckItem deep = intent.getParcelableExtra("dps");
					for (int i = 0; i < items.size(); ++i) {
						CheckItem d = items.get(i);
						// The first item with the same id is replaced at the same index, keeping
						// its position; sorting and redrawing wait for refreshIfNeeded through
						// notifyOnChange.
						if (d.id == deep.id) {
							items.remove(d);
							items.add(i, deep);
							notifyOnChange = true;
							LogUtil.logDebug(TAG, "onReceive mNotifyOnChange");
							break;
						}
					}
				}
			} else {
				LogUtil.logWarning(TAG, "not equals");
			}
		}
	}

}
