package com.tortelio.gayway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tortelio.gayway.Service.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsCampaignAndHandlesPopup() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView main = activity.findViewById(R.id.webView);
        FrameLayout frame = activity.findViewById(R.id.frame_layout);
        assertEquals("https://my.redirect.example/c/CAMPAIGN_ID", shadowOf(main).getLastLoadedUrl());

        // The chrome client puts the popup into this transport, from which the test reads it.
        WebView.WebViewTransport transport = main.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // True means the activity made the window itself.
        assertTrue(shadowOf(main).getWebChromeClient().onCreateWindow(main, false, true, message));
        WebView popup = transport.getWebView();
        // The popup sits above the main view in the frame, at index 1.
        assertSame(popup, frame.getChildAt(1));

        // One back press steps back in the popup and in the main view
        shadowOf(main).setCanGoBack(true);
        shadowOf(popup).setCanGoBack(true);
        // Both views report they can go back, so the press reaches both.
        activity.onBackPressed();
        assertEquals(1, shadowOf(popup).getGoBackInvocations());
        assertEquals(1, shadowOf(main).getGoBackInvocations());

        // Loading the home address in the popup closes it and leaves only the main view.
        shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "https://my.redirect.example/home");
        assertEquals(1, frame.getChildCount());
        assertSame(main, frame.getChildAt(0));
    }
}
