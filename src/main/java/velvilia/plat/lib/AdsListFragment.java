/*
 * Shows the ad list inside a ListFragment and loads it off the main thread only when this fragment
 * is resumed and both its own and its parent's visibility hints are true. refreshAds decides
 * whether to start a LoadAdsTask. That task loads config, fetches and parses the ad JSON and sorts
 * it by listOrder. Back on the main thread it installs or reuses an AdsListAdapter, or sets an
 * empty-state text. The loading flag and loadTask are shared by the task, the visibility callbacks
 * and onDestroyView, which cancel an unfinished task. A receiver registered in onCreate and
 * unregistered in onDestroy updates matching rows in place.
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
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velvilia.plat.AdItem;
import velvilia.plat.LocalService;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AdsListFragment extends ListFragment {
	private final static String logTag = LogUtil.makeTag(AdsListFragment.class);

	private AdsListAdapter adapter;// 要注意跨页面引用的对象，因为会发生内存泄露
	private Activity activity;// 要注意跨页面引用的对象，因为会发生内存泄露
	/**
	 * Set true when refreshAds starts a task. It is cleared at the end of onPostExecute or when a
	 * task is cancelled. While it is true, refreshAds starts no second load and the receiver
	 * ignores valid-task broadcasts.
	 */
	public boolean loading;
	private LoadAdsTask loadTask;
	private AdsReceiver receiver;

	/**
	 * Stays -1 until a response carries next_refresh, and is handed to isRefreshDue to decide
	 * whether already-shown data should be reloaded.
	 */
	private long nextRefresh = -1;

	public static AdsListFragment newInstance() {
		AdsListFragment cplListFragment = new AdsListFragment();

		return cplListFragment;
	}

	private final class AdsReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {

			LogUtil.logDebug(logTag, "action:" + intent.getAction() + " package:"
					+ intent.getPackage());

			// Broadcasts not addressed to this app's package are dropped. An intent with no
			// package also fails this check, because equals(null) is false.
			if (!context.getPackageName().equals(intent.getPackage())) {
				LogUtil.logWarning(logTag, "not equals");
				return;
			}

			if ("velvilia.plat.intent.action.ADS.VALID.TASK".equals(intent
					.getAction())) {
				if (loading) {
					LogUtil.logVerbose(logTag, "isLoader is:" + loading);
					return;
				}

				if (adapter != null && activity != null) {
					List<AdItem> items = adapter.items;
					// Replaces the adapter's rows with the filtered result and redraws
					// immediately.
					items = VelviliaUtil.filterValidTasks(activity, items);
					adapter.setItems(items);

					LogUtil.logDebug(logTag, "valid task");
				}
				return;
			}

			if (adapter == null) {
				return;
			}
			List<AdItem> items = adapter.items;

			AdItem newItem = (AdItem) intent
					.getParcelableExtra("ads");

			for (int i = 0; i < items.size(); i++) {
				AdItem item = items.get(i);
				// A row matches only when both its id and its CPL flag equal the broadcast item's.
				// The loop stops at the first match.
				if (item.id == newItem.id && item.isCpl() == newItem.isCpl()) {

					if ("velvilia.plat.intent.action.ADS.CPLGET.SUCCESS"
							.equals(intent.getAction())) {
						// The extra award is copied only when it is positive, so a zero value in
						// the broadcast keeps the amount already shown.
						if (newItem.extraAward > 0) {
							item.extraAward = newItem.extraAward;
						}
					}

					adapter.notifyDataSetChanged();

					LogUtil.logDebug(logTag, "onReceive mNotifyOnChange");
					break;
				}

			}
		}

	}

	/**
	 * Holds its results in instance fields that doInBackground fills and onPostExecute reads, so
	 * each instance serves exactly one load.
	 */
	private final class LoadAdsTask extends AsyncTask {

		ArrayList<AdItem> ads = new ArrayList<>();

		boolean succeeded = false;
		/**
		 * Cleared only when parsing throws, which onPostExecute reports as an empty result even if
		 * isok was true.
		 */
		boolean fetchOk = true;
		String message = null;

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			setListShown(false);
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			return fetchAds();
		}

		@Override
		protected final void onPostExecute(Object object) {
			// fetchAds returns null only when the task was cancelled after the network call. That
			// path returns here before loading is cleared.
			final ArrayList<AdItem> response = (ArrayList<AdItem>) object;
			if (response == null) {
				LogUtil.logDebug(logTag, "response is null");
				return;
			}

			// If the view is already gone, no list or empty-state UI is touched, but loading is
			// still cleared below.
			View root = getView();
			if (root == null) {
				LogUtil.logDebug(logTag, "root = null onDestroyView");
			} else {

				if (succeeded) {

					if (!fetchOk) {
						setEmptyText(getString(R.string.velvilia_no_search_results));
					} else if (ads.size() > 0) {
						// 可以正常获取任务列表
						adapter = (AdsListAdapter) getListAdapter();
						if (adapter == null) {
							adapter = new AdsListAdapter(activity);
						}
						setListAdapter(adapter);
						adapter.setItems(ads);
						// Recording the loaded state lets refreshAds skip later reloads until
						// isRefreshDue reports that nextRefresh has passed.
						VelviliaUtil.markFragmentLoaded(activity, AdsListFragment.class);
					} else {
						// 没有任务时显示
						if (!TextUtils.isEmpty(message)) {
							setEmptyText(Html.fromHtml(message));
						} else {
							setEmptyText(
									Html.fromHtml("(\uff61\u2022\u0301\ufe3f\u2022\u0300\uff61)\u60a8\u8fd8\u6ca1\u6709\u4e0b\u8f7d\u6e38\u620f\uff0c\u6ca1<br/>\u6709\u529e\u6cd5\u5f97\u5230\u9ad8\u989d\u5956\u52b1\u3002"));
						}

					}
				} else {

					// fetchAds also leaves succeeded false when the config is loaded but the ad
					// status is 0. That case lands in the else branch and shows the closed
					// message.
					if (!VelviliaUtil.isConfigLoaded() || VelviliaUtil.getAdsStatus() != 0) {
						setEmptyText(getString(R.string.velvilia_no_search_results));
					} else {
						setEmptyText(Html.fromHtml(VelviliaUtil.getAdsClosedMessage()));
					}
				}

				// The list is shown with animation only while resumed, and without animation
				// otherwise.
				if (isResumed()) {
					setListShown(true);
				} else {
					setListShownNoAnimation(true);
				}
			}

			loading = false;
		}

		/**
		 * Runs on the background thread. When config is missing or the ad status is 0, it returns
		 * the still-empty list with succeeded false.
		 */
		private ArrayList<AdItem> fetchAds() {

			VelviliaUtil.loadConfig(activity);
			if (!VelviliaUtil.isConfigLoaded() || VelviliaUtil.getAdsStatus() == 0) {
				return ads;
			}

			// Called only for its side effect; the returned connection is not used here.
			VelviliaUtil.getVelviliaConnect(activity);
			final String mAdsStr = VelviliaConnect.fetchAdsJson();
			if (isCancelled()) {
				LogUtil.logDebug(logTag, "isCancelled");
				return null;
			}

			try {
				JSONObject reply;
				// The reply's data field is itself a JSON string, so it is tokenized a second
				// time. Any cast, missing-key or parse exception jumps to the catch block.
				reply = (JSONObject) new JSONTokener(mAdsStr.trim())
						.nextValue();

				succeeded = reply.optBoolean("isok", false);
				if (succeeded) {
					JSONObject dataObj = (JSONObject) new JSONTokener(
							reply.optString("data", "")).nextValue();

					JSONArray ptarr = dataObj.optJSONArray("ptads");
					dataObj.optJSONArray("must_aids");

					for (int i = 0; i < ptarr.length(); i++) {
						JSONObject row = ptarr.getJSONObject(i);

						JSONObject adJson = row.getJSONObject("ad");
						AdItem item = new AdItem(adJson);

						ads.add(item);
					}

					// Sorts ascending by listOrder, so orders 3, 1, 2 become 1, 2, 3. Ties compare
					// as 0, and Collections.sort is stable, so tied items keep the server's order.
					Collections.sort(ads, new Comparator() {
						@Override
						public final int compare(Object o1, Object o2) {
							AdItem s1 = (AdItem) o1;
							AdItem s2 = (AdItem) o2;

							if (s1.listOrder == s2.listOrder) {
								return 0;
							}
							return (s1.listOrder > s2.listOrder) ? 1 : -1;
						}
					});

					if (dataObj.has("next_refresh")) {
						nextRefresh = dataObj.optLong("next_refresh");
					}

					if (dataObj.has("msg")) {
						message = dataObj.optString("msg");
					}

				}
			} catch (Exception e) {
				fetchOk = false;
				LogUtil.logWarning(logTag, e.getMessage(), e);
			}

			return ads;
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.logDebug(logTag, "onActivityCreated");

		setHasOptionsMenu(false);

	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		// The cached activity is used by the task, the receiver and the lifecycle methods below.
		activity = getActivity();
		LogUtil.logDebug(logTag, "onAttach context");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logDebug(logTag, "onCreate");

		receiver = new AdsReceiver();
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("velvilia.plat.intent.action.ADS.CPLGET.SUCCESS");
		// Passing a permission means only senders holding it can deliver. The filter lists only
		// the CPL success action.
		activity.registerReceiver(receiver, intentFilter,
				VelviliaUtil.broadcastPermission(activity), null);

	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.velvilia_custom_list_layout, container,
				false);

		// ListFragment's internal container ids, so its show/hide logic finds these views
		ProgressBar listProgress = (ProgressBar) v
				.findViewById(android.R.id.progress);
		LinearLayout lp = (LinearLayout) listProgress.getParent();
		lp.setId(16711682);
		listProgress.setIndeterminateDrawable(ContextCompat.getDrawable(
				activity, R.drawable.velvilia_progress_medium_holo));

		ListView list = (ListView) v.findViewById(android.R.id.list);
		// Rows do not take focus, so taps reach onListItemClick.
		list.setItemsCanFocus(false);
		FrameLayout flist = (FrameLayout) list.getParent();
		flist.setId(16711683);

		TextView internalEmpty = (TextView) v
				.findViewById(R.id.internalEmpty);
		internalEmpty.setId(16711681);

		// A cache color hint of 0 makes the scroll cache transparent.
		list.setCacheColorHint(0);
		LogUtil.logDebug(logTag, "onCreateView");
		return v;
	}

	@Override
	public final void onDestroy() {
		LogUtil.logDebug(logTag, "onDestroy");

		if (null != receiver) {
			LogUtil.logDebug(logTag, "unregisterReceiver");
			// The receiver is unregistered before the super call and then nulled, so a second
			// onDestroy cannot unregister it twice.
			activity.unregisterReceiver(receiver);
			receiver = null;
		}

		super.onDestroy();

		VelviliaUtil.releaseResources();
	}

	@Override
	public final void onDestroyView() {
		LogUtil.logDebug(logTag, "onDestroyView");

		// An unfinished task is cancelled because its onPostExecute would otherwise update a view
		// that is being torn down.
		if (null != loadTask) {
			if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				loading = false;
				LogUtil.logDebug(logTag, "mAsyncTask cancel:"
						+ loadTask.cancel(true));
			} else {
				LogUtil.logDebug(logTag, "AsyncTask.Status.FINISHED");
			}
			loadTask = null;
		}

		super.onDestroyView();
	}

	@Override
	public final void onListItemClick(ListView l, View v, int position, long id) {
		// A parent fragment that implements OnItemClickListener takes over click handling
		// completely.
		Fragment frag = getParentFragment();
		if (frag instanceof AdapterView.OnItemClickListener) {
			((AdapterView.OnItemClickListener) frag).onItemClick(l, v, position, id);
			return;
		}

		AdItem ad = (AdItem) l.getItemAtPosition(position);
		// Picks the detail activity by ad kind and passes the item under the same "ads" key the
		// receiver reads.
		if (ad.isCpl()) {
			Intent intent = new Intent(activity, VelviliaFmtActivityCPL.class);
			intent.putExtra("ads", ad);
			startActivity(intent);
		} else {
			Intent intent = new Intent(activity, VelviliaFmtActivityInstall.class);
			intent.putExtra("ads", ad);
			startActivity(intent);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();

		LogUtil.logDebug(logTag, "onPause");
	}

	@Override
	public final void onResume() {
		super.onResume();

		LogUtil.logDebug(logTag, "onResume");

		LocalService.updateForeground();

		// 在onCreateView和onResume中调用,其中一个即可。
		Fragment frag = getParentFragment();
		boolean parentUserVisibleHint = false;
		if (null != frag) {
			parentUserVisibleHint = frag.getUserVisibleHint();
			LogUtil.logDebug(logTag, "onResume parentUserVisibleHint:"
					+ parentUserVisibleHint);
		}

		// Both hints must be true. Without a parent fragment, parentUserVisibleHint stays false
		// and no load starts here.
		if (this.getUserVisibleHint() && parentUserVisibleHint) {
			refreshAds();
		}
	}

	@Override
	public final void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		boolean parentUserVisibleHint = false;
		Fragment frag = getParentFragment();
		if (null != frag) {
			parentUserVisibleHint = frag.getUserVisibleHint();
			LogUtil.logDebug(logTag, "parentUserVisibleHint:"
					+ parentUserVisibleHint);
		}

		LogUtil.logDebug(logTag, "setUserVisibleHint " + isVisibleToUser
				+ " isResumed " + isResumed());
		if (this.getUserVisibleHint() && parentUserVisibleHint) {
			// 相当于Fragment的onResume
			if (isResumed()) {
				refreshAds();
			}
		} else {
			// 相当于Fragment的onPause
			if (null != loadTask) {
				if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
					loading = false;
					LogUtil.logDebug(logTag, "mAsyncTask cancel:"
							+ loadTask.cancel(true));
				} else {
					LogUtil.logDebug(logTag, "AsyncTask.Status.FINISHED");
				}
				loadTask = null;
			}
		}
	}

	private void refreshAds() {

		LogUtil.logDebug(logTag, "onPageSelected");

		// Despite its name, cancel means start a new load. It becomes true when a reload is due
		// over existing rows, when there is no adapter, or when the adapter is empty, and always
		// only when no load is already running.
		boolean cancel = false;
		if (!VelviliaUtil.hasLoadedFragment(activity, AdsListFragment.class)
				|| VelviliaUtil.isRefreshDue(nextRefresh)) {
			LogUtil.logDebug(logTag, "onPageSelected clear 1");

			if (null != adapter && adapter.getCount() != 0 && !loading) {

				LogUtil.logDebug(logTag, "onPageSelected clear 2");

				cancel = true;
			}
		}

		// Checking null == adapter first means that when the adapter is null and a load is
		// running, the loading test short-circuits before adapter is dereferenced.
		if (null == adapter && !loading) {
			cancel = true;
		} else if (!loading && adapter.getCount() == 0) {
			cancel = true;
		}

		if (cancel) {
			loading = true;
			loadTask = new LoadAdsTask();
			loadTask.execute();
		} else {
			// With nothing to load, existing rows are only redrawn. For example, five rows that
			// are already loaded and not yet due for refresh are kept as they are.
			if (null != adapter) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
