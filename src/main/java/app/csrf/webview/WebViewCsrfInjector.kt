/*
 * Connects a WebView to CsrfResponseHandler. A bridge object named CSRFJsHandler receives tokens,
 * and an injected script wraps XMLHttpRequest so each finished request reports its response joined
 * to its URL with '|||'. registerJsHandler has to run before a page loads for the bridge to exist
 * there, while injectInterceptor runs inside the page currently loaded.
 */
package app.csrf.webview

import android.webkit.WebView
import app.abtest.CsrfToken
import app.config.ConfigManager
import kotlinx.coroutines.runBlocking

/**
 * Injects JavaScript to listen to AJAX requests which response with a CSRF token.
 */
class WebViewCsrfInjector(private val configRepository: ConfigManager) {

    fun registerJsHandler(webView: WebView) {
        // runBlocking holds the WebView's JavaScript bridge thread until the token is stored in
        // the local config.
        webView.addJavascriptInterface(CsrfResponseHandler { token ->
            runBlocking { configRepository.updateLocalConfig(CsrfToken(token)) }
        }, "CSRFJsHandler")
    }

    fun injectInterceptor(webView: WebView) {
        webView.evaluateJavascript(getInterceptorScript(), null)
    }

    private fun getInterceptorScript(): String {
        // open keeps the URL on the request object. send listens for readyState 4 unless
        // noIntercept is set, and then still calls any earlier onreadystatechange handler.
        return """(function(XHR) {
    'use strict';
    var open = XHR.prototype.open;
    var send = XHR.prototype.send;
    XHR.prototype.open = function(method, url, async, user, pass) {
        this._url = url;
        open.call(this, method, url, async, user, pass);
    };
    XHR.prototype.send = function(data) {
        var self = this;
        var oldOnReadyStateChange;
        var url = this._url;
        function onReadyStateChange() {
            if(self.readyState == 4 /* complete */) {
                CSRFJsHandler.onAjaxResponse(self.response+ '|||' + url);
            }
            if(oldOnReadyStateChange) {
                oldOnReadyStateChange();
            }
        }
        if(!this.noIntercept) {
            if(this.addEventListener) {
                this.addEventListener('readystatechange', onReadyStateChange, false);
            } else {
                oldOnReadyStateChange = this.onreadystatechange; 
                this.onreadystatechange = onReadyStateChange;
            }
        }
        send.call(this, data);
    }
})(XMLHttpRequest);"""
    }
}
