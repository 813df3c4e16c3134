package ph.norsatra.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.entity.BadgeView;
import ph.norsatra.manager.AppConfig;

public class CommonUtils {
	public static List<Activity> activityStack = new ArrayList<Activity>();
	public static List<Activity> tempActivities = new ArrayList<Activity>();
	private static Dialog loadingDialog;

	/** Starts or stops the frame animation of a progress image and shows or hides it. */
	public static void setAnimationPlaying(ImageView view, boolean playing) {
		// The image's drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable animation = (AnimationDrawable) view.getDrawable();
		if (playing) {
			animation.start();
			view.setVisibility(View.VISIBLE);
		} else {
			animation.stop();
			view.setVisibility(View.GONE);
		}
	}

	public static void showLoading(ImageView view, Boolean show) {
		// show must not be null, because it is unboxed.
		setAnimationPlaying(view, show);
	}

	/** A modal loading dialog over the activity; one is shown at a time. */
	public static void showLoading(Activity activity, Boolean show) {
		// Any open dialog is dismissed first, so false closes it and a repeated true never stacks
		// a second dialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (show) {
			loadingDialog = LoadingDialog.createLoadingDialog(activity, "Loading...");
			loadingDialog.show();
		}
	}

	/** Shows the stored cart count on the badge, hidden while the cart is empty. */
	public static void showCartBadge(View target, BadgeView badge) {
		String count = AppConfig.getCartNum();
		// getCartNum must not return null. An empty count or "0" hides the badge.
		if (count.length() == 0 || count.equals("0")) {
			badge.setVisibility(View.GONE);
		} else {
			badge.setText(count);
			badge.setVisibility(View.VISIBLE);
		}
	}

	public static void showToastRes(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
