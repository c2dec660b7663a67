/*
 * Robolectric tests that launch the app against a local HTTP server fed from a data file. launch
 * starts the server and routes HTTP through it, then open starts the launcher and the home screen
 * and waits until the right menu has a list or a toast. Tests then click views and check the
 * started activity's class, its extras and animations, the menus' visibility, the pager page and
 * the adapter contents. Each test must call launch first, because stop() and every view lookup use
 * the api and main fields it sets.
 */
package com.braneza.ehgo.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.braneza.BeeFramework.activity.StartActivity;
import com.braneza.ehgo.activity.*;
import com.ehgo.shop.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import shop.ShopApiStub;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	HttpServer api;
	Main1Activity main;

	@After
	public void stop() {
		api.stop(0);
	}

	/** Starts the API stand-in on the data file, points the proxy settings at it, opens the app. */
	void launch(String dataFile) throws Exception {
		// Port 0 in the stub gives a free port, read back here.
		api = ShopApiStub.start(dataFile);
		// The JVM's proxy properties send plain HTTP requests for any host to the local server, so
		// the app's own URLs need no change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + api.getAddress().getPort());
		open();
	}

	void launch() throws Exception {
		launch("stubs/shop/categories.csv");
	}

	/** Starts the app from its launcher and waits for the right menu's answer: its list or a toast. */
	void open() throws Exception {
		// Counts toasts up front, so only a toast shown during this launch ends the wait.
		int toasts = ShadowToast.shownToastCount();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
		// Builds the home screen from the intent the launcher started, so the launcher's
		// forwarding is part of what is tested.
		main = Robolectric.buildActivity(Main1Activity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		// Polls at most 100 times with 50 ms sleeps, about 5 s, running queued main-thread work
		// each time so a background load can deliver its result.
		for (int i = 0; i < 100 && brands().getExpandableListAdapter() == null
				&& ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	ExpandableListView brands() {
		return (ExpandableListView) main.findViewById(R.id.fucklistview);
	}

	/** Clicks the view; the class name of the activity it started. */
	String opened(int id) {
		main.findViewById(id).performClick();
		// Fails with a null pointer if the click started no activity.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void start() throws Exception {
		launch();
		for (int id : new int[] { R.id.left_menu, R.id.home, R.id.right_menu }) {
			assertNotNull(main.getSupportFragmentManager().findFragmentById(id).getView());
		}
		// Each pair is a button and the menu it toggles: hidden at start, shown after one click,
		// hidden after a second.
		for (int[] menu : new int[][] { { R.id.left_button, R.id.left_menu }, { R.id.right_button, R.id.right_menu } }) {
			View view = main.findViewById(menu[1]);
			assertFalse(view.isShown());
			main.findViewById(menu[0]).performClick();
			assertTrue(view.isShown());
			main.findViewById(menu[0]).performClick();
			assertFalse(view.isShown());
		}
	}

	@Test
	public void leftRowTurnsPageAndClosesMenu() throws Exception {
		launch();
		main.findViewById(R.id.left_button).performClick();
		ListView list = (ListView) main.findViewById(R.id.list);
		assertEquals(StartActivity.titles.length, list.getCount());
		assertEquals(StartActivity.titles[2], list.getItemAtPosition(2));
		// Row 2 is the third title; clicking it must turn the pager to page 2 and hide the left
		// menu.
		list.performItemClick(null, 2, 2);
		assertEquals(2, HomeFragment.mPager.getCurrentItem());
		assertFalse(main.findViewById(R.id.left_menu).isShown());
	}

	@Test
	public void settingsRowOpensSettings() throws Exception {
		launch();
		assertEquals(G0_SettingActivity.class.getName(), opened(R.id.left_sz));
	}

	@Test
	public void userRowOpensProfile() throws Exception {
		launch();
		assertEquals(E0_ProfileFragment.class.getName(), opened(R.id.left_users));
	}

	@Test
	public void collectionRowNeedsSignIn() throws Exception {
		launch();
		assertEquals(A0_SigninActivity.class.getName(), opened(R.id.left_sc));
		// Without a uid in the userInfo preferences, the collection row opens sign-in with the
		// bottom push animation.
		assertEquals(R.anim.push_buttom_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		main.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("uid", "7").commit();
		main.findViewById(R.id.left_sc).performClick();
		ShadowActivity.IntentForResult collection = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(E5_CollectionActivity.class.getName(), collection.intent.getComponent().getClassName());
		// When a support Fragment starts an activity for a result, its index is put in the upper
		// 16 bits, so the mask keeps only the request code the fragment passed, 2.
		assertEquals(2, collection.requestCode & 0xffff);
		assertEquals(R.anim.push_right_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void rightMenuShowsCategoriesAndBrands() throws Exception {
		launch();
		ExpandableListAdapter adapter = brands().getExpandableListAdapter();
		// These counts and names come from the default data file: two categories, and the first
		// has two brands.
		assertEquals(2, adapter.getGroupCount());
		assertEquals("服饰", ((Entry) adapter.getGroup(1)).getName());
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("华为", ((Entry) adapter.getChild(0, 1)).getName());
		assertEquals("优衣库", ((Entry) adapter.getChild(1, 0)).getName());
	}

	@Test
	public void brandOpensFilteredProductList() throws Exception {
		launch();
		brands().expandGroup(0);
		// With group 0 expanded, flat position 0 is its header, 1 its first brand and 2 its
		// second, so this clicks brand index 1 of category index 0.
		brands().performItemClick(null, 2, 0);
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(B1_ProductListActivity.class.getName(), list.getComponent().getClassName());
		// The extra is the filter's JSON text, holding the clicked brand's id and its category's
		// id.
		JSONObject filter = new JSONObject(list.getStringExtra("filter"));
		assertEquals("102", filter.getString("brand_id"));
		assertEquals("1", filter.getString("category_id"));
	}

	@Test
	public void emptyDataOrNoAnswerShowsToast() throws Exception {
		// An empty file makes the server answer with an empty data array, which must give the
		// empty-data toast.
		launch(File.createTempFile("empty", ".csv").getPath());
		assertEquals("获取数据为空", ShadowToast.getTextOfLatestToast());
		// Once the server is stopped, the request fails, and the reopened app must show the
		// network-error toast instead.
		api.stop(0);
		open();
		assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
	}
}
