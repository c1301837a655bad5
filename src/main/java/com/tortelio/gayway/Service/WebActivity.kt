/*
 * Hosts a portrait WebView that loads a fixed start address on first creation and lets pages open
 * popup windows as a second WebView stacked in a FrameLayout. UriChromeClient creates the popup in
 * onCreateWindow and removes it in onCloseWindow. UriWebViewClient tears the popup down when a
 * navigation returns to the start host. The mWebviewPop reference is shared by those callbacks,
 * back handling and onDestroy, so each teardown path clears it after destroying the view.
 * Navigation history survives recreation through the saved-state Bundle.
 */
package com.tortelio.gayway.Service

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.tortelio.gayway.R

class WebActivity : Activity() {


    internal var webView: WebView? = null
    private var mWebviewPop: WebView? = null
    private var mContainer: FrameLayout? = null



    /**
     * Relies on onCreate having already assigned webView, which the activity lifecycle guarantees
     * before restore.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView!!.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView!!.saveState(outState)
    }

    /**
     * A back press first steps the popup back when it can. The main view is then checked in the
     * same press, and the activity closes only when the main view has no history.
     */
    override fun onBackPressed() {
        if (mWebviewPop != null && mWebviewPop!!.canGoBack()) {
            mWebviewPop?.goBack()
        }
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.web_activity)

        webView = findViewById(R.id.webView)
        mContainer = findViewById(R.id.frame_layout)
        webView!!.setWebViewClient(UriWebViewClient())
        webView!!.setWebChromeClient(UriChromeClient())
        webView!!.settings.setAppCacheEnabled(true)
        webView!!.settings.javaScriptEnabled = true
        // Together with the next line, this routes window.open calls to
        // UriChromeClient.onCreateWindow instead of loading them in place.
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.settings.setLoadWithOverviewMode(true)
        webView!!.settings.useWideViewPort = true

        // setAcceptThirdPartyCookies exists only from API 21, so older versions fall back to the
        // general cookie call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        } else {
            CookieManager.getInstance().acceptCookie()
        }


        webView!!.settings.setSupportZoom(true)
        webView!!.settings.builtInZoomControls = true

        webView!!.settings.displayZoomControls = false

        webView!!.settings.setPluginState(WebSettings.PluginState.ON)
        webView!!.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        webView!!.isScrollbarFadingEnabled = false
        webView!!.settings.domStorageEnabled = true

        // Loads only on a fresh start; after recreation the saved history is restored instead, so
        // the user's page is not replaced.
        if (savedInstanceState == null) {
            webView!!.loadUrl("https://my.redirect.example/c/CAMPAIGN_ID")
        }

    }


    /**
     * Both WebViews are destroyed before super so their native resources are released while the
     * activity still exists.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView!!.destroy()
        }
        if (mWebviewPop != null) {
            mWebviewPop!!.destroy()
        }
        super.onDestroy()

    }



    /**
     * Declared inner so it can reach mWebviewPop and mContainer of the enclosing activity.
     */
    private inner class UriWebViewClient : WebViewClient() {

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {

            Log.d("tag", "onReceivedSslError")
        }


        /**
         * Both branches return false, so the WebView always loads the URL itself. A host match
         * only adds the popup teardown; for example, a link from the popup to any page on the
         * start host closes that popup.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            val uri = Uri.parse(url)
            val host = uri.host
            Log.d("tag", "url $url" + "host $host")
            if (host == "my.redirect.example") {

                // Back on the main site: close the popup window, if any
                if (mWebviewPop != null) {
                    mWebviewPop!!.visibility = View.GONE
                    mContainer!!.removeView(mWebviewPop)
                    // Destroyed here, as clearing the reference makes back handling and onDestroy
                    // skip a popup that is no longer shown.
                    mWebviewPop!!.destroy()
                    mWebviewPop = null
                }
                return false
            }
            return false

        }
    }

    internal inner class UriChromeClient : WebChromeClient() {
        /**
         * The closing window is removed from the container whatever it is, but the shared
         * reference is cleared only when it is the current popup.
         */
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            mContainer!!.removeView(window)
            if (window == mWebviewPop) {
                mWebviewPop!!.destroy()
                mWebviewPop = null
            }
        }


        /**
         * The popup gets the same clients and window settings as the main view, so pages inside it
         * can open further windows through this callback.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {


            mWebviewPop = WebView(this@WebActivity)
            mWebviewPop!!.isVerticalScrollBarEnabled = false
            mWebviewPop!!.isHorizontalScrollBarEnabled = false
            mWebviewPop!!.webViewClient = UriWebViewClient()
            mWebviewPop!!.webChromeClient = UriChromeClient()
            mWebviewPop!!.settings.setAppCacheEnabled(true)
            mWebviewPop!!.settings.javaScriptEnabled = true
            mWebviewPop!!.settings.setPluginState(WebSettings.PluginState.ON)
            mWebviewPop!!.settings.setSupportMultipleWindows(true)
            mWebviewPop!!.settings.javaScriptCanOpenWindowsAutomatically = true
            mWebviewPop!!.settings.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            } else {
                CookieManager.getInstance().acceptCookie()
            }

            // MATCH_PARENT makes the popup fill the container and sit above the main view until it
            // is removed.
            mWebviewPop!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mContainer!!.addView(mWebviewPop)
            // The WebView passes a message carrying a WebViewTransport. Setting its webView and
            // sending the message hands the new window to the page, and returning true reports
            // that a window was created.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = mWebviewPop
            resultMsg.sendToTarget()

            return true

        }
    }
}
