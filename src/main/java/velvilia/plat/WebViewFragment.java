/*
 * Fragment whose view holds a WebView, a progress bar and a back button. onCreateView configures
 * the WebView, and onActivityCreated calls loadPage unless pageLoaded is set. PageClient swaps the
 * progress bar and the WebView on page start and finish and keeps pageLoaded current. The back
 * button either reloads the start page and clears history after it finishes, using
 * clearHistoryPending, or calls listener.onShow. Image picking runs from onShowFileChooser through
 * startActivityForResult with request code 1 to onActivityResult, which hands the chosen Uris to
 * the stored callback.
 */
package velvilia.plat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.ResourceUtil;

/**
 * Hosts a WebView that loads the "url" argument, resolving relative paths against
 * VelviliaConstants.BASE_URL. Page script can reach JsBridge as "Methods".
 */
public class WebViewFragment extends Fragment {
	/**
	 * The url may be absolute or relative to BASE_URL. loadPage, the back button and
	 * shouldOverrideUrlLoading all read url and cat back from the arguments.
	 */
	public static WebViewFragment newInstance (String url, int cat) {
		WebViewFragment webViewFragment = new WebViewFragment();
		Bundle bundle=new Bundle();
		bundle.putString("url", url);
		bundle.putInt("cat", cat);
		webViewFragment.setArguments(bundle);
		return webViewFragment;
	}

