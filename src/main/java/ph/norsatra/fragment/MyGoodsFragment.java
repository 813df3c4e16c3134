/*
 * Account menu screen. Each row, and the avatar, opens its own screen, and the sign-out row runs a
 * logout task. Once the activity exists, the fragment looks up its views through the activity,
 * wires one shared click handler, and may lay a one-time guide over the avatar. Every time it
 * resumes, it refreshes the name, email and avatar from the stored config. The views are bound in
 * onActivityCreated, and onResume runs after that, so the fields are set before it reads them.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.activity.BasicInformationActivity;
import ph.norsatra.activity.GiftCardFancyActivity;
import ph.norsatra.activity.OrdersActivity;
import ph.norsatra.activity.ReferralActivity;
import ph.norsatra.activity.ReturnActivity;
import ph.norsatra.activity.SettingActivity;
import ph.norsatra.activity.ShippingAddressActivity;
import ph.norsatra.activity.SuggestionActivity;
import ph.norsatra.activity.WishListActivity;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.CircleImageView;
import ph.norsatra.views.GuideView;
import ph.norsatra.views.GuideView.Direction;
import ph.norsatra.views.GuideView.MyShape;
import ph.norsatra.views.GuideViewBuilder;

public class MyGoodsFragment extends Fragment implements View.OnClickListener {

	private CircleImageView avatarImage;
	private TextView nameText;
	private TextView emailText;
	private LinearLayout myOrdersLayout;
	private LinearLayout giftCardLayout;
	private LinearLayout wishListLayout;
	private LinearLayout referralLayout;
	private LinearLayout shippingAddressLayout;
	private LinearLayout signOutLayout;
	private LinearLayout settingLayout;
	private LinearLayout suggestLayout;
	private LinearLayout returnLayout;
	/**
	 * Package-private so code in this package can reach the progress bar.
	 */
	ImageView progressBar;

	/**
	 * Stays null unless the guide was shown during this binding.
	 */
	GuideView guideView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding must come first, because setClickListeners calls methods on the layout fields it
		// fills.
		bindViews();
		setClickListeners();
	}

	/**
	 * Looks views up in the activity's hierarchy, so the fragment's layout must already be
	 * attached when this runs.
	 */
	private void bindViews() {

		nameText = (TextView) getActivity().findViewById(R.id.name);
		emailText = (TextView) getActivity().findViewById(R.id.tv_email);

		avatarImage = (CircleImageView) getActivity().findViewById(R.id.iv_my);
		myOrdersLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_my_orders);
		giftCardLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_gift_card);
		wishListLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_wish_list);
		referralLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_referral);
		shippingAddressLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_shipping_address);
		signOutLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_sign_out);
		settingLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_setting);
		suggestLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_suggest);
		returnLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_return);
		progressBar = (ImageView) getActivity().findViewById(
				R.id.progressBar_mygoods);

		// Guide image shown over the avatar the first time
		ImageView imageView = new ImageView(getActivity());
		imageView.setImageResource(R.drawable.img_new_task_guide);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(layoutParams);

		// The stored flag makes the guide appear once: it is cleared right after showing, so later
		// bindings skip this block.
		if (AppConfig.getShowUpdataHint()) {
			guideView = GuideViewBuilder.create(getActivity()).setTargetView(avatarImage)
					.setCustomView(imageView).setDirection(Direction.BOTTOM)
					.setShape(MyShape.CIRCULAR)
					.setBgColor(getResources().getColor(R.color.shadow))
					.setOnClickListener(new MyGoodsRefreshListener(this)).show();
			AppConfig.setShowUpdataHint(Boolean.valueOf(false));
		}

	}

	/**
	 * All rows share this fragment's onClick, which tells them apart by view id.
	 */
	private void setClickListeners() {
		myOrdersLayout.setOnClickListener(this);
		giftCardLayout.setOnClickListener(this);
		wishListLayout.setOnClickListener(this);
		referralLayout.setOnClickListener(this);
		shippingAddressLayout.setOnClickListener(this);
		signOutLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		returnLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		Intent intent;
		// Ids not listed do nothing; every navigation case uses the same slide transition.
		switch (v.getId()) {
		case R.id.iv_my:
			intent = new Intent(getActivity(), BasicInformationActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_my_orders:
			intent = new Intent(getActivity(), OrdersActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_gift_card:
			intent = new Intent(getActivity(), GiftCardFancyActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_wish_list:
			intent = new Intent(getActivity(), WishListActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_referral:
			intent = new Intent(getActivity(), ReferralActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_shipping_address:
			intent = new Intent(getActivity(), ShippingAddressActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_suggest:
			intent = new Intent(getActivity(), SuggestionActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_return:
			intent = new Intent(getActivity(), ReturnActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_setting:
			intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_sign_out:
			// Sign-out runs in the background with no arguments and opens no screen here.
			LogoutTask logoutTask = new LogoutTask(this);
			logoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_mygoods, container,
				false);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Read on every resume, so values changed while another screen was in front appear on
		// return.
		emailText.setText(AppConfig.getEmail());
		nameText.setText(AppConfig.getName());

		Utils.loadimg(AppConfig.getUserIconUrl(), avatarImage);

	}

}
