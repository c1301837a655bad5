/*
 * Names the preferences file where the intro flow stores the launch mode.
 */
package com.tortelio.gayway.Service;

public final class IntroActivityKt {
    public final static String PREF_FILE_NAME = "PrefFile";
}
