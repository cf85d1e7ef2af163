/*
 * Shows a list of ad offers, with an optional rotating banner header and an optional help footer,
 * and reloads them from a network request when both this fragment and its parent are visible and
 * this fragment is resumed. refreshAds decides whether to start an AdLoadTask. The task's
 * background step loads config, requests the list, then parses and filters ads and banners;
 * onPostExecute rebuilds the header, footer and adapter on the main thread. The loading flag,
 * loadTask, the header, pager, indicator and footer views, and nextRefreshTime are shared between
 * the fragment callbacks and the task. BannerRotateTimer advances the banner pager while at least
 * two banners exist; it is started in onStart and cancelled in onStop.
 */
package velvilia.plat.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AdListFragment extends ListFragment {
	private static final String TAG = LogUtil.makeTag(AdListFragment.class);

	/**
	 * Set from getActivity in onAttach and used as the Context for all inflation, intents and
	 * VelviliaUtil calls, including the one in onCreate, which runs after onAttach.
	 */
	Activity activity;
	/**
	 * Set true when refreshAds starts a task, and cleared when the task's results are applied or
	 * the running task is cancelled; refreshAds starts no second task while it is true.
	 */
	public boolean loading;

	private AppListAdapter adapter;
	private ViewPager pager;
	private AdPagerAdapter pagerAdapter;
	private CirclePageIndicator indicator;

	private AdLoadTask loadTask;
	private View headerView;
	private View footerView;
	private long intervalMs = 6000L;
	/**
	 * Both durations equal intervalMs, so onFinish fires once after 6000 ms; since onFinish
	 * restarts the timer, this gives a repeating six-second banner rotation.
	 */
	private BannerRotateTimer bannerTimer = new BannerRotateTimer(intervalMs,
			intervalMs);

	/**
	 * Read in onCreate; it decides whether onPostExecute adds the help footer and whether failure
	 * paths remove it.
	 */
	private boolean headerEnabled = false;
	/**
	 * Stays -1 until a response carries next_refresh; refreshAds passes it to
	 * VelviliaUtil.isRefreshDue.
	 */
	private long nextRefreshTime = -1L;

	public static AdListFragment newInstance() {
		AdListFragment f = new AdListFragment();
		return f;
	}

	/**
	 * Inflates a new header with its own pager, builds a fresh AdPagerAdapter and inserts the
	 * header into the list; bannerSize is only logged.
	 */
	private void addHeader(int bannerSize) {
		LogUtil.logDebug(TAG, "addHeader:" + bannerSize);
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.velvilia_cpl_list_header, this.getListView(), false);
		pager = (ViewPager) headerView.findViewById(R.id.velvilia_cpl_pic_pager);
		pager.setCurrentItem(0);

		// The previous adapter's items are captured before it is replaced, so a header rebuilt
		// after the view is recreated shows the same banners.
		List<JSONObject> temp = null;
		if (pagerAdapter != null) {
			temp = this.getPagerItems();
		}
		pagerAdapter = new AdPagerAdapter(activity, this);
		indicator = (CirclePageIndicator) headerView
				.findViewById(R.id.velvilia_cpl_indicator);
		if (temp != null) {
			this.setPagerItems(temp);
			if (temp.size() < 2) {
				indicator.setVisibility(View.GONE);
				bannerTimer.cancel();
			} else {
				indicator.setVisibility(View.VISIBLE);
			}
		}
		pager.setAdapter(pagerAdapter);

		indicator.setViewPager(pager);
		indicator.setRadius(VelviliaUtil.dpToPx(activity, 3.0f));
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				// When a manual swipe settles, the timer restarts, so the next automatic rotation
				// comes a full interval later.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					bannerTimer.cancel();
					bannerTimer.start();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int pos) {
			}
		});

		// The adapter is detached while the header is added and then reattached, because older
		// ListView versions require header views to be added before setAdapter.
		if (adapter != null) {
			this.getListView().setAdapter(null);
		}
		this.getListView().addHeaderView(headerView);
		if (adapter != null) {
			this.getListView().setAdapter(adapter);
		}
	}

	private void addFooter() {
		LogUtil.logDebug(TAG, "addFooter");
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.velvilia_app_list_footer, this.getListView(), false);
		// The help button opens VelviliaFmtActivityHtml with a relative url extra.
		footerView.findViewById(R.id.velvilia_btnaction_help).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,
								VelviliaFmtActivityHtml.class);
						intent.putExtra("url", "/mj/help?mk=");
						activity.startActivity(intent);
					}
				});
		this.getListView().addFooterView(footerView);
		// Resetting the adapter makes the list wrap it again with the newly added footer.
		if (adapter != null) {
			this.getListView().setAdapter(adapter);
		}
	}

	private void removeFooter() {
		LogUtil.logDebug(TAG, "removeFooter");
		// The footer is detached from the list only while an adapter is set, but footerView is
		// cleared either way, so onViewCreated will not add it again.
		if (footerView != null) {
			if (this.getListView().getAdapter() != null) {
				this.getListView().removeFooterView(footerView);
			}
			footerView = null;
		}
	}

	private List<JSONObject> getPagerItems() {
		if (pagerAdapter == null)
			return null;
		return pagerAdapter.items;
	}

	/**
	 * Does nothing until addHeader has created a pager adapter, so callers must add the header
	 * first, as onPostExecute does.
	 */
	public void setPagerItems(List<JSONObject> items) {
		if (pagerAdapter == null)
			return;
		pagerAdapter.items = items;
		pagerAdapter.notifyDataSetChanged();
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
		activity = getActivity();
		LogUtil.logDebug(TAG, "onAttach context");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logDebug(TAG, "onCreate");
		headerEnabled = VelviliaUtil.isHelpFooterEnabled(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.velvilia_custom_list_layout,
				container, false);

		// the ids below are the internal ids ListFragment looks up in its view
		ProgressBar mProgressbar = (ProgressBar) root
				.findViewById(android.R.id.progress);
		// The progress bar's parent and the list's parent are given the container ids ListFragment
		// expects, so setListShown can switch between the spinner and the list.
		LinearLayout mProgresssFram = (LinearLayout) mProgressbar.getParent();
		mProgresssFram.setId(16711682);
		mProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(
				activity, R.drawable.velvilia_progress_medium_holo));

		ListView mList = (ListView) root.findViewById(android.R.id.list);
		mList.setItemsCanFocus(false);
		FrameLayout mFrame = (FrameLayout) mList.getParent();
		mFrame.setId(16711683);

		TextView mTextView = (TextView) root.findViewById(R.id.internalEmpty);
		mTextView.setId(16711681);

		// A transparent cache color hint lets the background show through while the list scrolls.
		mList.setCacheColorHint(Color.TRANSPARENT);
		LogUtil.logDebug(TAG, "onCreateView");
		return root;
	}

	@Override
	public void onDestroy() {
		LogUtil.logDebug(TAG, "onDestroy");
		super.onDestroy();
		// Called after super.onDestroy, so shared resources held by VelviliaUtil are released
		// after the fragment's own teardown.
		VelviliaUtil.releaseResources();
	}

	@Override
	public void onDestroyView() {
		LogUtil.logDebug(TAG, "onDestroyView");
		// An unfinished task is cancelled and loading is cleared, so a later refreshAds can start
		// a new load; once the view is gone, its results would have nothing to update.
		if (loadTask != null) {
			String msg = "";
			if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				loading = false;
				msg = "mAsyncTask cancel:" + loadTask.cancel(true);
			} else {
				msg = "AsyncTask.Status.FINISHED";
			}
			LogUtil.logDebug(TAG, msg);
			loadTask = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Fragment parentFragment = getParentFragment();
		// A parent that listens for item clicks takes over entirely; otherwise the clicked AdItem
		// opens the CPL or install screen as the "ads" extra.
		if (parentFragment instanceof AdapterView.OnItemClickListener) {
			((AdapterView.OnItemClickListener) parentFragment).onItemClick(l,
					v, position, id);
		} else {
			AdItem item = (AdItem) l.getItemAtPosition(position);
			Intent intent;
			// The banner header and the help footer rows carry no item.
			if (item == null) {
				return;
			} else if (item.isCpl()) {
				intent = new Intent(activity, VelviliaFmtActivityCPL.class);
				intent.putExtra("ads", item);
				startActivity(intent);
			} else {
				intent = new Intent(activity, VelviliaFmtActivityInstall.class);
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

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.logDebug(TAG, "onResume");
		// Without a parent fragment, parentUserVisibleHint stays false, so onResume only triggers
		// a refresh for a fragment nested in a visible parent.
		LocalService.updateForeground();
		Fragment fragment = this.getParentFragment();
		boolean parentUserVisibleHint = false;
		if (fragment != null) {
			parentUserVisibleHint = fragment.getUserVisibleHint();
			LogUtil.logDebug(TAG, "onResume parentUserVisibleHint:"
					+ parentUserVisibleHint);
		}
		if (this.getUserVisibleHint() && parentUserVisibleHint) {
			refreshAds();
		}
	}

	@Override
	public void onStart() {
		LogUtil.logDebug(TAG, "onStart");
		List<JSONObject> temp = null;
		if (pagerAdapter != null) {
			temp = this.getPagerItems();
		}
		// Rotation resumes only when the banner pager holds two or more items.
		if (temp != null && indicator != null && temp.size() >= 2) {
			bannerTimer.start();
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		LogUtil.logDebug(TAG, "onStop");
		bannerTimer.cancel();
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil.logDebug(TAG, "onViewCreated");
		// Shows the list right away; the progress state appears only when a task's onPreExecute
		// hides it.
		setListShown(true);

		// A header or footer left over from a previous view is rebuilt on the new list.
		if (headerView != null) {
			addHeader(this.getPagerItems().size());
		}

		if (footerView != null) {
			addFooter();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Fragment fragment = this.getParentFragment();
		boolean parentUserVisibleHint = false;
		if (fragment != null) {
			parentUserVisibleHint = fragment.getUserVisibleHint();
			LogUtil.logDebug(TAG, "parentUserVisibleHint:" + parentUserVisibleHint);
		}
		LogUtil.logDebug(
				TAG,
				"setUserVisibleHint " + isVisibleToUser + " isResumed "
						+ this.isResumed());
		// The hint can change before the fragment is resumed; in that case onResume does the
		// refresh. When hidden, any running load is cancelled.
		if (this.getUserVisibleHint() && parentUserVisibleHint) {
			if (this.isResumed()) {
				refreshAds();
			}
		} else {
			if (loadTask != null) {
				String msg = "";
				if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
					loading = false;
					msg = "mAsyncTask cancel:" + loadTask.cancel(true);
				} else {
					msg = "AsyncTask.Status.FINISHED";
				}
				LogUtil.logDebug(TAG, msg);
				loadTask = null;
			}
		}
	}

	/**
	 * A load starts when the list is empty or missing, or when it has items but the fragment is
	 * not yet marked loaded or the refresh time is due. Example: with 5 items, nothing loading,
	 * already marked loaded and no refresh due, only notifyDataSetChanged runs.
	 */
	private void refreshAds() {
		LogUtil.logDebug(TAG, "onPageSelected");
		boolean doRefresh = false;
		if (!VelviliaUtil.hasLoadedFragment(activity, AdListFragment.class)
				|| VelviliaUtil.isRefreshDue(nextRefreshTime)) {
			LogUtil.logDebug(TAG, "onPageSelected clear 1");
			if (adapter != null && adapter.getCount() != 0 && !loading) {
				LogUtil.logDebug(TAG, "onPageSelected clear 2");
				doRefresh = true;
			}
		}

		// Short-circuiting keeps adapter.getCount from running when adapter is null: a null
		// adapter with loading true fails both clauses before the call.
		if (((adapter == null) && !loading) || (!loading && adapter.getCount() == 0)) {
			doRefresh = true;
		}
		if (doRefresh) {
			loading = true;
			loadTask = new AdLoadTask();
			loadTask.execute();
		} else {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Its fields are written in doInBackground and read in onPostExecute; isOk is the server's
	 * flag, success turns false if parsing throws, and message holds an optional server text.
	 */
	private final class AdLoadTask extends AsyncTask<Object, Object, Object> {
		ArrayList<AdItem> ads = new ArrayList<AdItem>();
		List<JSONObject> banners = new ArrayList<JSONObject>();
		boolean isOk = false;

		boolean success = true;
		String message = null;

		private AdLoadTask() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchAds();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Hides the list so the progress container shows while loading.
			setListShown(false);
		}

		@Override
		protected void onPostExecute(Object ret) {
			// A null result comes only from fetchAds seeing cancellation.
			ArrayList<AdItem> response = (ArrayList<AdItem>) ret;
			if (response == null) {
				LogUtil.logDebug(TAG, "response is null");
				return;
			} else {
				if (getView() == null) {
					LogUtil.logDebug(TAG, "root = null onDestroyView");
				} else {
					// Three outcomes: server ok but a parse error shows no results; server ok and
					// parsed rebuilds header, list and footer; server not ok shows a closed or
					// no-results message.
					if (isOk) {
						if (!success) {
							setEmptyText(getString(R.string.velvilia_no_search_results));

							if (headerEnabled) {
								removeFooter();
							}
						} else {
							// removeHead
							LogUtil.logDebug(TAG, "removeHead");
							// The old header and pager are torn down before rebuilding, and the
							// pager's child fragments are removed with commitAllowingStateLoss
							// because this can run after state is saved.
							if (headerView != null) {
								if (getListView().getAdapter() != null) {
									getListView().removeHeaderView(headerView);
									LogUtil.logInfo(TAG, "removed");
								}
								headerView = null;
							}

							if (pager != null) {
								bannerTimer.cancel();
								FragmentManager fm = getChildFragmentManager();
								FragmentTransaction transaction = fm
										.beginTransaction();
								List<Fragment> fragments = fm.getFragments();
								if (fragments != null) {
									for (int i = 0; i < fragments.size(); i++) {
										Fragment fragment = fragments.get(i);
										if (fragment != null) {
											transaction.remove(fragment);
										}
									}
								}
								transaction.commitAllowingStateLoss();
								pager = null;
							}
							indicator = null;
							removeFooter();

							// The adapter is cleared so addHeader and addFooter attach their views
							// while no adapter is set.
							getListView().setAdapter(null);
							if (banners.size() > 0) {
								// addHeader creates indicator, which the following lines use.
								// Example: one banner hides the indicator and stops rotation;
								// three show it and restart the timer.
								addHeader(banners.size());
								setPagerItems(banners);
								if (banners.size() < 2) {
									indicator.setVisibility(View.GONE);
									bannerTimer.cancel();
								} else {
									indicator.setVisibility(View.VISIBLE);
									bannerTimer.cancel();
									bannerTimer.start();
								}
							}

							if (ads.size() > 0) {
								if (headerEnabled) {
									if (footerView != null) {
										removeFooter();
									}
									addFooter();
								}
								// An existing adapter is reused and given the new items, not
								// replaced.
								adapter = (AppListAdapter) getListAdapter();
								if (adapter == null) {
									adapter = new AppListAdapter(activity);
								}
								setListAdapter(adapter);
								adapter.items = ads;
								adapter.notifyDataSetChanged();
								// Marking the fragment loaded lets refreshAds skip reloading until
								// the refresh time is due.
								VelviliaUtil.markFragmentLoaded(activity, AdListFragment.class);
							} else {
								// A server msg is shown as HTML empty text in place of the default
								// no-data string.
								if (!TextUtils.isEmpty(message)) {
									setEmptyText(Html.fromHtml(message));
								} else {
									setEmptyText(getString(R.string.velvilia_no_data));
								}

								// removeHead
								LogUtil.logDebug(TAG, "removeHead");
								if (headerView != null) {
									if (getListView().getAdapter() != null) {
										getListView().removeHeaderView(
												headerView);
										LogUtil.logInfo(TAG, "removed");
									}
									headerView = null;
								}

								if (pager != null) {
									bannerTimer.cancel();
									FragmentManager fm = getChildFragmentManager();
									FragmentTransaction transaction = fm
											.beginTransaction();
									List<Fragment> fragments = fm
											.getFragments();
									if (fragments != null) {
										for (int i = 0; i < fragments.size(); i++) {
											Fragment fragment = fragments
													.get(i);
											if (fragment != null) {
												transaction.remove(fragment);
											}
										}
									}
									transaction.commitAllowingStateLoss();
									pager = null;
								}
								indicator = null;
								removeFooter();
							}
						}

					} else {

						// The status message is shown only when VelviliaUtil is initialized and its
						// status is 0.
						if (VelviliaUtil.isConfigLoaded()
								&& VelviliaUtil.getAdsStatus() == 0) {
							setEmptyText(Html.fromHtml(VelviliaUtil.getAdsClosedMessage()));
						} else {
							setEmptyText(getString(R.string.velvilia_no_search_results));
						}

						// removeHead
						LogUtil.logDebug(TAG, "removeHead");
						if (headerView != null) {
							if (getListView().getAdapter() != null) {
								getListView().removeHeaderView(headerView);
								LogUtil.logInfo(TAG, "removed");
							}
							headerView = null;
						}

						if (pager != null) {
							bannerTimer.cancel();
							FragmentManager fm = getChildFragmentManager();
							FragmentTransaction transaction = fm
									.beginTransaction();
							List<Fragment> fragments = fm.getFragments();
							if (fragments != null) {
								for (int i = 0; i < fragments.size(); i++) {
									Fragment fragment = fragments.get(i);
									if (fragment != null) {
										transaction.remove(fragment);
									}
								}
							}
							transaction.commitAllowingStateLoss();
							pager = null;
						}
						indicator = null;
						removeFooter();
					}

					// Container Shown
					if (isResumed()) {
						setListShown(true);
					} else {
						setListShownNoAnimation(true);
					}
				}
			}
			// Cleared on every path that applies results, so refreshAds can load again.
			loading = false;
		}

		/**
		 * Runs on the background thread and fills the task's ads, banners, isOk, success and
		 * message fields.
		 */
		private ArrayList<AdItem> fetchAds() {
			String response;

			VelviliaUtil.loadConfig(activity);
			// If config is missing or the ad status is 0, it returns the empty list without a
			// request; isOk stays false, so onPostExecute shows the closed or no-results message.
			if (!VelviliaUtil.isConfigLoaded() || VelviliaUtil.getAdsStatus() == 0) {
				return ads;
			}
			VelviliaUtil.getVelviliaConnect(activity);
			response = VelviliaConnect.requestAdList();

			// Check if task has been interrupted
			if (isCancelled()) {
				LogUtil.logDebug(TAG, "isCancelled");
				// The views belong to the main thread, and are left alone once the view is gone.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (headerEnabled && getView() != null) {
							// removeHead
							LogUtil.logDebug(TAG, "removeHead");
							if (headerView != null) {
								if (getListView().getAdapter() != null) {
									getListView().removeHeaderView(headerView);
									LogUtil.logInfo(TAG, "removed");
								}
								headerView = null;
							}

							if (pager != null) {
								bannerTimer.cancel();
								FragmentManager fm = getChildFragmentManager();
								FragmentTransaction transaction = fm.beginTransaction();
								List<Fragment> fragments = fm.getFragments();
								if (fragments != null) {
									for (int i = 0; i < fragments.size(); i++) {
										Fragment fragment = fragments.get(i);
										if (fragment != null) {
											transaction.remove(fragment);
										}
									}
								}
								transaction.commitAllowingStateLoss();
								pager = null;
							}
							indicator = null;
							removeFooter();
						}
					}
				});
				return null;
			}

			try {
				JSONObject jObject = null;
				// The top-level object carries isok, while its data field is itself a JSON string
				// that is parsed a second time. Any exception is caught below; if isok was already
				// read as true, onPostExecute then shows no results.
				String json = response.trim();
				jObject = (JSONObject) new JSONTokener(json).nextValue();

				isOk = jObject.optBoolean("isok", false);
				if (isOk) {
					String dataStr = jObject.optString("data", "");
					jObject = (JSONObject) new JSONTokener(dataStr).nextValue();
					JSONArray jarr = jObject.optJSONArray("ptads");

					JSONArray jbanners = jObject.optJSONArray("banners");
					JSONArray jmustaids = jObject.optJSONArray("must_aids");
					AdItem app;
					// Ads listed in must_aids are always kept; others are kept only if
					// VelviliaUtil.isAdAvailable accepts them.
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject mApItem = jarr.getJSONObject(i).getJSONObject(
								"ad");
						app = new AdItem(mApItem);
						boolean b = VelviliaUtil.containsId(jmustaids, app.id);
						if (b) {
							ads.add(app);
						} else {
							b = VelviliaUtil.isAdAvailable(activity, app);
							if (b) {
								ads.add(app);
							}
						}
					}

					// Each banner contributes its task object; with no banners, the list keeps its
					// empty default and no header is built.
					if (jbanners != null && jbanners.length() != 0) {
						List<JSONObject> list = new ArrayList<JSONObject>();
						for (int i = 0; i < jbanners.length(); i++) {
							JSONObject banner = jbanners.getJSONObject(i)
									.getJSONObject("task");
							list.add(banner);
						}
						if (list.size() > 0) {
							banners = list;
						}
					}
					// Ascending by listOrder; for example, orders 3, 1, 2 become 1, 2, 3, and
					// Collections.sort keeps equal orders in their original sequence.
					Collections.sort(ads, new Comparator<AdItem>() {
						@Override
						public int compare(AdItem item1, AdItem item2) {
							if (item1.listOrder == item2.listOrder)
								return 0;
							return item1.listOrder > item2.listOrder ? 1 : -1;
						}
					});
					Collections.sort(banners, new Comparator<JSONObject>() {
						@Override
						public int compare(JSONObject item1, JSONObject item2) {
							int listOrder1 = 0;
							int listOrder2 = 0;
							try {
								listOrder1 = item1.getInt("listorder");
								listOrder2 = item2.getInt("listorder");
							} catch (JSONException e) {
								// A banner without an integer listorder compares as equal to the
								// other banner in that pair.
								LogUtil.logWarning(TAG, e.getMessage(), e);
								return 0;
							}
							if (listOrder1 == listOrder2)
								return 0;
							return listOrder1 > listOrder2 ? 1 : -1;
						}
					});

					// Stored for refreshAds to decide whether a reload is due.
					if (jObject.has("next_refresh")) {
						nextRefreshTime = jObject.optLong("next_refresh");
					}

					if (jObject.has("msg")) {
						message = jObject.optString("msg");
					}
				}
			} catch (Exception e) {
				success = false;
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
			return ads;
		}
	}

	/**
	 * Each onFinish advances the banner pager one page without animation and restarts the timer.
	 * Example: with 3 pages at page 2, it wraps to 0. With 1 page, it returns without restarting,
	 * so rotation stops until start is called again. With no pager or 0 pages, it only restarts.
	 */
	final class BannerRotateTimer extends CountDownTimer {
		public BannerRotateTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			LogUtil.logDebug(TAG, "onFinish");
			if (pager != null) {
				PagerAdapter adapter = pager.getAdapter();
				int count = adapter.getCount();
				if (count == 1) {
					LogUtil.logDebug(TAG, "CountDownTimer:onFinish");
					return;
				}
				if (count != 0) {
					int nextPage = pager.getCurrentItem();
					if (nextPage == count - 1) {
						pager.setCurrentItem(0, false);
					} else {
						pager.setCurrentItem(nextPage + 1, false);
					}
				}
			}
			this.start();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
