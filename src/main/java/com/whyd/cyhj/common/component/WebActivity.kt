/*
 * Activity whose whole content is one WebView with JavaScript on, titled and loaded from the
 * extras of the launching intent.
 */
package com.whyd.cyhj.common.component

import android.os.Bundle
import android.webkit.WebView

import com.dreamlin.base.ui.NoBindActivity

class WebActivity : NoBindActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Without a linkUrl extra nothing is loaded and the page stays blank.
        intent.getStringExtra("linkUrl")?.let(webView::loadUrl)
        setContentView(webView)
    }
}
