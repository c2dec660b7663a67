/*
 * Builds the app's left side menu and sends each tap to a screen or a home page. The layout is
 * inflated in onCreateView, and onActivityCreated then finds its views, so the views exist before
 * any lookup. Three menu rows share one MenuClickListener. That listener opens settings, opens the
 * collection or the sign-in screen depending on the stored uid, or starts the profile screen. Each
 * row of the title list moves HomeFragment's pager to the page with the same index and calls
 * showLeftView on the host's sliding menu.
 */
package com.braneza.ehgo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ehgo.shop.R;
import com.braneza.BeeFramework.activity.StartActivity;
import com.braneza.ehgo.activity.A0_SigninActivity;
import com.braneza.ehgo.activity.E5_CollectionActivity;
import com.braneza.ehgo.activity.G0_SettingActivity;
import com.braneza.ehgo.adapter.TitleListAdapter;

public class LeftFragment extends Fragment {
	private View view;
	private ListView list;
	private RelativeLayout left_sc;
	private RelativeLayout left_sz;
	private RelativeLayout left_user;
	private Main1Activity activity;
	private SharedPreferences shared;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.left, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		view = getView();
		// The cast fails if the host is not a Main1Activity, and both click handlers rely on this
		// field.
		activity = (Main1Activity) getActivity();
		MenuClickListener clickListener = new MenuClickListener();
		left_sc = (RelativeLayout) view.findViewById(R.id.left_sc);
		left_sz = (RelativeLayout) view.findViewById(R.id.left_sz);
		left_user = (RelativeLayout) view.findViewById(R.id.left_users);
		left_sc.setOnClickListener(clickListener);
		left_sz.setOnClickListener(clickListener);
		left_user.setOnClickListener(clickListener);
		list = (ListView) view.findViewById(R.id.list);
		TitleListAdapter adListadapter = new TitleListAdapter(
				activity.getApplicationContext(), StartActivity.titles);
		list.setAdapter(adListadapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 使用侧滑栏切换栏目
				HomeFragment.mPager.setCurrentItem(position);
				activity.slidingMenu.showLeftView();
			}
		});
		super.onActivityCreated(savedInstanceState);
	}

	private class MenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_sz:
				Intent settingIntent = new Intent(activity,
						G0_SettingActivity.class);
				startActivity(settingIntent);
				break;
			case R.id.left_sc:
				// The preferences are read again on each tap, so a sign-in that finished after the
				// menu was built is seen here.
				shared = getActivity().getSharedPreferences("userInfo",
						Activity.MODE_PRIVATE);
				// A missing uid and an empty stored uid both fall back to "" and lead to the
				// sign-in screen.
				if (shared.getString("uid", "").equals("")) {
					Intent intent = new Intent(LeftFragment.this.getActivity(),
							A0_SigninActivity.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.push_buttom_in,
							R.anim.push_buttom_out);
				} else {
					Intent intent1 = new Intent(LeftFragment.this.getActivity(),
							E5_CollectionActivity.class);
					// This is started for a result with request code 2, so the result is delivered
					// to this fragment's onActivityResult.
					startActivityForResult(intent1, 2);
					getActivity().overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
				}
				break;
			case R.id.left_users:
				Intent intent = new Intent(activity, E0_ProfileFragment.class);
				activity.startActivity(intent);
				break;
			}
		}
	}
}
