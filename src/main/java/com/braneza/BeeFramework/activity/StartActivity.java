/*
 * Launcher that only forwards to the home screen and then finishes, so Back from the home screen
 * leaves the app rather than returning here; it also holds the page titles.
 */
package com.braneza.BeeFramework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braneza.ehgo.fragment.Main1Activity;

/** Launcher: opens the home screen. */
public class StartActivity extends Activity {
	/** The home pager's page titles, in page order; the left menu lists them. */
	public static String[] titles = { "首页", "新品", "热卖", "特价" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, Main1Activity.class));
		finish();
	}
}
