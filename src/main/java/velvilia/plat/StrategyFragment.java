/*
 * Shows the detail screen for one CheckItem passed in the arguments under "dps". If the item is
 * not loaded yet, a DetailLoadTask fetches it by id in the background and merges the JSON reply
 * into it. showDetail then fills the header (icon, name, HTML description, action button) and
 * loads a page into the WebView from a URL, a custom callback label or inline HTML. The lifecycle
 * methods share the fields detail, loading, pageLoaded and loadTask: onActivityCreated and
 * onResume start a task only while loading is false, and onDestroyView and onResume cancel it.
 * User actions and load outcomes are reported to an AdListener.
 */
package velvilia.plat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import velvilia.plat.util.AppBootstrap;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;
import velvilia.plat.util.ResourceUtil;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Every resource lookup goes through the activity field, so onAttach must run before onCreateView
 * and before the load task.
 */
public class StrategyFragment extends Fragment {

    private static final String TAG = LogUtil.makeTag(StrategyFragment.class);

    private HtmlTextView promoView;
    View bodyView;
    LinearLayout emptyLayout;
    ProgressBar emptyProgress;
    TextView emptyText;
    /**
     * Set by the host, or filled in onActivityCreated from the activity or this fragment when
     * either implements AdListener; every call site checks it for null.
     */
    public AdListener listener;

    /**
     * Replaced from saved state in onActivityCreated and from the host intent in onResume, and
     * filled in place by fromJson when a load succeeds.
     */
    protected CheckItem detail;
    private WebView webView;
    ProgressBar webProgress;
    private TextView nameView;

    private ImageView iconView;

    /**
     * True once the WebView finishes a page. showDetail loads content only while this is false, so
     * repeated onResume calls do not reload the page.
     */
    private boolean pageLoaded;
    /**
     * Prevents a second DetailLoadTask from starting. It is set when a task starts and cleared on
     * completion, on a null result or on cancellation.
     */
    private boolean loading;
    private Button statusButton;
    private AsyncTask<String, Void, VelviliaResponse> loadTask;
    RelativeLayout bottomLayout;
    Activity activity;

