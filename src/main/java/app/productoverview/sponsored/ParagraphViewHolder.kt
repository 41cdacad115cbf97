package app.productoverview.sponsored

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.productoverview.ParagraphModel

/**
 * ViewHolder for displaying paragraph content in the product overview.
 *
 * This ViewHolder handles the display of HTML paragraph content using a WebView within a Compose UI.
 * It provides functionality for:
 * - Rendering HTML content with injected styling
 * - Handling link navigation
 * - Mapping text alignment classes
 *
 * @property composeView The ComposeView that contains the paragraph content
 * @property onParagraphLinkClicked Callback function invoked when a link in the content is clicked
 */
class ParagraphViewHolder(
    private val composeView: ComposeView,
    private val onParagraphLinkClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(composeView) {

    /**
     * The composition is disposed when the view leaves the window outside a recycling pool, or
     * when the pool releases it. A recycled holder can therefore keep and reuse its composition.
     */
    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    /**
     * Formats the HTML content for display in the WebView.
     *
     * This function:
     * 1. Converts center alignment classes to the short CSS class "c"
     * 2. Converts right alignment classes to the short CSS class "r"
     *
     * @param htmlContent The raw HTML content to format
     * @return The formatted HTML content
     */
    private fun formatHtml(htmlContent: String): String = htmlContent
        .replace("class=\"ql-align-center\"", "class=\"c\"")
        .replace("class=\"ql-align-right\"", "class=\"r\"")

    /**
     * Binds the paragraph model to the list item.
     *
     * This function:
     * 1. Sets up the content container with padding
     * 2. Configures the WebView with:
     *    - JavaScript enabled
     *    - Custom styling injected after the page has loaded
     *    - Link click handling
     * 3. Applies custom CSS for:
     *    - Font family
     *    - Text alignment
     *    - Link styling
     *    - Headings
     *    - Lists
     *    - Dark mode support
     *
     * @param paragraphModel The paragraph model containing the HTML content to display
     */
    fun bind(paragraphModel: ParagraphModel) {
        // Each bind replaces the whole Compose content of this view with content for the new
        // paragraph.
        composeView.setContent {
            Column(
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The WebView is created, configured and loaded inside the factory; the key makes
                // a new paragraph's content create a new WebView.
                key(paragraphModel.htmlContent) {
                AndroidView(factory = { ctx ->
                    WebView(ctx).apply {
                        // JavaScript must be enabled for the evaluateJavascript style injection
                        // below to run.
                        settings.javaScriptEnabled = true
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                // The styles are added only once the page has finished, so the
                                // first paint can use WebView defaults. The CSS sits inside a
                                // single-quoted JavaScript string, so it must not contain a single
                                // quote; the font src uses double quotes for that reason. The .c
                                // and .r rules match the classes that formatHtml writes. Dark
                                // colours apply through the prefers-color-scheme media query.
                                evaluateJavascript(
                                    "var style = document.createElement('style'); " +
                                            "style.innerHTML = " +
                                            "'@font-face{font-family:LidlFontCondPro;font-style:normal;font-weight:400;src:local(\"LidlFontCondPro-Regular\"), url(\"file:///android_res/font/lidl_font_cond_pro_regular.ttf\")}" +
                                            ".c{text-align:center;} " +
                                            ".r{text-align:right;} " +
                                            "a{color:#0050aa;background-color:transparent;" +
                                            "margin-right:0.5rem} " +
                                            ".h1,.h2,.h3,.h4,.h5,h1,h2,h3,h4,h5{" +
                                            "margin-bottom:.5rem;font-weight:700;line-height:1.2}" +
                                            ".h1,h1{font-size:2rem;margin-bottom:2rem}" +
                                            "@media (min-width:1280px){.h1,h1{font-size:2.125rem}}" +
                                            ".h2,h2{font-size:1.75rem;margin-bottom:1rem}" +
                                            "@media (min-width:1280px){.h2,h2{font-size:1.875rem}}" +
                                            ".h3,h3{font-size:1.5rem}" +
                                            "@media (min-width:1280px){.h3,h3{font-size:1.625rem}}" +
                                            ".h4,h4{font-size:1.25rem}" +
                                            "@media (min-width:1280px){.h4,h4{font-size:1.375rem}}" +
                                            ".h5,h5{font-size:1rem}" +
                                            "@media (min-width:1280px){.h5,h5{font-size:1.125rem}}" +
                                            ".h6,h6{font-size:0.8rem}" +
                                            "@media (min-width:1280px){.h6,h6{font-size:1rem}}" +
                                            "b,strong{font-weight:700}" +
                                            "small{font-size:80%}" +
                                            "sub,sup{position:relative;font-size:75%;line-height:0;vertical-align:baseline}" +
                                            "sub{bottom:-.25em}" +
                                            "sup{top:-.5em}" +
                                            ".list-inline,.list-unstyled{padding-left:0;list-style:none}" +
                                            ".list-inline-item{display:inline-block}" +
                                            ".list-inline-item:not(:last-child){margin-right:.5rem}" +
                                            " body{background-color:#FAFAFA;font-family:LidlFontCondPro;color:#353b42}" +
                                            "@media (prefers-color-scheme: dark){a{color:#ADC7E4} body{background-color:#353B42;color:#E3E4E5}}" +
                                            "';" +
                                            "document.head.appendChild(style);",
                                    null
                                )
                            }

                            // Returning true for every URL keeps the WebView on its own content
                            // and hands each link to the callback. A null URL is dropped but still
                            // blocked.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                url: String?
                            ): Boolean {
                                url?.let { onParagraphLinkClicked(it) }
                                return true
                            }
                        }
                        // formatHtml only rewrites exact class attributes in double quotes. For
                        // example, class="x ql-align-center" is left unchanged and gets no
                        // alignment.
                        loadDataWithBaseURL(
                            null,
                            formatHtml(paragraphModel.htmlContent),
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                })
                }
            }
        }
    }
}
