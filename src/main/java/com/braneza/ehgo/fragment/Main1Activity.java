/*
 * Home screen. It inflates a layout holding the sliding row, puts the left, home and right
 * fragments into their containers, and passes menu button clicks to SlidingMenu.
 */
package com.braneza.ehgo.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ehgo.shop.R;
import com.braneza.ehgo.view.SlidingMenu;

/** Home screen: the left menu, the home pager and the right menu. */
public class Main1Activity extends FragmentActivity {
	public SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);
		slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
		// After recreation, the fragment manager restores the fragments itself, so adding them
		// again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.left_menu, new LeftFragment())
					.add(R.id.home, new HomeFragment())
					.add(R.id.right_menu, new RightFragment()).commit();
		}
	}

	/**
	 * Takes a View, which fits a layout onClick handler. Each call toggles the menu, so a second
	 * click hides it.
	 */
	public void showLeft(View v) {
		slidingMenu.showLeftView();
	}

	public void showRight(View v) {
		slidingMenu.showRightView();
	}
}
