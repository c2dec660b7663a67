package com.braneza.ehgo.activity;

import android.app.Activity;

/** Stand-in for the sign-in service's screen, which is not rebuilt here: titled by its manifest label. */
public class A0_SigninActivity extends Activity {
}
