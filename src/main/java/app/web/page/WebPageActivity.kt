/*
 * Displays one web page in a WebView under a title bar whose back arrow closes the screen. The
 * page URL and the title come from the opener's intent extras.
 */
package app.web.page

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.common.utils.StatusBarUtils
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

/** Shows the page at the "url" extra under the "title" extra. */
class WebPageActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_web_page

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_top))
        StatusBarUtils.setDarkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.webViewClient = WebViewClient()
        // A missing url extra leaves the WebView blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
