/*
 * Shows a no-connection screen whose refresh image hands each tap to the RefreshListener given at
 * construction. The companion keeps one shared instance: getInstance builds it on first use and
 * returns it afterwards, and onDestroy clears it so the next call builds a fresh fragment.
 */
package com.tortelio.gayway.Service

import android.annotation.SuppressLint
import android.app.Fragment
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tortelio.gayway.R
import java.util.Locale

/**
 * The listener comes in through the constructor rather than a Bundle, which is why the
 * ValidFragment lint check is suppressed.
 */
@SuppressLint("ValidFragment")
class NoConnectionFragment(  var listener: RefreshListener) : Fragment(), View.OnClickListener {

    private lateinit var message : TextView
    private lateinit var down_none: TextView
    private lateinit var locale: Locale

    /**
     * Only the refresh image registers this fragment as its click listener, so any click reaching
     * here is a refresh request.
     */
    override fun onClick(v: View) {
        listener.onRefresh()
    }

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the returned view
     * itself; refreshBtn must be found before the click listener is set on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.new_no_connection_fragment, container, false)
        message = view.findViewById(R.id.message)
        down_none = view.findViewById(R.id.down_none)
        refreshBtn = view.findViewById(R.id.refresh_btn)
        refreshBtn.setOnClickListener(this)


        locale = Resources.getSystem().configuration.locales.get(0)
        if (locale.country == "TR") {
        }


        return view
    }



    /**
     * Clearing the shared slot lets the next getInstance call build a new fragment bound to
     * whatever listener it passes.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragment = null
        Log.d("tag", "OnDestroy NoConnectionFragment")
    }

        interface RefreshListener {
        fun onRefresh()
    }


    companion object {
        /**
         * Null before the first getInstance call and again after the instance is destroyed.
         */
        var fragment: NoConnectionFragment? = null
        /**
         * Hands out one shared instance until it is destroyed; a listener passed on later calls
         * is ignored meanwhile, so the first caller's listener stays bound.
         */
        fun getInstance(listener: RefreshListener) : NoConnectionFragment {
            if (fragment == null) {
                fragment = NoConnectionFragment(listener)
            }
            return fragment!!
        }
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshBtn: ImageView
}
