package com.braneza.ehgo.activity;

import android.app.Activity;

/** Product list screen, titled by its manifest label; it lies beyond this part of the app. */
public class B1_ProductListActivity extends Activity {
}
