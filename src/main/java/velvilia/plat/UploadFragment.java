/*
 * Builds a screen where the user picks up to four images into a two-column grid of tiles, then
 * uploads them (with optional typed answers) in a background task and passes the server's reply to
 * a listener. onCreateView binds the views, and onActivityCreated reads the "dps" argument into
 * dpInfo, fills the header, guide HTML and sample images, and adds the first empty tile. Each
 * tile's tag is its grid index and is also the request code given to startActivityForResult.
 * onActivityResult turns the picked URIs into file paths, filters them, decodes thumbnails into
 * selectedPictures keyed by tile index, and appends tiles; removing a tile renumbers every tag and
 * key so that index and key stay equal. UploadTask reads dpInfo and selectedPictures, so it can
 * only start after onActivityCreated has run.
 */
package velvilia.plat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import velvilia.plat.util.AppBootstrap;
import velvilia.plat.util.ImageItem;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.PicassoHolder;
import velvilia.plat.util.ResourceUtil;

import com.squareup.picasso.Callback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class UploadFragment extends Fragment
{
	static final String LOG_TAG = LogUtil.makeTag(UploadFragment.class);
	/**
	 * Set from the "dps" argument in onActivityCreated. Its inputHints decide whether a text
	 * dialog comes before the upload, and its id is sent with the upload.
	 */
	protected CheckItem dpInfo;
	/**
	 * Assigned in onAttach and used as the context for every view, resource lookup and toast here.
	 */
	Activity activity;
	/**
	 * Filled in onActivityCreated only while still null, from the activity or this fragment if
	 * either implements AdListener. It can stay null, so every use checks it first.
	 */
	public AdListener listener;
	private ScrollView scrollView;
	private TextView titleView;
	private ImageView iconView;
	private HtmlTextView guideText;
	private TextView warningView;
	/**
	 * Child i is a FrameLayout whose child 0 is the upload icon and child 1 is the ready (remove)
	 * icon, both tagged i; the click handlers and onActivityResult rely on this order.
	 */
	private GridLayout container;
	private LinearLayout emptyContainer;
	/**
	 * Replaced each time showInputDialog runs; the dialog's submit handler reads its EditText
	 * children back from here.
	 */
	private LinearLayout inputsLayout;
	private LinearLayout bottomLayout;
	private TextView actionButton;
	/**
	 * Holds the most recently started upload so that onDestroyView can cancel it.
	 */
	private AsyncTask<String, Void, VelviliaResponse> uploadTask;
	/**
	 * Key is the tile index; the value holds the file path and decoded thumbnail. A tile that is
	 * still empty has no entry.
	 */
	private SparseArray<ImageItem> selectedPictures = new SparseArray<>();

	/**
	 * Target bounds given to loadThumbnail for the on-screen decode; it swaps them for landscape
	 * images.
	 */
	private int picWidth = 400;
	private int picHeight = 800;//LOAD MAX PIC HEIGHT

	@TargetApi(19)
	private static String getRealPathFromUri(Context context, Uri uri) {
		LogUtil.logVerbose(LOG_TAG + " File -",
			"Authority: " + uri.getAuthority() +
				", Fragment: " + uri.getFragment() +
				", Port: " + uri.getPort() +
				", Query: " + uri.getQuery() +
				", Scheme: " + uri.getScheme() +
				", Host: " + uri.getHost() +
				", Segments: " + uri.getPathSegments().toString()
		);
		Uri contentUri = null;
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String type = split[0];

				// A type other than "primary" leaves this branch without a return, so the method
				// reaches the final null.
				if ("primary".equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				final String id = DocumentsContract.getDocumentId(uri);
				contentUri = ContentUris.withAppendedId(
					Uri.parse("content://downloads/public_downloads"),
					Long.valueOf(id)
				);
				return queryDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];

				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {

			// For this authority the last path segment is returned as the path, with no provider
			// query.
			if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
				return uri.getLastPathSegment();
			}
			return queryDataColumn(context, uri, null, null);
		}
		// File
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Returns the DATA column of the first row matching the selection, or null when the cursor is
	 * null or empty. The DATA constant has the same value across MediaStore tables, so image and
	 * audio rows resolve too. The finally block closes the cursor even if getColumnIndexOrThrow
	 * throws.
	 */
	private static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = MediaStore.Video.VideoColumns.DATA;
		final String[] projection = {column};
		try {
			cursor = context.getContentResolver().query(
				contentUri,
				projection,
				selection,
				selectionArgs,
				null);
			if (cursor != null && cursor.moveToFirst()) {
				final int columnIndex = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(columnIndex);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 */
	public static UploadFragment newInstance(CheckItem dps, int from)
	{
		// Arguments are read back later: "dps" in onActivityCreated and "from" in
		// UploadTask.doInBackground.
		UploadFragment fragment = new UploadFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("dps", dps);
		bundle.putInt("from", from);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Decodes in two passes: first a bounds-only pass for size and MIME type, then a sampled pass
	 * for the displayed bitmap. For landscape sources the target box is swapped; for example, a
	 * 3000x2000 image with the defaults 400x800 is sampled against 800x400. The item's sampleSize
	 * is computed separately against VelviliaUtil.uploadMaxWidth/Height with the same swap. width
	 * and height keep the original source dimensions.
	 */
	private static ImageItem loadThumbnail(String filePath, int width, int height)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Decode image size
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		String imageType = options.outMimeType;
		LogUtil.logWarning(LOG_TAG, "imageType:" + imageType);
		if (imageWidth > imageHeight)
		{
			LogUtil.logWarning(LOG_TAG, "width>height");
		}
		// Width and height are swapped as targets when the image is wider than tall, so the long
		// side is compared with the long bound.
		options.inSampleSize = VelviliaUtil.calculateInSampleSize(imageWidth, imageHeight, imageWidth > imageHeight ? height : width, imageWidth > imageHeight ? width : height);
		options.inJustDecodeBounds = false;
		ImageItem thumbnailItem = new ImageItem();
		thumbnailItem.url = filePath;
		thumbnailItem.bitmap = BitmapFactory.decodeFile(filePath, options);

		int tmpWidth = imageWidth > imageHeight ? VelviliaUtil.uploadMaxHeight : VelviliaUtil.uploadMaxWidth,
			tmpHeight = imageWidth > imageHeight ? VelviliaUtil.uploadMaxWidth : VelviliaUtil.uploadMaxHeight;
		if (imageWidth > imageHeight)
		{
			LogUtil.logWarning(LOG_TAG, "width>height");
		}

		// Stored on the item rather than applied here, so it is kept separate from the display
		// sample size above.
		thumbnailItem.sampleSize = VelviliaUtil.calculateInSampleSize(imageWidth, imageHeight, tmpWidth, tmpHeight);
		thumbnailItem.width = imageWidth;
		thumbnailItem.height = imageHeight;
		return thumbnailItem;
	}

	/**
	 * Shared by every tile's upload icon and by bottomLayout. Tile tags are grid indexes, while
	 * the bottom button carries tag 100.
	 */
	View.OnClickListener addClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int tag = (int) v.getTag();
			// Upload branch. The debounce drops rapid repeat taps so that two tasks are not
			// started.
			if (tag == 100)
			{
				if (VelviliaUtil.isFastClick()) return;
				String[] uploadKeys = dpInfo.inputHints;
				// With hints present, the dialog collects the text and its submit button starts
				// the task; without hints, the upload starts at once with a null array.
				if (uploadKeys != null && uploadKeys.length > 0)
				{
					showInputDialog(activity);
				}
				else
				{
					uploadTask = new UploadTask(null);
					uploadTask.execute();
				}
				return;
			}
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			if (intent.resolveActivity(activity.getPackageManager()) != null)
			{//resolveActivity是为了获取Activity而不会引起ActivityNotFoundException
				// Multi-select is offered only on an empty tile. Re-picking a filled tile replaces
				// just that tile, because extra images are always placed after the tapped one.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
				{
					FrameLayout frameLayout = (FrameLayout) container.getChildAt(tag);
					ImageView readyIcon = (ImageView) frameLayout.getChildAt(1);
					if (readyIcon.getVisibility() != View.VISIBLE)
					{
						intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
					}
				}
				// The tile index is the request code, so onActivityResult knows which tile to
				// fill.
				startActivityForResult(intent, tag);

			}
			else
			{
				Toast.makeText(activity, "手机不支持或者不存在相册APP，请检查后再重试！", Toast.LENGTH_LONG)
					.show();
			}
		}
	};

	View.OnClickListener removeClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int tag = (int) v.getTag();
			//remove from map
			selectedPictures.remove(tag);
			container.removeViewAt(tag);
			//adjust children
			int tmpHeight = VelviliaUtil.dpToPx(activity, 200);
			int pad = VelviliaUtil.dpToPx(activity, 10);
			int tmpWidth = (int) ((VelviliaUtil.getScreenSize(getActivity()).x - VelviliaUtil.dpToPx(activity, 37)) / 2.0f);
			int count = container.getChildCount();
			for (int i = 0; i < count; i++)
			{
				FrameLayout frameLayout = (FrameLayout) container.getChildAt(i);
				ImageView uploadIcon = (ImageView) frameLayout.getChildAt(0);
				int oldTag = (int) uploadIcon.getTag();

				ImageItem item = selectedPictures.get(oldTag);
				String uri = null;
				if (item != null)
				{
					uri = item.url;
				}
				// i never exceeds oldTag, so putting at key i cannot overwrite an entry that a
				// later child still has to read.
				selectedPictures.remove(oldTag);
				if (!TextUtils.isEmpty(uri))
				{
					selectedPictures.put(i, item);
				}

				uploadIcon.setTag(i);
				ImageView readyIcon = (ImageView) frameLayout.getChildAt(1);
				readyIcon.setTag(i);

				GridLayout.LayoutParams params = new GridLayout.LayoutParams();
				params.width = tmpWidth;
				params.height = tmpHeight;
				// Odd indexes are the right-hand column and get a left gap; margins must be redone
				// because a tile may have changed columns.
				if (i % 2 != 0)
				{
					params.setMargins(pad, pad, 0, 0);
				}
				else
				{
					params.setMargins(0, pad, 0, 0);
				}
				frameLayout.setLayoutParams(params);
			}
			//add one view for empty
			int children = container.getChildCount();
			// An empty grid gets tile 0 back. If the last tile is filled, an empty tile is
			// appended; this gives a full four-tile grid a free slot again after a removal.
			if (children == 0)
			{
				addPictureView(0);
			}
			else
			{
				FrameLayout frameLayout = (FrameLayout) container.getChildAt(children - 1);
				ImageView readyIcon = (ImageView) frameLayout.getChildAt(1);
				if (readyIcon.getVisibility() == View.VISIBLE)
				{
					addPictureView(children);
				}
			}
		}
	};

	/**
	 * Adds an empty tile at the grid's end. Width is half of the screen width minus 37dp; for
	 * example, a 1080px screen at density 3 gives (1080-111)/2 = 484px. Height is 200dp. The inner
	 * icon is 2px shorter with 1px margins, so the frame's background shows as a border once it is
	 * coloured. The ready icon stays hidden until a picture fills the tile.
	 */
	private void addPictureView(int tag)
	{
		int tmpHeight = VelviliaUtil.dpToPx(activity, 200);
		int pad = VelviliaUtil.dpToPx(activity, 10);
		int tmpWidth = (int) ((VelviliaUtil.getScreenSize(getActivity()).x - VelviliaUtil.dpToPx(activity, 37)) / 2.0f);

		FrameLayout frameLayout = new FrameLayout(activity);

		FrameLayout.LayoutParams dottedLineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tmpHeight - 2);
		dottedLineParams.setMargins(1, 1, 1, 1);

		ImageView uploadIcon = new ImageView(activity);
		uploadIcon.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_icon_upload"));
		uploadIcon.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_dotted_line"));
		uploadIcon.setScaleType(ImageView.ScaleType.CENTER);
		uploadIcon.setTag(tag);
		uploadIcon.setOnClickListener(addClickListener);

		FrameLayout.LayoutParams readyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		readyParams.gravity = Gravity.RIGHT | Gravity.TOP;
		readyParams.setMargins(0, VelviliaUtil.dpToPx(activity, 4), VelviliaUtil.dpToPx(activity, 4), 0);
		ImageView readyIcon = new ImageView(activity);
		readyIcon.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_icon_ready"));
		readyIcon.setTag(tag);
		readyIcon.setVisibility(View.GONE);
		readyIcon.setOnClickListener(removeClickListener);

		frameLayout.addView(uploadIcon, dottedLineParams);
		frameLayout.addView(readyIcon, readyParams);

		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		params.width = tmpWidth;
		params.height = tmpHeight;
		if (tag % 2 != 0)
		{
			params.setMargins(pad, pad, 0, 0);
		}
		else
		{
			params.setMargins(0, pad, 0, 0);
		}
		container.addView(frameLayout, params);
	}

	/**
	 * Opens a bottom-anchored dialog with one EditText per entry of dpInfo.inputHints; submit
	 * starts UploadTask with the typed values in hint order.
	 */
	public final void showInputDialog(Activity context)
	{
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		try
		{
			// show() runs before setContentView because an AlertDialog installs its own content
			// when first shown, which would replace a layout set earlier.
			dialog.show();
		}
		catch (Exception e)
		{
			LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
		}
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(ResourceUtil.getLayoutId(activity, "velvilia_dialog_input"));
		// AlertDialog sets this flag when it sees no editable view, which would keep the soft
		// keyboard away from the EditTexts added below.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		inputsLayout = (LinearLayout) window.findViewById(ResourceUtil.getViewId(activity, "velvilia_inputs_layout"));
		String[] placeHolders = dpInfo.inputHints;
		if (placeHolders != null && placeHolders.length > 0)
		{
			for (int i = 0; i < placeHolders.length; i++)
			{
				EditText editText = new EditText(context);
				LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VelviliaUtil.dpToPx(context, 40));
				editTextParams.setMargins(0, VelviliaUtil.dpToPx(context, 5), 0, VelviliaUtil.dpToPx(context, 5));
				editText.setLayoutParams(editTextParams);
				editText.setGravity(Gravity.CENTER);
				// The hint also serves as the toast text when the field is left empty; each field
				// is capped at 50 characters.
				editText.setHint(placeHolders[i]);
				editText.setMaxLines(1);
				editText.setSingleLine(true);
				editText.setTextSize(15);
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
				editText.setBackgroundResource(ResourceUtil.getDrawableId(activity, "velvilia_edittext_bg"));
				inputsLayout.addView(editText);
			}
		}

		window.findViewById(ResourceUtil.getViewId(activity, "velvilia_cancel"))
			.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						if (dialog.isShowing()) dialog.dismiss();
					}
					catch (Exception e)
					{
						LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
					}

				}
			});
		window.findViewById(ResourceUtil.getViewId(activity, "velvilia_btnaction"))
			.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						if (VelviliaUtil.isFastClick()) return;

						String[] placeHolders = dpInfo.inputHints;
						JSONArray jsonArray = new JSONArray();
						List<EditText> editTexts = new ArrayList<>();
						// EditText children are collected in layout order, which matches the order
						// of the hints they were built from.
						for (int i = 0; i < inputsLayout.getChildCount(); i++)
						{
							View view = inputsLayout.getChildAt(i);
							if (view != null && view instanceof EditText)
							{
								editTexts.add((EditText) view);
							}
						}
						for (int i = 0; i < dpInfo.inputHints.length; i++)
						{
							String text = editTexts.get(i).getText().toString().trim();
							// The first empty trimmed field shows its hint and leaves the dialog
							// open; nothing is sent.
							if (TextUtils.isEmpty(text))
							{
								VelviliaUtil.showToast(activity, placeHolders[i]);
								return;
							}
							else
							{
								jsonArray.put(text);
							}
						}
						// The dialog is dismissed before the task starts; any exception in this
						// handler is logged, and the upload then does not start.
						if (dialog.isShowing()) dialog.dismiss();
						uploadTask = new UploadTask(jsonArray);
						uploadTask.execute();
					}
					catch (Exception e)
					{
						LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
					}

				}
			});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		LogUtil.logWarning(LOG_TAG, "onActivityCreated");
		AppBootstrap.initialize(activity);
		if (listener == null)
		{
			if (activity instanceof AdListener)
			{
				listener = (AdListener) activity;
			}
			else if (this instanceof AdListener)
			{
				listener = (AdListener) this;
			}
		}
		if (savedInstanceState != null)
		{
			LogUtil.logInfo(LOG_TAG, "savedInstanceState ok");
		}
		// Everything below reads dpInfo, so it has to be loaded first.
		dpInfo = getArguments().getParcelable("dps");
		LogUtil.logWarning(LOG_TAG, "init");
		scrollView.setVisibility(View.VISIBLE);
		titleView.setText(dpInfo.title);
		if (!TextUtils.isEmpty(dpInfo.iconUrl))
		{
			PicassoHolder.getPicasso(activity).load(dpInfo.iconUrl).fit()
				.placeholder(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
				.error(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
				.into(iconView);
		}
		else
		{
			iconView.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"));
		}
		// Joins a fixed grey label with dpInfo.uploadTip in a second colour.
		warningView.setText(Html.fromHtml("<font color=\"#666666\">选择图片</font> <font color=\"#1B587C\">" + dpInfo.uploadTip + "</font>"));
		if (!TextUtils.isEmpty(dpInfo.guideHtml))
			guideText.setHtml(dpInfo.guideHtml, new HtmlHttpImageGetter(guideText));

		// The grid always starts with one empty tile at index 0.
		addPictureView(0);

		// Each sample image sits in its own LinearLayout with a 460dp minimum height and shows a
		// placeholder until Picasso loads it. Only on success is the border colour applied to the
		// layout, and it shows through the image's 1px margins.
		emptyContainer.removeAllViews();
		String[] imageArray = dpInfo.sampleImages;
		if (imageArray != null && imageArray.length > 0)
		{
			int pxMarginTop = VelviliaUtil.dpToPx(activity, 10);
			final Context applicationContext = activity.getApplicationContext();
			for (int i = 0; i < imageArray.length; i++)
			{
				final LinearLayout layout = new LinearLayout(activity);
				LinearLayout.LayoutParams lpImgParams =
					new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
					);
				lpImgParams.setMargins(1, 1, 1, 1);

				final ImageView imageView = new ImageView(activity);
				imageView.setAdjustViewBounds(true);
				imageView.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"));
				imageView.setLayoutParams(lpImgParams);
				layout.addView(imageView);
				layout.setMinimumHeight(VelviliaUtil.dpToPx(activity, 460));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				if (i > 0)
					params.setMargins(0, pxMarginTop, 0, 0);
				PicassoHolder.getPicasso(activity).load(imageArray[i]).fit()
					.placeholder(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
					.error(ResourceUtil.getDrawableId(activity, "velvilia_ic_vm_thumbnail_big_apps"))
					.into(imageView, new Callback()
					{
						@Override
						public void onSuccess()
						{
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							layout.setBackgroundColor(ContextCompat.getColor(applicationContext, ResourceUtil.getColorId(activity, "velvilia_track_pic_border")));
						}

						@Override
						public void onError()
						{
							LogUtil.logError(LOG_TAG, "callback onError");
						}
					});
				emptyContainer.addView(layout, params);
			}
			emptyContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyContainer.setVisibility(View.GONE);
		}
		// Tag 100 sends taps on the bottom bar to the upload branch of addClickListener instead of
		// the picker.
		bottomLayout.setTag(100);
		bottomLayout.setOnClickListener(addClickListener);
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * requestCode is the index of the tapped tile. Results other than RESULT_OK are ignored, and
	 * any exception in the body is logged and leaves the grid as it was.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			try
			{
				String picturePath = null;
				boolean canceled = false;
				List<String> otherList = null;
				// On API 18+ a null data URI means a multi-selection delivered as ClipData. Only
				// the first four items are examined.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && data.getData() == null)
				{//当选择的图片不于一张的时候，返回的数据将打包在ClipData中。
					ClipData clipData = data.getClipData();
					otherList = new ArrayList<>();
					int end = clipData.getItemCount();
					if (end > 4)
					{
						end = 4;
					}
					boolean isContains = false;
					for (int i = 0; i < end; i++)
					{
						ClipData.Item item = clipData.getItemAt(i);
						String tmpUri = getRealPathFromUri(activity, item.getUri());
						boolean valid = false;
						// Each item is skipped if its path equals an already placed picture, kept
						// in otherList if VelviliaUtil.isSupportedImage accepts it, and otherwise
						// dropped. Each skip or drop resets both flags, so the item handled last
						// decides which toast appears.
						if (selectedPictures.size() > 0)
						{
							for (int j = 0; j < selectedPictures.size(); j++)
							{
								ImageItem imageItem = selectedPictures.valueAt(j);
								if (imageItem.url.equals(tmpUri))
								{
									valid = true;
									break;
								}
							}
							if (valid)
							{
								isContains = true;
								canceled = false;
								LogUtil.logWarning(LOG_TAG, "ignore :" + tmpUri);
							}
							else if (VelviliaUtil.isSupportedImage(tmpUri))
								otherList.add(tmpUri);
							else
							{
								canceled = true;
								isContains = false;
							}
						}
						else if (VelviliaUtil.isSupportedImage(tmpUri))
							otherList.add(tmpUri);
						else
						{
							canceled = true;
							isContains = false;
						}
					}
					if (otherList.size() > 0)
					{
						// The first accepted path fills the tapped tile; the remaining paths
						// become new tiles below.
						picturePath = otherList.remove(0);
					}
					// only the last filter reason is reported
					if (isContains)
					{
						Toast toast = Toast.makeText(activity, "已过滤重复选中图片！", Toast.LENGTH_LONG);
						toast.show();
					}
					else if (canceled)
					{
						Toast toast = Toast.makeText(activity, "已过滤不支持的文件类型与大小！", Toast.LENGTH_LONG);
						toast.show();
					}
				}
				else
				{ //如果选择的图片只有一张，直接取得到图片路径。
					// A single pick that is a duplicate or unsupported ends with a null path, so
					// the tile stays unchanged.
					picturePath = getRealPathFromUri(activity, data.getData());
					boolean isContains = false;
					for (int i = 0; i < selectedPictures.size(); i++)
					{
						ImageItem imageItem = selectedPictures.valueAt(i);
						if (imageItem.url.equals(picturePath))
						{
							isContains = true;
						}
					}
					if (isContains)
					{
						Toast.makeText(activity, "已过滤重复选中图片！", Toast.LENGTH_LONG).show();
						LogUtil.logWarning(LOG_TAG, "ignore :" + picturePath);
						picturePath = null;
					}
					else if (!VelviliaUtil.isSupportedImage(picturePath))
					{
						Toast.makeText(activity, "已过滤不支持的文件类型与大小！", Toast.LENGTH_LONG).show();
						picturePath = null;
					}
				}
				FrameLayout frameLayout = (FrameLayout) container.getChildAt(requestCode);
				final ImageView uploadIcon = (ImageView) frameLayout.getChildAt(0);
				final ImageView readyIcon = (ImageView) frameLayout.getChildAt(1);

				LogUtil.logWarning(LOG_TAG, "picturePath:" + picturePath);

				// Any work on the tile happens only when a usable path remains; otherwise the
				// result is just logged.
				if (!TextUtils.isEmpty(picturePath))
				{
					VelviliaUtil.setBackground(uploadIcon, null);
					uploadIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
					frameLayout.setBackgroundColor(ContextCompat.getColor(activity, ResourceUtil.getColorId(activity, "velvilia_track_pic_border")));
					int addTag;

					// Extra paths become filled tiles tagged requestCode+i+1, and the loop stops
					// once the grid holds four tiles. For example, tapping empty tile 1 after
					// picking four images gives three extra paths: tiles 2 and 3 are added and the
					// third extra path is dropped. A failure on one path is printed and the loop
					// goes on.
					if (otherList != null && otherList.size() > 0)
					{
						for (int i = 0, image = otherList.size(); i < image; i++)
						{
							if (container.getChildCount() >= 4) break;
							try
							{
								String picture = otherList.get(i);
								LogUtil.logWarning(LOG_TAG, "picture:" + picture);
								addTag = requestCode + i + 1;
								SparseArray<ImageItem> items = selectedPictures;
								int tmpHeight = VelviliaUtil.dpToPx(activity, 200);
								int pad = VelviliaUtil.dpToPx(activity, 10);
								int tmpWidth = (int) ((VelviliaUtil.getScreenSize(getActivity()).x - VelviliaUtil.dpToPx(activity, 37)) / 2.0f);

								FrameLayout frameLayout1 = new FrameLayout(activity);
								frameLayout1.setBackgroundColor(ContextCompat.getColor(activity, ResourceUtil.getColorId(activity, "velvilia_track_pic_border")));

								FrameLayout.LayoutParams dottedLineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tmpHeight - 2);
								dottedLineParams.setMargins(1, 1, 1, 1);

								ImageView uploadIcon1 = new ImageView(activity);
								uploadIcon1.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_icon_upload"));
								uploadIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
								uploadIcon1.setTag(addTag);
								uploadIcon1.setOnClickListener(addClickListener);

								ImageItem imageItem = loadThumbnail(picture, picWidth, picHeight);
								uploadIcon1.setImageBitmap(imageItem.bitmap);

								FrameLayout.LayoutParams readyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								readyParams.gravity = Gravity.RIGHT | Gravity.TOP;
								readyParams.setMargins(0, VelviliaUtil.dpToPx(activity, 4), VelviliaUtil.dpToPx(activity, 4), 0);
								ImageView readyIcon1 = new ImageView(activity);
								readyIcon1.setImageResource(ResourceUtil.getDrawableId(activity, "velvilia_icon_ready"));
								readyIcon1.setTag(addTag);
								readyIcon1.setOnClickListener(removeClickListener);

								frameLayout1.addView(uploadIcon1, dottedLineParams);
								frameLayout1.addView(readyIcon1, readyParams);

								GridLayout.LayoutParams params = new GridLayout.LayoutParams();
								params.width = tmpWidth;
								params.height = tmpHeight;
								if (addTag % 2 != 0)
								{
									params.setMargins(pad, pad, 0, 0);
								}
								else
								{
									params.setMargins(0, pad, 0, 0);
								}
								container.addView(frameLayout1, params);
								items.put(addTag, imageItem);
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
					}

					// Only a tile that was empty before (ready icon hidden) triggers a trailing
					// empty tile, and only while the grid has fewer than four tiles; re-picking a
					// filled tile adds nothing.
					if (readyIcon.getVisibility() != View.VISIBLE)
					{
						addTag = container.getChildCount();
						if (addTag < 4)
						{
							addPictureView(addTag);
						}
					}

					readyIcon.setVisibility(View.VISIBLE);
					ImageItem imageItem = loadThumbnail(picturePath, picWidth, picHeight);
					uploadIcon.setImageBitmap(imageItem.bitmap);
					// Replaces any earlier entry for this tile, so a re-pick swaps the picture
					// that will be uploaded.
					selectedPictures.put(requestCode, imageItem);
				}
				else
				{
					LogUtil.logWarning(LOG_TAG, "picturePath is null");
				}
			}
			catch (Exception e)
			{
				LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
			}

		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host activity is cached here because onCreateView and the listeners use it for
		// resource lookups before onActivityCreated runs.
		activity = getActivity();
		LogUtil.logWarning(LOG_TAG, "onAttach context");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogUtil.logWarning(LOG_TAG, "onCreateView");
		// Inflate the layout for this fragment
		View view = inflater.inflate(ResourceUtil.getLayoutId(activity, "velvilia_detail_upload"), container, false);
		scrollView = (ScrollView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_body"));
		titleView = (TextView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_tvTitle"));
		iconView = (ImageView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_ivIcon"));
		guideText = (HtmlTextView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_guideText"));
		warningView = (TextView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_depp_warning"));

		bottomLayout = (LinearLayout) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_linearLayoutBottom"));
		actionButton = (TextView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_btnAction"));

		this.container = (GridLayout) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_upload_container"));
		emptyContainer = (LinearLayout) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_emp_container"));

		ImageView back = (ImageView) view.findViewById(ResourceUtil.getViewId(activity, "velvilia_upload_btnBack"));

		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The back button only notifies the listener through onShow; this fragment never
				// removes itself.
				if (listener != null)
				{
					listener.onShow();
				}
			}
		});
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		VelviliaUtil.releaseResources();
	}

	@Override
	public void onDestroyView()
	{
		LogUtil.logWarning(LOG_TAG, "onDestroyView");
		if (uploadTask != null)
		{
			if (uploadTask.getStatus() != AsyncTask.Status.FINISHED)
			{
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so a
				// reply arriving later does not touch views that are being destroyed.
				LogUtil.logWarning(LOG_TAG, "mAsyncTask cancel:" + uploadTask.cancel(true));
			}
			else
			{
				LogUtil.logWarning(LOG_TAG, "AsyncTask.Status.FINISHED");
			}
			uploadTask = null;
		}
		super.onDestroyView();
	}

	/**
	 * Runs the upload off the UI thread: onPreExecute shows progress, doInBackground sends
	 * dpInfo.id, selectedPictures, the typed answers and the "from" argument, and onPostExecute
	 * parses the reply and notifies the listener.
	 */
	public final class UploadTask extends AsyncTask
	{
		/**
		 * Null when dpInfo has no input hints.
		 */
		JSONArray jsonArray;
		/**
		 * Stays null if showProgressDialog throws, so later dismiss calls check it first.
		 */
		private AlertDialog dialog = null;

		public UploadTask(JSONArray array)
		{
			jsonArray = array;
		}

		@Override
		protected final void onPreExecute()
		{
			super.onPreExecute();
			actionButton.setText("提交中...");
			try
			{
				dialog = VelviliaUtil.showProgressDialog(activity);
			}
			catch (Exception e)
			{
				LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
			}

		}

		@Override
		protected final Object doInBackground(Object[] params)
		{
			int from = getArguments().getInt("from");
			// Called before the static VelviliaConnect.upload, which is then run on this
			// background thread.
			VelviliaUtil.getVelviliaConnect(activity);
			String result = VelviliaConnect.upload(dpInfo.id, selectedPictures, jsonArray, from);
			return new VelviliaResponse(result);
		}

		@Override
		protected final void onPostExecute(Object results)
		{
			// The reply must be a JSON object with a "msg" string. If parsing fails or "msg" is
			// missing, the exception is logged and no toast is shown, but the dialog is still
			// dismissed below.
			VelviliaResponse response = (VelviliaResponse) results;
			if (response != null)
			{
				if (response.checkResult(activity, "Upload"))
				{
					try
					{
						Object jsonObject = new JSONTokener(response.body).nextValue();
						JSONObject object = (JSONObject) jsonObject;
						String msg = object.getString("msg");
						// An "ad" reply takes priority over "dp". Each reply builds an item from a
						// nested object ("ad" inside "ad", "deep" inside "dp"), passes it to the
						// listener, and broadcasts it with the matching action, limited to this
						// app's package. Without a listener, neither the callback nor the
						// broadcast happens.
						if (object.has("ad"))
						{
							if (listener != null)
							{
								JSONObject adJSON = object.getJSONObject("ad");
								AdItem adItem = new AdItem(adJSON.getJSONObject("ad"));
								listener.onAdClick(adItem);
								Intent intent = new Intent("velvilia.plat.intent.action.ADS.UPLOAD.DONE");
								intent.setPackage(activity.getPackageName());
								intent.putExtra("ads", adItem);
								activity.sendBroadcast(intent);
							}
						}
						else if (object.has("dp"))
						{
							if (listener != null)
							{
								JSONObject dpJSON = object.getJSONObject("dp");
								CheckItem checkItem = new CheckItem(dpJSON.getJSONObject("deep"));
								listener.onStepClick(checkItem);
								Intent intent = new Intent("velvilia.plat.intent.action.DPS.UPLOAD.DONE");
								intent.setPackage(activity.getPackageName());
								intent.putExtra("dps", checkItem);
								activity.sendBroadcast(intent);
							}
						}
						VelviliaUtil.showToast(activity, msg);
					}
					catch (Exception e)
					{
						LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
					}
				}
			}
			// The dialog is dismissed and the button label restored whatever the outcome,
			// including a null response or a failed checkResult.
			if (dialog != null)
			{
				dialog.dismiss();
			}
			actionButton.setText("开始上传");
		}

		@Override
		protected final void onCancelled()
		{
			try
			{
				if (dialog != null && dialog.isShowing())
				{
					dialog.dismiss();
				}
			}
			catch (Exception e)
			{
				LogUtil.logWarning(LOG_TAG, e.getMessage(), e);
			}
		}
	}
}
