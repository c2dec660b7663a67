package com.braneza.ehgo.activity;

import android.app.Activity;

/** Settings screen, titled by its manifest label; it lies beyond this part of the app. */
public class G0_SettingActivity extends Activity {
}
