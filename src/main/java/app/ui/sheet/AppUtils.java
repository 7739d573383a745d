/*
 * Collects UI helpers behind one shared AppActions instance, plus static time-formatting and
 * animation shortcuts. The static time methods delegate to that instance. The share methods write
 * their message into the static shareText field and read it back before opening a plain-text share
 * chooser. Touch helpers attach the press-feedback listeners, each of which holds the view it
 * changes.
 */
package app.ui.sheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AppUtils {


	public static final class AppActions {

		public void attachAlphaListener(final View view) {
			view.setOnTouchListener(new AlphaTouchListener(view));
		}

		/**
		 * Each view gets its own listener instance because each listener keeps its own press
		 * rectangle; passing no views does nothing.
		 */
		public void attachScaleListeners(final View...view) {
			for (View v : view) {
				v.setOnTouchListener(new ScaleTouchListener(v));
			}
		}

		public void attachFadeListeners(View... views)
		{
			for (View v : views)
			{
				v.setOnTouchListener(new FadeTouchListener(v));
			}
		}

		@SuppressLint("ClickableViewAccessibility")
		public void attachFilterListener(ImageView imageView) {
			imageView.setOnTouchListener(new ImageFilterTouchListener(imageView));
		}



		public void applyNewTaskFlags(Intent intent) {
			// setFlags replaces any flags already on the intent; together these start the activity
			// as the root of a fresh task and clear the existing one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		@SuppressLint("ClickableViewAccessibility")
		public void attachTintListeners(final ImageView...views) {
			for (ImageView v : views) {
				v.setOnTouchListener(new ImageTintTouchListener(v));
			}
		}


		public void setStatusBarColor(final Activity activity, final int color) {
			if (Build.VERSION.SDK_INT >= 21) {
				final Window window = activity.getWindow();
				// The window must draw the system bar backgrounds for the colour to take effect;
				// below API 21 the call does nothing.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(color);
			}
		}

		public String getShareText() {
			return AppUtils.getShareText();
		}

		public void setShareText(String string) {
			AppUtils.setShareText( string);
		}

		public int getScreenHeight(Context context) {
			// The cast below requires an Activity context, and any other context throws
			// ClassCastException; the size comes from the default display's metrics.
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			return metrics.heightPixels;
		}

		public int getScreenWidth(Context context) {
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			return metrics.widthPixels;
		}

		public void updatePageIndicator(LinearLayoutManager mLayoutManager, TextView pageIndicatorView,
				int itemCount) {
			int visibleItemCount = mLayoutManager.getChildCount();
			// Counts up to the last attached row: with first visible position 4 and 3 attached
			// children, the indicator reads 7/20 for 20 items, and partly visible rows count as
			// visible.
			int totalItemCount = mLayoutManager.findFirstVisibleItemPosition()
					+ visibleItemCount;
			pageIndicatorView.setText(totalItemCount + "/" + itemCount);

		}

		public void hideSystemUi(Activity activity) {
			if (Build.VERSION.SDK_INT >= 19) {
				// These flags lay out content as if the status bar were hidden, so content can
				// extend beneath it; below API 19 nothing changes.
				activity.getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}

		@SuppressLint("SetJavaScriptEnabled")
		public void configureWebView(WebView webView) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(false);
			webSettings.setAllowContentAccess(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setSaveFormData(true);
		}

		public String formatTimestamp(long timestamp, String pattern) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timestamp);
			// Locale.ENGLISH keeps month and day names in English whatever the device language,
			// while the formatter uses the device's default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
			return dateFormat.format(calendar.getTime());
		}

		// Formats a millisecond timestamp given as text; null yields an empty string
		public String parseTimeString(String value, String pattern) {
			if (value != null) {
				// Text that is not a whole number makes parseLong throw NumberFormatException,
				// which is not caught here.
				long timestamp = Long.parseLong(value);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(timestamp);
				SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
				return dateFormat.format(calendar.getTime());
			}
			return "";
		}

		public void openWebsite(Context context, String url) {
			// The scheme is always prefixed, so url must be given without one.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url)));
		}

		public void showToast(Context context, String message) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}

		public void shareApp(Context context) {
			// Stores a fixed download message ending with this app's package name, then reads it
			// back as the share text.
			setShareText("Download Fortune Online App From:\n\nAndroid : https://play.google.com/store/apps/details?id=" + context.getPackageName());
			ShareCompat.IntentBuilder.from((Activity) context).setType("text/plain").setSubject("Download Fortune Online")
					.setText(getShareText()).setChooserTitle("Share via").startChooser();

		}

		public void shareUrl(Context context, String url) {
			// Builds the text in two writes of the shared field: first the URL and a blank line,
			// then the download message appended.
			setShareText(url + "\n\n");
			setShareText(getShareText() + "Download Fortune Online App From:\n\nAndroid : https://play.google.com/store/apps/details?id=" + context.getPackageName());
			ShareCompat.IntentBuilder.from((Activity) context).setType("text/plain").setSubject("Download Fortune Online")
					.setText(getShareText()).setChooserTitle("Share via").startChooser();
		}

		// Whether the view can still scroll towards its top
		@SuppressLint("ObsoleteSdkInt")
		public boolean canScrollUp(View view) {
			boolean canScroll = true;
			// Below API 14 scrolling is worked out by hand: a list can scroll up when its first
			// visible position is past 0 or its first child's top sits above the top padding, and
			// other views can when scrollY is above 0.
			if (Build.VERSION.SDK_INT < 14) {
				if (view instanceof AbsListView) {
					AbsListView absListView = (AbsListView) view;
					if (absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
							.getTop() < absListView.getPaddingTop())) {
						canScroll = true;
					} else {
						canScroll = false;
					}
				} else {
					if (view.getScrollY() > 0) {
						canScroll = true;
					} else {
						canScroll = false;
					}
				}
			} else {
				// Direction -1 asks whether the view can scroll towards its top.
				canScroll = ViewCompat.canScrollVertically(view, -1);
			}
			return canScroll;
		}


		private AppActions() {
			super();
		}


	}


	public static final AppActions actions = new AppActions();



	/**
	 * Shared by every share call, it holds the last message built and starts empty.
	 */
	private static String shareText = "";

	public static String getShareText() {
		return shareText;
	}

	public static void setShareText(String string) {
		shareText = string;
	}

	public static String formatTime(long timestamp, final String format) {
		return actions.formatTimestamp(timestamp, format);
	}

	public static String formatTimeString(String value, final String format) {
		return  actions.parseTimeString(value, format);
	}

	public static String getOrderDateTime(String value, final String format) {
		return formatTimeString(value, format);
	}

	/**
	 * Fades the view in while it slides up from a quarter of its height below.
	 */
	public static void animateView(View view) {
		view.setAlpha(0f);
		// Height is 0 before layout, and then the view only fades; with height 200 it starts 50
		// pixels down.
		view.setTranslationY(view.getHeight() / 4f);
		view.animate().alpha(1f).translationY(0f).setDuration(400L).start();
	}

	/**
	 * Grows the image from half size to full size while it fades in.
	 */
	public static void animateImage(ImageView imageView) {
		imageView.setAlpha(0f);
		imageView.setScaleX(0.5f);
		imageView.setScaleY(0.5f);
		imageView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400L).start();
	}

	/**
	 * Enlarges the view briefly and settles it back to its size.
	 */
	public static void pulseView(final View view) {
		// Scales up to 115% over 150 ms, then the end action starts a second 150 ms animation back
		// to 100%, so a pulse takes 300 ms in all.
		view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(150L)
				.withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start())
				.start();
	}
	
	
	
}
