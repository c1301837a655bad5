package com.tortelio.gayway;

import android.app.Activity;

/**
 * Opened by IntroActivity for every launch mode but "web".
 */
public final class Splash_A extends Activity {
}