	/**
	 * If still null in onActivityCreated, it is taken from the activity, then from this fragment,
	 * when either implements AdListener.
	 */
	public AdListener listener;
	private Activity activity;
	private WebView webView;
	/**
	 * True after onPageFinished; reset by onPageStarted, onCreateView and onDestroyView so that a
	 * fresh view triggers loadPage again.
	 */
	private boolean pageLoaded;
	private boolean clearHistoryPending;
	private ProgressBar progressBar;
	private static final String TAG = LogUtil.makeTag(WebViewFragment.class);
	/**
	 * Set by onShowFileChooser; each chooser result is delivered once and then cleared.
	 */
	private ValueCallback<Uri[]> uploadCallbacks;
	final private class DownloadHandler implements DownloadListener {
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// Every download is handed to an external ACTION_VIEW intent; a failure to start one
			// is logged rather than thrown.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			LogUtil.logVerbose(TAG, "****** " + mimetype);
			try{
				activity.startActivity(intent);
			} catch (Exception e) {
				LogUtil.logWarning (TAG, e.getMessage(), e);
			}
		}
	}
	private ValueCallback<Uri> uploadCallback;

	public final class JsBridge{

		@JavascriptInterface
		public String packageName() {
			try {
				return activity.getPackageName();
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
				// Script gets an empty string instead of an exception on failure.
				return "";
			}
		}
        @SuppressLint("NewApi")
		@JavascriptInterface
        public void setClipboard(String label, String text, String message) {
            LogUtil.logWarning(TAG, "setClipboard");

            ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(clip);

            if (!TextUtils.isEmpty(message)) {
            	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
		// Javascript版本
		@JavascriptInterface
		public int methodVersion() {
			int version = 1;
			return version;
		}
		@JavascriptInterface
		public void showError(String data){
			LogUtil.logWarning(TAG, "showError");
			VelviliaResponse mResponse=new VelviliaResponse(data);
			mResponse.checkResult(activity, "showError");
		}
		@JavascriptInterface
		public String toString(){
			// Annotated so that script calling toString() on the bridge receives "Methods".
			return "Methods";
		}
		@JavascriptInterface
		public int versionCode() {
			try {
				// Script receives -1 when the package info lookup fails.
				return activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), PackageManager.GET_RECEIVERS).versionCode;
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
				return -1;
			}
		}
		@JavascriptInterface
		public String versionName() {
			try {
				return activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), PackageManager.GET_RECEIVERS).versionName;
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
				return "";
			}
		}
	}
	private final class PageClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				// Waits 500 ms on the callback thread before revealing the page.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			progressBar.setVisibility(ProgressBar.GONE);
			if (webView != null) {
				webView.bringToFront();
				webView.setVisibility(View.VISIBLE);
				pageLoaded = true;
				// Clearing happens once the reloaded start page has finished, so it becomes the
				// only history entry.
				if (clearHistoryPending) {
					clearHistoryPending = false;
					webView.clearHistory();
				}
			}
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageLoaded = false;
			progressBar.bringToFront();
			progressBar.setVisibility(ProgressBar.VISIBLE);
			if (webView != null) {
				webView.setVisibility(View.GONE);
			}

		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			LogUtil.logWarning(TAG, String.format("errorCode:%s description:%s failingUrl:%s", errorCode, description,failingUrl));
			// Replaces the failed page with an inline message that shows the error code;
			// stopLoading runs first so the failed load does not continue.
			String error="<html><body><table width='100%' height='100%'  align='center'><tr> <td align='center'><p style='font-size:14px;'>数据加载失败,请检查网络("+errorCode+")</p></td></tr></table></body></html>";
			view.stopLoading();
			view.loadData(error, "text/html; charset=utf-8", null);
		}
		@Override
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
			LogUtil.logWarning(TAG, "onReceivedError request");
			// Only main-frame failures on API 23+ reach the error page; subresource errors such as
			// a missing image are only logged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (request.isForMainFrame()) {
					onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString()); 
				} else {
					LogUtil.logWarning(TAG, "onReceivedError isForMainFrame false");
				}
			}
		}
		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
			LogUtil.logWarning(TAG, "onReceivedSslError");
			handler.cancel(); // Reject pages with invalid SSL certificates
        }
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself, with no redirect to an
			// external app.
			if(!VelviliaUtil.isOnline(activity)){
				LogUtil.logInfo(TAG, "shouldOverrideUrlLoading:false");
				return false;
			}
			int cat=getArguments().getInt("cat");
			// When cat is 70, every navigation stays in the WebView without the checks below.
			if(cat==70){
				return false;
			}
			// Same-site URLs without ".apk" load here; others, e.g. BASE_URL + "x.apk" or another
			// host, go to an external viewer, or a toast appears if none resolves. Either way it
			// returns true, so the WebView does not navigate.
			if (url.startsWith(VelviliaConstants.BASE_URL) && !url.contains(".apk")) {
				view.loadUrl(url);
				return true;
			} else {
				LogUtil.logInfo(TAG, ".apk download");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (intent.resolveActivity(activity.getPackageManager()) != null) {
					activity.startActivity(intent);
					return true;
				} else {
					VelviliaUtil.showToast(activity, "手机没有应用支持此类型操作!");
					return true;
				}
			}
		}
	}
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		if (listener == null) {
			if (activity instanceof AdListener) {
				listener = (AdListener) activity;
			} else if (WebViewFragment.this instanceof AdListener) {
				listener = (AdListener) WebViewFragment.this;
			}
		}
		if (arg0 != null) {
			LogUtil.logInfo(TAG, "savedInstanceState ok");
		}
		// A view re-created after onDestroyView has pageLoaded false, so it loads again.
		if (!pageLoaded) {
			loadPage();
		}
	} 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Code 1 matches the startActivityForResult call in onShowFileChooser.
		if (requestCode == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// With no pending callback the result cannot be delivered, so a dialog is shown
				// and nothing else happens.
				if (uploadCallbacks == null) {
					VelviliaUtil.showMessageDialog(activity, "选取图片失败", "手机应用打开过多导致程序在取图片过程中被结束，请结束多余程序并清理内存后再选取图片!");
					return;
				} 
				Uri[] results = null;
				// A cancelled or empty result delivers null, which tells the WebView the chooser
				// ended without a file.
				if (resultCode == Activity.RESULT_OK && intent != null) {
					String dataString = intent.getDataString();
					ClipData clipData = intent.getClipData();
					if (clipData != null) {
						results = new Uri[clipData.getItemCount()];
						for (int i = 0; i < clipData.getItemCount(); i++) {
							ClipData.Item item = clipData.getItemAt(i);
							results[i] = item.getUri();
						}
	
	                }
	                // A single data URI replaces any list built from ClipData.
	                if (dataString != null)
	                    results = new Uri[]{Uri.parse(dataString)};
	            }
				// Clearing after delivery lets the next chooser call store a new callback.
				uploadCallbacks.onReceiveValue(results);
				uploadCallbacks = null;
			} else {
				if (uploadCallback == null) {
					VelviliaUtil.showMessageDialog(activity, "选取图片失败", "手机应用打开过多导致程序在取图片过程中被结束，请结束多余程序并清理内存后再选取图片!");
					return;
				}
				Uri result = null;
				if (intent != null && resultCode == Activity.RESULT_OK) {
					result = intent.getData();
				}
				uploadCallback.onReceiveValue(result);
	            uploadCallback = null;
			}
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Cached for the bridge, the clients and resource lookups, which all run after attach.
		activity=getActivity();
		LogUtil.logWarning(TAG, "onAttach context");
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Layout and view ids are resolved by resource name at runtime.
		View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "velvilia_html_frame"), container, false);
		view.findViewById(ResourceUtil.getViewId(activity, "velvilia_btnBack")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(webView==null){
					LogUtil.logInfo(TAG, "onHomeClick wv is null");
					return;
				}
				// 判断是否是主页
				String title = webView.getTitle();
				String curl=VelviliaUtil.normalizeUrl(webView.getUrl());
				LogUtil.logWarning(TAG, "curl:"+curl);
				String url =getArguments().getString("url");
				String tmp;
				// A relative start url is prefixed with BASE_URL, e.g. "home.html" becomes
				// BASE_URL + "home.html", then normalized to match curl.
				if (!url.startsWith("http")) {
					tmp = VelviliaConstants.BASE_URL + url;
				} else {
					tmp=url;
				}
				tmp=VelviliaUtil.normalizeUrl(tmp);
				// Reloads the start page only when there is history, a title, a connection, and
				// the current page differs from the start page; otherwise the listener decides
				// what back does.
				if(webView.canGoBack()&&(!TextUtils.isEmpty(title))&&VelviliaUtil.isOnline(activity)&&(!curl.equals(tmp))){
					loadPage();
					webView.clearHistory(); // 需要在onPageFinished清理，否则无效
					clearHistoryPending=true;
				}else{
					if(listener!=null){
						listener.onShow();
					}
				}
			}
		});
		progressBar=(ProgressBar)view.findViewById(ResourceUtil.getViewId(activity, "velvilia_pbweb"));
		// If a WebView from an earlier onCreateView remains, it is destroyed before being
		// replaced.
		if(webView!=null){
			webView.destroy();
		}
		webView = (WebView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_web"));
		pageLoaded=false;
		webView.setWebViewClient(new PageClient());
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();

		// js调用Android方法
		webView.addJavascriptInterface(new JsBridge(), "Methods");

		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);

		webSettings.setDomStorageEnabled(true);

		webView.setWebChromeClient(new WebChromeClient(){
            // For Android  >=5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.logWarning(TAG, "For Android  >= 5.0 file open");
                uploadCallbacks = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                // Only images are offered; the result returns through onActivityResult with code
                // 1.
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
                return true;
            }
		});
		webView.setDownloadListener(new DownloadHandler());
		return view;
	}
	@Override
	public void onDestroy() {
		LogUtil.logWarning(TAG, "onDestroy");
		if(webView!=null){
            webView.stopLoading();
            webView.clearCache(true);
            webView.destroyDrawingCache();
            webView.destroy();
			// Nulling the field makes the PageClient callbacks and the back button skip the
			// WebView.
			webView=null;
		}
		super.onDestroy();
		VelviliaUtil.releaseResources();
	}
	@Override
	public void onDestroyView() {
		// Forces loadPage on the next onActivityCreated.
		pageLoaded = false;
		super.onDestroyView();
	}
	private void loadPage(){
		int cat=getArguments().getInt("cat");
		String url=getArguments().getString("url");
		if(cat!=70){
			// The plat key is appended to the end, so "list?mk=" becomes "list?mk=" + key; with
			// cat 70 this is skipped.
			if(url.contains("mk=")){
				url=url+DeviceInfoCollector.getPlatKey();
			}
		}
		// Appends a tt=<current millis> cache-buster with "&" when a query already exists, e.g.
		// "page?id=3&tt=<millis>", otherwise with "?".
		String murl=url.indexOf("?")!=-1?(url+"&tt="+System.currentTimeMillis()):url+"?tt="+System.currentTimeMillis();
		if(VelviliaUtil.isOnline(activity)){
			if(murl.startsWith("http")){
				webView.loadUrl(murl);
			}else{
				webView.loadUrl(VelviliaConstants.BASE_URL+murl);
			}
		}else{
			LogUtil.logWarning(TAG, "setPage:"+"isOnline");
			webView.stopLoading();
			// Same inline error page as onReceivedError, with code 0 for the offline case.
			String error="<html><body><table width='100%' height='100%'  align='center'><tr> <td align='center'><p style='font-size:14px;'>数据加载失败,请检查网络(0)</p></td></tr></table></body></html>";
			webView.loadData(error, "text/html; charset=utf-8", null);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
