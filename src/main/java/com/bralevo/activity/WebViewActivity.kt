/*
 * Shows one web page, with the "title" extra as the window title and the "url" extra loaded into a
 * full-screen WebView.
 */
package com.bralevo.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        // The url extra is required; without it this throws.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }
}