    /**
     * The item is stored under "dps", the same key that onActivityCreated reads and that onResume
     * and onSaveInstanceState write.
     */
    public static StrategyFragment newInstance(CheckItem param) {
        StrategyFragment fragment = new StrategyFragment();
        Bundle args = new Bundle();

        args.putParcelable("dps", param);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs the views from onCreateView and a loaded item; an unloaded item only logs a warning
     * and leaves the views untouched.
     */
    private void showDetail() {
        if (!detail.isLoaded()) {
            LogUtil.logWarning(TAG,
                    "init is not isLoader");
            return;
        }
        bodyView.setVisibility(View.VISIBLE);
        // adItem decides the bottom bar: when it is present, the header and button are filled and
        // the bar is shown; when it is null, the bar is hidden.
        final AdItem adItem = detail.adItem;
        if (adItem != null) {
            // A null or empty icon URL uses the bundled thumbnail directly. Otherwise Picasso fits
            // the image to iconView and shows the same thumbnail while loading and on error.
            if (!TextUtils.isEmpty(adItem.icon)) {
                PicassoHolder.getPicasso(activity).load(adItem.icon)
                        .fit()
                        .placeholder(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
                        .error(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
                        .into(iconView);
            } else {
                iconView.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"));
            }
            nameView.setText(adItem.name);
            promoView.setHtml(adItem.description, new HtmlHttpImageGetter(promoView));
            // The listener gets a new AdItem with only id, cpl and timestamp copied, not the
            // original. The event report runs on every click, even when there is no listener.
            statusButton.setOnClickListener(new Button.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (listener != null) {
                        AdItem installedAd = new AdItem();
                        installedAd.id = adItem.id;
                        installedAd.cpl = adItem.cpl;
                        installedAd.timestamp = adItem.timestamp;
                        listener.onAdInstalled(installedAd);
                    }

                    HashMap<String, String> hashMap =  new HashMap<>();
                    hashMap.put("key", "gonglue_cpl");
                    VelviliaUtil.reportEvent(activity, hashMap);
                }
            });
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Source order: detail.url when isHttpUrl accepts it. A non-empty non-http url is replaced
        // by the custom callback's label, and nothing loads if there is no callback or the label
        // is empty. An empty url loads detail.html inline with a null base URL.
        if (!pageLoaded) {
            String url = detail.url;
            if (!TextUtils.isEmpty(url)) {
                if (VelviliaUtil.isHttpUrl(url)) {
                    webView.loadUrl(url);
                } else {
                    Labeled customCallback = VelviliaConnect.getCustomCallback();
                    if (customCallback != null) {
                        url = customCallback.getLabel();
                        if (!TextUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                    }
                }
                LogUtil.logWarning(TAG, url);
            } else {
                webView.loadDataWithBaseURL(null,
                        detail.html, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialisation uses the activity stored in onAttach and runs before the load task below
        // can start.
        AppBootstrap.initialize(activity);

        if (listener == null) {
            if (activity instanceof AdListener) {
                listener = (AdListener) activity;
            } else if (this instanceof AdListener) {
                listener = (AdListener) this;
            }
        }
        // The arguments give the default item and saved state overrides it when present. A
        // restored null item makes the fragment call onShow and return without loading.
        detail = getArguments().getParcelable("dps");
        if (savedInstanceState != null) {
            LogUtil.logError(TAG,
                    "recover savedInstanceState ok");
            detail = savedInstanceState.getParcelable("dps");
            if (detail == null) {
                LogUtil.logInfo(TAG,
                        "recover savedInstanceState ok dps is null");
                if (listener != null) listener.onShow();
                return;
            } else {
                LogUtil.logInfo(TAG,
                        "recover savedInstanceState ok dps is not null");

                // The restored refreshFlag is cleared to 0 before the load check below.
                detail.refreshFlag = 0;
            }
        }

        // Starts a fetch only if none is running and the item is not loaded. An item that is
        // already loaded is shown later by onResume through showDetail.
        if (!this.loading && !detail.isLoaded()) {
            this.loading = true;
            loadTask = new DetailLoadTask();
            loadTask.execute(
                    String.valueOf(detail.id));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView, showDetail and the task all resolve resources through
        // this field.
        activity = getActivity();
        LogUtil.logWarning(TAG,
                "onAttach context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.logWarning(TAG,
                "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(ResourceUtil.getLayoutId(activity, "velvilia_detail_gonglue"), container, false);

        bodyView = rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_body"));

        bottomLayout = (RelativeLayout)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_linearLayoutBottom"));

        emptyLayout = (LinearLayout)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_empty"));
        emptyProgress = (ProgressBar)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_emptyProgress"));
        emptyText = (TextView)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_emptyText"));

        iconView = (ImageView)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_imageViewIcon"));
        nameView = (TextView)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_textViewName"));
        promoView = (HtmlTextView)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_textViewPromo"));

        statusButton = (Button)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_status"));

        // The webView field outlives onDestroyView, so an older WebView is destroyed before the
        // new one is bound. Resetting pageLoaded makes showDetail load into the new view.
        if (webView != null) {
            webView.destroy();
        }
        webView = (WebView)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_webview"));
        pageLoaded = false;

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logWarning(TAG,
                        "onPageStarted:" + url);
                // Only http loads swap the WebView for webProgress; other loads leave visibility
                // alone but still reset pageLoaded.
                if (VelviliaUtil.isHttpUrl(url)) {
                    webProgress.setVisibility(View.VISIBLE);
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                }
                pageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogUtil.logWarning(TAG,
                        "onPageFinished " + url);
                if (VelviliaUtil.isHttpUrl(url)) {
                    SystemClock.sleep(500);
                    webProgress.setVisibility(View.GONE);
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
                pageLoaded = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logWarning(TAG,
                        "shouldOverrideUrlLoading:" + url);
                // Returning false lets the WebView follow every link itself, with the URL only
                // logged.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                LogUtil.logWarning(TAG,
                        "onReceivedError");
                LogUtil.logWarning(TAG,
                        String.format("errorCode:%s description:%s failingUrl:%s",errorCode,description,failingUrl));

                // Builds a small centred page whose message ends with errorCode in parentheses.
                // stopLoading halts the failed load before this page replaces it.
                String data = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"application/xhtml+xml; charset=utf-8\" />\n<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>\n</head>\n<body><table width='100%' height='100%'  align='center'><tr> <td align='center'><p style='font-size:14px;'>\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc("
                        + errorCode + ")</p></td></tr></table></body>\n</html>";
                view.stopLoading();
                view.loadData(data, "text/html; charset=utf-8", null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.logWarning(TAG,
                        "onReceivedError request");
                // On API 23 and above, only main-frame errors go to the older overload, so a
                // failed subresource keeps the page. Below M this overload only logs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (request.isForMainFrame()){
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),request.getUrl().toString());
                    }else{
                        LogUtil.logWarning(TAG,
                                "onReceivedError isForMainFrame false");
                    }
                }

            }
        });

        webProgress = (ProgressBar)rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_webview_load"));

        View btnCancel = rootView.findViewById(ResourceUtil.getViewId(activity, "velvilia_btnBack"));
        btnCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only notifies the listener; it does not pop the fragment here.
                if (listener != null) listener.onShow();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {

        LogUtil.logWarning(TAG,
                "onDestroy");

        // The WebView is stopped, its cache cleared and then destroyed. Setting it to null makes
        // onCreateView and the client callbacks skip it.
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
        VelviliaUtil.releaseResources();
    }

    @Override
    public void onDestroyView() {

        LogUtil.logWarning(TAG,
                "onDestroyView");
        // Cleared so that a recreated view loads its page again in showDetail.
        pageLoaded = false;

        // An unfinished task is cancelled with interruption and loading is cleared so that the
        // next start can run. The reference is dropped in either case.
        if (loadTask != null) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                this.loading = false;
                LogUtil.logWarning(TAG,
                        "mAsyncTask cancel:" + loadTask.cancel(true));

            } else {
                LogUtil.logWarning(TAG,
                        "AsyncTask.Status.FINISHED");
            }
            loadTask = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.logWarning(TAG,
                "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.logWarning(TAG,
                "onResume");

        // When the host intent carries isNewIntent=true, it holds a new item. Any running load is
        // cancelled, detail is taken from the intent and copied into the arguments, and the flag
        // is reset so this runs once per intent.
        if (activity.getIntent().getBooleanExtra("isNewIntent",false)){
            LogUtil.logWarning(TAG,
                    "onResume newIntent");
            if (loadTask != null) {
                if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
                {
                    this.loading = false;
                    LogUtil.logWarning(TAG,
                            "onResume mAsyncTask cancel:" + loadTask.cancel(true));

                } else {
                    LogUtil.logWarning(TAG,
                            "onResume AsyncTask.Status.FINISHED");
                }
                loadTask = null;
            }

            detail = activity.getIntent().getParcelableExtra("dps");
            pageLoaded = false;
            getArguments().putParcelable("dps",detail);
            activity.getIntent().putExtra("isNewIntent",false);
        }

        // A null item shows nothing. An unloaded item starts a fetch unless one is running and
        // returns, and onPostExecute calls showDetail later. A loaded item is shown directly.
        if (detail == null) {
            LogUtil.logInfo(TAG, "WARN WARN WARN !!!");
            return;
        } else if (!detail.isLoaded()) {

            LogUtil.logWarning(TAG,
                    "onResume is not isLoader");
            if (!this.loading) {
                LogUtil.logWarning(TAG,
                        "onResume LoadTask");
                this.loading = true;
                loadTask = new DetailLoadTask();
                loadTask.execute(
                        String.valueOf(detail.id));
            }
            return;
        }

        showDetail();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null item is saved; on restore, a missing "dps" yields null, and
        // onActivityCreated then calls onShow.
        if (detail != null) {
            outState.putParcelable("dps", detail);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The task reads the id from detail.id, not from the string passed to execute. onPreExecute
     * and onPostExecute update views on the main thread.
     */
    private final class DetailLoadTask extends AsyncTask<String, Void, VelviliaResponse> {

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            // Shows the loading state: the empty panel with a spinner and loading text, with the
            // body and bottom bar hidden.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyProgress.setVisibility(View.VISIBLE);
            emptyText.setText(ResourceUtil.getString(activity, "velvilia_loading"));
            bodyView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

        @Override
        protected final VelviliaResponse doInBackground(String... params) {
            // Sets up the connection from the activity before the detail request for detail.id.
            VelviliaUtil.getVelviliaConnect(activity);
            String responseString = VelviliaConnect.requestDetail(detail.id);

            VelviliaResponse br = new VelviliaResponse(responseString);
            // Cancellation is checked only after requestDetail returns. A cancelled result is
            // dropped as null.
            if (isCancelled()) {
                LogUtil.logWarning(TAG,
                        "isCancelled");
                br = null;
            }
            return br;
        }

        @Override
        protected final void onPostExecute(VelviliaResponse br) {
            // A null result comes only from a cancelled fetch; loading is cleared so a later start
            // can run.
            if (br == null) {
                loading = false;
                LogUtil.logWarning(TAG, "br is null");
                return;
            }

            // Stays true unless the reply parses and open is 1. An unsuccessful response or any
            // exception, such as a missing "dp", leads to the no-results state.
            boolean noResult = true;

            if (br.success) {
                try {
                    JSONTokener tokener = new JSONTokener(br.body);
                    // A top-level value that is not an object fails the cast, and the catch below
                    // handles it.
                    JSONObject jo = (JSONObject) tokener.nextValue();
                    String msg = jo.optString("msg");
                    int dlg = jo.optInt("dlg");
                    int open = jo.optInt("open");
                    // dlg chooses how msg is shown: 1 opens a dialog with a fixed title, 2 shows a
                    // toast, and any other value shows nothing. This runs before open is checked,
                    // so a message can come with either outcome.
                    if (dlg == 1) {
                        VelviliaUtil.showMessageDialog(activity, "温馨提示", msg);
                    } else if (dlg == 2) {
                        VelviliaUtil.showToast(activity, msg);
                    }

                    // open=1 merges dp.deep into detail, hides the loading panel and resets
                    // pageLoaded so showDetail loads the fresh page. For example,
                    // {"open":1,"dlg":2,"msg":"m","dp":{"deep":{...}}} shows a toast, then the
                    // detail. Any other value, including a missing key (optInt gives 0), calls
                    // onClose and returns early.
                    if (open == 1) {

                        JSONObject dp = jo.getJSONObject("dp");
                        JSONObject deep = dp.getJSONObject("deep");

                        detail.fromJson(deep);

                        emptyLayout.setVisibility(View.GONE);
                        emptyProgress.setVisibility(View.GONE);
                        emptyText.setText("");

                        bodyView.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);

                        pageLoaded = false;
                        showDetail();
                    } else {
                        if (listener != null) 
                            listener.onClose();
                        return;
                    }
                    noResult = false;

                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }
            
            // The empty panel from onPreExecute stays visible, with the spinner replaced by the
            // no-results text.
            if (noResult) {
                String errorText = ResourceUtil.getString(activity, "velvilia_no_search_results");

                emptyProgress.setVisibility(View.GONE);
                emptyText.setText(errorText);
                bodyView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }

            // Reached after both success and failure; the open≠1 branch returned earlier.
            loading = false;
        }
    }
}
