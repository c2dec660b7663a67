package com.braneza.ehgo.fragment;

import android.app.Activity;

/** Profile screen, titled by its manifest label; it lies beyond this part of the app. */
public class E0_ProfileFragment extends Activity {
}
