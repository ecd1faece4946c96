package com.support.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page at the "WEB_URL" extra.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Links stay in this view rather than opening a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("WEB_URL")?.let { webView.loadUrl(it) }
    }
}
