/*
 * Row that shows or hides its left_menu and right_menu children on demand. The content between
 * them is never touched.
 */
package com.braneza.ehgo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ehgo.shop.R;

/** The home screen's row: left menu, content, right menu; each menu is shown or hidden. */
public class SlidingMenu extends LinearLayout {
	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the left menu when hidden, hides it when shown. */
	public void showLeftView() {
		toggle(findViewById(R.id.left_menu));
	}

	/** Shows the right menu when hidden, hides it when shown. */
	public void showRightView() {
		toggle(findViewById(R.id.right_menu));
	}

	/**
	 * GONE frees the menu's width for the content, where INVISIBLE would keep it; any state other
	 * than VISIBLE becomes VISIBLE.
	 */
	private void toggle(View menu) {
		menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
