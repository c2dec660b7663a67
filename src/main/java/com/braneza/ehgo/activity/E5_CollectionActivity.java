package com.braneza.ehgo.activity;

import android.app.Activity;

/** Collection screen, titled by its manifest label; it lies beyond this part of the app. */
public class E5_CollectionActivity extends Activity {
}
