package com.tortelio.gayway;

import android.support.v7.app.n;

/**
 * Opened by IntroActivity for every launch mode but "web".
 */
public final class Splash_A extends n {
}
