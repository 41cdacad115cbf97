/*
 * Runs the shop checkout inside a WebView and reports how it ended to the caller as a result code.
 * onCreate builds the shop URLs, sets the mode and store cookies, and installs a JavaScript
 * bridge, a chrome client and a web client. prepareBasketPost then fetches a token on a background
 * thread and posts the locally stored cart to the shop as an HTML list. The web client watches
 * page URLs: confirmation paths clear the token and set codeTwentyTwo, special example-shop URLs
 * set their own codes and close the activity, and finished pages get link rewriting and step
 * tracking. finishCheckout hands the result to the caller and, for codeTwentyTwo, clears session
 * cookies and the token.
 */
package de.cydavia.mobile.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.TrackingUtils.CheckoutStatus;
import de.cydavia.mobile.tracking.TrackingUtils.EventAction;
import de.cydavia.mobile.tracking.TrackingUtils.EventCategory;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppServices;
import unnamed.CartCounter;
import unnamed.CheckoutToken;
import unnamed.DeviceSettings;
import unnamed.ListUtils;
import unnamed.MobileUtilsInterface;
import unnamed.NavigationUtils;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.ViewAnimator;

/**
 * This class handles the checkout process.
 * 
 */
public class CheckoutActivity extends TrackedBaseActivity {

    String secureShopUrl;
    WebView webView;
    /**
     * Starts as codeEleven, so leaving before any page sets a code returns that value;
     * onPageStarted overwrites it.
     */
    int resultCode = BaseActivity.codeEleven;
    /**
     * Reset by every touch on the web view and set in onPageFinished, so a hash URL is re-applied
     * at most once between touches.
     */
    boolean hashHandled;
    String newTokenUrl;
    /**
     * A URL containing either path marks the checkout as confirmed in onPageStarted and triggers
     * the basket read-back in onPageFinished.
     */
    String confirmedPath;
    String confirmedPagePath;
    /**
     * On pages with these paths the back key leaves the checkout instead of going back in the web
     * view.
     */
    private String accountPath;
    private String customerPath;
    private String shopUrl;
    /**
     * Built lazily on the first external link and reused afterwards; only the positive button is
     * replaced for each link.
     */
    private AlertDialog.Builder exitDialogBuilder;
    /**
     * Target of the basket POST; it is set in initUrls, so initUrls must run before
     * prepareBasketPost.
     */
    private String basketPostUrl;

    /**
     * Handles an external link clicked in the checkout.
     * 
     * @param context
     * @param link
     */
    public static void openExternalLink(final CheckoutActivity context, final String link) {
        // Static entry point that lets callers holding the activity, such as the web client, open
        // the leave-checkout dialog.
        context.handleExternalLink(link);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.checkout;
    }

    @Override
    protected String getTrackingName() {
        return "Checkout";
    }

    /**
     * Setup the urls needed for webview navigation and loading a new token
     */
    private void initUrls() {
        Log.i("ECI_CheckoutActivity", "initURLs");
        shopUrl = StringResolver.getInstance().getString(R.string.urls_MOBILE_SHOP_URL);
        secureShopUrl = shopUrl.replace("http", "https");
        newTokenUrl = secureShopUrl + "de/new-token";
        basketPostUrl = secureShopUrl + "de/ConvertMobileToShopBasket";
        accountPath = "de/checkout/account";
        confirmedPath = "de/checkout/confirmed";
        customerPath = "de/checkout/customer";
        confirmedPagePath = "de/CheckoutConfirmed";
    }

    /**
     * Goes back in the webView unless the checkout is finished or the account or customer page is
     * shown; otherwise finishes the checkout.
     */
    @Override
    public void onBackPressed() {
        // Navigates back only if there is history, the result is not codeTwentyTwo, and the
        // current page is neither account nor customer; otherwise it closes, so after confirmation
        // back never returns to the filled-in forms.
        if (webView.canGoBack()
                && resultCode != codeTwentyTwo.intValue()
                &&
                !(webView.getUrl().contains(accountPath) || webView.getUrl()
                        .contains(customerPath))) {
            webView.goBack();
        } else {
            finishCheckout();
        }
    }

    /**
     * Handle the clicked external link, show a dialog to prevent the user from leaving the app.
     * 
     * @param link
     *            the link clicked
     */
    private void handleExternalLink(final String link) {
        Log.i("ECI_CheckoutActivity", "handleLinkOnExternalLink:" + link);
        if (StringUtils.isNotEmpty((CharSequence) link)) {
            // If the link is not an absolute link (starting with shop@ or /), add the domain of the
            // site before showing the dialog.
            String addressToGo = link.replace("external:", "");
            if (addressToGo.startsWith("/") || addressToGo.startsWith("shop@")) {
                try {
                    // if the link does not start with a slash
                    if (!addressToGo.startsWith("/")) {
                        // A slash has to be inserted between the protocol
                        // and the parameter
                        addressToGo = "/".concat(addressToGo);
                    }
                    // The base comes from the page shown right now, not from shopUrl; if that URL
                    // cannot be parsed, the address stays relative and the error is only logged.
                    final URL url = new URL(webView.getUrl());
                    if (StringUtils.isNotEmpty((CharSequence) url.getProtocol())
                            && StringUtils.isNotEmpty((CharSequence) url.getHost())) {
                        addressToGo = url.getProtocol().concat("://").concat(url.getHost())
                                .concat(addressToGo);
                    }
                } catch (MalformedURLException e) {
                    Log.e(getLogTag(), e.getMessage(), e);
                }
            }
            // A final copy is needed because the positive-button listener captures it.
            final String targetUrl = addressToGo;

            if (exitDialogBuilder == null) {
                exitDialogBuilder = new AlertDialog.Builder(this);
                exitDialogBuilder.setTitle(StringResolver.getInstance().getString(R.string.dialog_leave_checkout));
                exitDialogBuilder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    final DialogInterface dialog, final int which) {
                                TrackingUtils.trackButtonClick(CheckoutActivity.this,
                                        ButtonType.LEAVE_CHECKOUT_CANCEL);
                                dialog.dismiss();
                            }
                        });
                exitDialogBuilder.setCancelable(true);

            }
            // set for every link so the dialog opens the link just clicked
            exitDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(
                        final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    TrackingUtils.trackButtonClick(CheckoutActivity.this, ButtonType.LEAVE_CHECKOUT_OK);
                    NavigationUtils.openUrl(
                            CheckoutActivity.this,
                            targetUrl,
                            null,
                            false,
                            null,
                            null,
                            false, titlebarType);
                }

            });
            // Each link gets a new dialog from the shared builder; the target URL is tracked
            // before the dialog is shown.
            final AlertDialog exitDialog = exitDialogBuilder.create();
            if (!exitDialog.isShowing()) {
                TrackingUtils.trackCategoryEvent(this, EventCategory.UI_EVENT,
                        EventAction.DIALOG_LEAVE_CHECKOUT, targetUrl, null);
                exitDialog.show();
            }

        }
    }

    @Override
    @SuppressLint({
            "SetJavaScriptEnabled", "AddJavascriptInterface"
    })
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // When a restart is required, none of the web view setup runs; the app restarts and this
        // activity finishes, and refreshTitleBar still runs after this branch.
        if (restartRequired) {
            // restart required: leave the checkout
            NavigationUtils.restartApp(this);
            finish();
        } else {
            getTitleBar().showProgress();

            // Must come before the cookie calls and the web client, which all read the URL fields.
            initUrls();

            // The sync manager must exist before the getInstance().sync() calls below and in
            // finishCheckout.
            CookieSyncManager.createInstance(this);

            setTitleAndSubtitle(StringResolver.getInstance().getString(R.string.titlebar_checkout), null);
            addButton(ButtonPosition.LEFTOUTER, R.drawable.actionbar_arrow_back, null,
                    null, new View.OnClickListener() {

                        @Override
                        public void onClick(final View view) {
                            TrackingUtils.trackButtonClick(CheckoutActivity.this, ButtonType.TITLEBAR_BACK);
                            finishCheckout();
                        }
                    });

            // webView back button
            addButton(ButtonPosition.RIGHTINNER, R.drawable.lp_back, R.color.transparent_button,
                    null, new View.OnClickListener() {

                        @Override
                        public void onClick(final View view) {
                            TrackingUtils.trackButtonClick(CheckoutActivity.this, ButtonType.TITLEBAR_BACKWARD);
                            if (webView.canGoBack()
                                    && resultCode != BaseActivity.codeTwentyTwo.intValue()) {
                                webView.goBack();
                            }
                        }
                    });

            // webView forward button
            addButton(ButtonPosition.RIGHTOUTER, R.drawable.lp_continue,
                    R.color.transparent_button,
                    null, new View.OnClickListener() {

                        @Override
                        public void onClick(final View view) {
                            TrackingUtils.trackButtonClick(CheckoutActivity.this, ButtonType.TITLEBAR_FORWARD);
                            if (webView.canGoForward()) {
                                webView.goForward();
                            }
                        }
                    });

            webView = (WebView) findViewById(R.id.checkoutWebView);
            // The mode cookie goes to both the plain and the secure base, the store keys only to
            // the secure one. With no store selected the keys are set to empty values, which
            // overwrites any earlier store.
            CookieManager.getInstance().setCookie(shopUrl, "shopMode=EMBEDDED_MOBILE_SAFARI");
            CookieManager.getInstance().setCookie(secureShopUrl, "shopMode=EMBEDDED_MOBILE_SAFARI");
            if (DeviceSettings.getInstance().isStoreSelected()) {
                CookieManager.getInstance().setCookie(secureShopUrl,
                        "warehouseKey=" + DeviceSettings.getInstance().getWarehouseKey());
                CookieManager.getInstance().setCookie(secureShopUrl,
                        "storeKey=" + DeviceSettings.getInstance().getStoreKey());
            } else {
                CookieManager.getInstance().setCookie(secureShopUrl, "warehouseKey=");
                CookieManager.getInstance().setCookie(secureShopUrl, "storeKey=");
            }
            CookieSyncManager.getInstance().sync();

            // Returning false lets the web view still handle the touch; the only effect is to
            // re-arm the hash handling in onPageFinished.
            webView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    hashHandled = false;
                    return false;
                }
            });

            // extend the user agent
            webView.getSettings().setUserAgentString(
                    webView.getSettings().getUserAgentString() + " - "
                            + AppServices.getInstance().getUserAgentInfo());

            webView.getSettings().setJavaScriptEnabled(true);
            // no zoom controls
            webView.getSettings().setBuiltInZoomControls(false);
            // expose MobileUtils to the page's JavaScript
            webView.addJavascriptInterface(new MobileUtilsInterface(this), "MobileUtils");
            webView.setWebChromeClient(new WebChromeClient() {
                /**
                 * Cancels confirm dialogs of shop pages.
                 */
                @Override
                public boolean onJsConfirm(final WebView view, final String url,
                        final String message,
                        final JsResult result) {
                    boolean isCheckoutCreationConfirm;
                    // On shop pages the confirm is cancelled and true is returned, so no dialog
                    // appears and the page gets a negative answer; on other pages the default
                    // handling applies.
                    if (StringUtils.isNotEmpty((CharSequence) url) && isCheckoutUrl(url)) {
                        result.cancel();
                        isCheckoutCreationConfirm = true;
                    } else {
                        isCheckoutCreationConfirm = super.onJsConfirm(view, url, message, result);
                    }
                    return isCheckoutCreationConfirm;
                }

                @Override
                public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
                    boolean isBasketMessage;
                    // substring(8) drops exactly the 8-character "SHOPDONE" prefix; returning true
                    // marks the message as consumed.
                    if (consoleMessage.message().startsWith("SHOPDONE")) {
                        parseBasketProducts(consoleMessage.message().substring(8));
                        isBasketMessage = true;
                    } else {
                        isBasketMessage = false;
                    }
                    return isBasketMessage;
                }

            });
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(
                        final WebView view, final String url) {
                    Log.i("ECI_CheckoutActivity", "shouldOverrideUrlLoading:" + url);
                    boolean isExternalLink;
                    // Links rewritten in onPageFinished carry this prefix; returning true stops
                    // the web view from loading them itself.
                    if (url.startsWith("external:")) {
                        // Show an alert dialog before leaving the checkout.
                        openExternalLink(CheckoutActivity.this, url);
                        isExternalLink = true;
                    } else {
                        isExternalLink = super.shouldOverrideUrlLoading(view, url);
                    }
                    return isExternalLink;
                }

                @Override
                public void onPageStarted(final WebView view, final String url,
                        final Bitmap favicon) {
                    Log.i("ECI_CheckoutActivity", "onPageStarted: " + url);
                    // checkout confirmed: reset the token
                    if (url.contains(confirmedPath) || url.contains(confirmedPagePath)) {
                        CheckoutToken.token = null;
                        resultCode = BaseActivity.codeTwentyTwo;
                    } else if ("example-shop:///ShoppingCart/dismiss".equalsIgnoreCase(url)) {
                        resultCode = BaseActivity.codeTwentyTwo;
                        finishCheckout();
                    } else if (url.equalsIgnoreCase("example-shop:///ShoppingCart/outofstock")) {
                        resultCode = BaseActivity.codeThirtyThree;
                        
                        // Track error
                        TrackingUtils.trackCheckoutStatus(CheckoutActivity.this,
                                CheckoutStatus.OUT_OF_STOCK);
                        
                        finishCheckout();
                    } else if (url.equalsIgnoreCase("example-shop:///ShoppingCart/nopayment")) {
                        // Track error
                        TrackingUtils.trackCheckoutStatus(CheckoutActivity.this,
                                CheckoutStatus.NO_PAYMENT_AVAILABLE);
                        
                        resultCode = BaseActivity.codeFortyFour;
                        finishCheckout();
                    } else {
                        super.onPageStarted(view, url, favicon);
                    }
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onPageFinished(
                        final WebView view, final String url) {
                    Log.i("ECI_CheckoutActivity", "onPageFinished: " + url);
                    // The back and forward buttons are hidden on shop pages and shown on other
                    // pages only when the history allows that direction.
                    final boolean isPageCheckout = isCheckoutUrl(url);
                    final boolean showBackButton = !isPageCheckout && webView.canGoBack();
                    final boolean showForwardButton = !isPageCheckout && webView.canGoForward();
                    setButtonVisible(
                            ButtonPosition.RIGHTINNER,
                            showBackButton,
                            showBackButton ? android.R.color.white
                                    : R.color.transparent_button);
                    setButtonVisible(
                            ButtonPosition.RIGHTOUTER,
                            showForwardButton,
                            showForwardButton ? android.R.color.white
                                    : R.color.transparent_button);
                    // Prefix links with class 'blank' with 'external:' so that they are caught in
                    // shouldOverrideUrlLoading
                    webView.loadUrl("javascript: "
                            + "var allLinks = document.getElementsByTagName('a'); "
                            + "if (allLinks) {"
                            + "var i;"
                            + "for (i=0; i<allLinks.length; i++) {"
                            + "var link = allLinks[i];"
                            + "var aclass = link.getAttribute('class'); "
                            + "if (aclass && aclass == 'blank') {"
                            + "link.href = 'external:'+link.href;"
                            + "}"
                            + "}"
                            + "}");
                    // Called for every finished page; URLs that match no step are ignored.
                    trackCheckoutStatus(url);

                    // on shop pages with a hash, go back and reapply the hash via JavaScript
                    // (once until the next touch)
                    if (isPageCheckout && url.contains("#")) {
                        if (!hashHandled) {
                            hashHandled = true;
                            final String[] urlSplit = url.split("#");
                            if (urlSplit.length > 1) {
                                view.goBack();
                                view.loadUrl("javascript:window.location.hash = '#"
                                        + escapeForJsString(urlSplit[1]) + "';");
                            }
                        }
                    } else
                    if (url.contains(confirmedPath) || url.contains(confirmedPagePath)) {
                        // Reads the modifiedBasket element from the confirmation page and sends it
                        // back through the console, where onConsoleMessage passes it to
                        // parseBasketProducts.
                        view.loadUrl("javascript:console.log('SHOPDONE'+document.getElementById('modifiedBasket').innerHTML);"); // NOCHECK LINELENGTH
                    }
                    // The progress indicator is not hidden for the out-of-stock signal, which has
                    // already closed the activity.
                    if (!url.equalsIgnoreCase("example-shop:///ShoppingCart/outofstock")) {
                        getTitleBar().hideProgress();
                    }
                }

                @Override
                public void onReceivedSslError(
                        final WebView view, final SslErrorHandler handler,
                        final SslError error) {
                    // All certificate errors are handed to ViewAnimator, which decides whether to
                    // proceed through the handler.
                    ViewAnimator.handleSslError(CheckoutActivity.this, handler, error);
                }
            });
            // Runs last because it needs the configured web view to post the basket.
            prepareBasketPost();
        }
        refreshTitleBar();
    }

    /**
     * Find out what part of the checkout is currently shown and trigger tracking for that step
     * 
     * @param urlAsString
     *            String of the current url that was loaded in the webView
     */
    private void trackCheckoutStatus(final String urlAsString) {
        if (StringUtils.isNotEmpty((CharSequence) urlAsString)) {
            CheckoutStatus checkoutStatus = null;
            // Order matters: "register-confirm" is tested before "register" and "payment-next"
            // before "payment", because contains() would also match the shorter path;
            // ".../de/checkout/register-confirm" would otherwise be tracked as REGISTER.
            if (urlAsString.contains("/de/checkout/customer")) {
                checkoutStatus = CheckoutStatus.CUSTOMER;
            } else if (urlAsString.contains("/de/checkout/login")) {
                checkoutStatus = CheckoutStatus.LOGIN;
            } else if (urlAsString.contains("/de/checkout/register-confirm")) {
                checkoutStatus = CheckoutStatus.REGISTER_CONFIRM;
            } else if (urlAsString.contains("/de/checkout/register")) {
                checkoutStatus = CheckoutStatus.REGISTER;
            } else if (urlAsString.contains("/de/checkout/address")) {
                checkoutStatus = CheckoutStatus.ADDRESS;
            } else if (urlAsString.contains("/de/checkout/payment-next")) {
                checkoutStatus = CheckoutStatus.PAYMENT_NEXT;
            } else if (urlAsString.contains("/de/checkout/payment")) {
                checkoutStatus = CheckoutStatus.PAYMENT;
            } else if (urlAsString.contains("/de/checkout/summary")) {
                checkoutStatus = CheckoutStatus.SUMMARY;
            } else if (urlAsString.contains("/de/CheckoutConfirmed")) {
                checkoutStatus = CheckoutStatus.SUCCEEDED;
            }
            
            if (checkoutStatus != null) {
                TrackingUtils.trackCheckoutStatus(this, checkoutStatus);
            }
        }
    }

    /**
     * Sets the result and closes the activity. After a finished checkout the session cookies and
     * the token are cleared.
     */
    final void finishCheckout() {
        // When this activity is embedded in a parent activity, the result is set on the parent so
        // that it reaches the caller.
        if (getParent() == null) {
            setResult(resultCode);
        } else {
            getParent().setResult(resultCode);
        }
        // Only codeTwentyTwo clears the session cookies and the token; other exits keep them for a
        // later checkout.
        if (resultCode == codeTwentyTwo.intValue()) {
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CheckoutToken.token = null;
        }
        finish();
    }

    /**
     * Checks if the given URL is an internal shop or checkout URL.
     * 
     * @param url
     *            The URL to test
     * @return true if the given URL is internal
     */
    final boolean isCheckoutUrl(final String url) {
        // A plain substring test: any URL that contains either base anywhere, even in a query
        // parameter, counts as a shop URL.
        return url.contains(secureShopUrl) || url.contains(shopUrl);
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     * 
     * @param value
     *            the raw value
     * @return the escaped value
     */
    private static String escapeForJsString(final String value) {
        // The backslash is escaped first so that the escapes added afterwards are not doubled;
        // "a'b%" becomes a\'b\x25.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
    }

    /**
     * parses the product codes out of the shops response and passes them to the local cart
     * 
     * @param html
     */
    final void parseBasketProducts(final String html) {
        // The non-greedy group captures each span separately, so two product spans lead to two
        // updateProduct calls; without DOTALL, a code that contains a line break is not matched.
        final Pattern pattern = Pattern.compile("class=\"productCode\">(.*?)</span>",
                Pattern.MULTILINE);
        final Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            final String productCode = matcher.group(1);

            CartCounter.getInstance().updateProduct(productCode);
        }
    }

    /**
     * Prepare the basket post if there are already products in the local SQL table
     */
    private void prepareBasketPost() {
        // With an empty cart nothing is posted and no token is fetched.
        final List<LocalDatabaseProductInfo> productList = CartCounter.getInstance().getProducts();
        final StringBuilder data = new StringBuilder();
        if (ListUtils.isNotEmpty(productList)) {
            data.append("<ul class=\"basket\" data-saleschannel=\"05\" >");
            for (final LocalDatabaseProductInfo actualProduct : productList) {
                // The ERP number fills both productCode and variantCode; the name is URL-encoded,
                // so spaces become "+".
                data.append("<li class=\"lineItem\">")
                        .append("<span class=\"productCode\">")
                        .append(actualProduct.getProductErp()).append("</span>")
                        .append("<span class=\"variantCode\">").append(actualProduct.getProductErp()).append("</span>")
                        .append("<span class=\"shortDescription\">")
                        .append(URLEncoder.encode(actualProduct.getProductName()))
                        .append("</span>")
                        .append("<span class=\"quantity\">").append(actualProduct.getQuantity())
                        .append("</span>")
                        .append("<span class=\"price\">").append(actualProduct.getPrice())
                        .append("</span>")
                        .append("</li>");
            }
            data.append("</ul>");
            // The whole list is sent as the value of one form field, basketMicroformat.
            final String dataStr = "basketMicroformat=" + data.toString();
            // false clears only the in-memory cache, not the cached files on disk.
            webView.clearCache(false);

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(final Void... params) {
                    // The token request runs off the main thread using the current secure-shop
                    // cookies; onPostExecute runs on the main thread, where the WebView must be
                    // used, so the basket is posted only after the token update.
                    CheckoutToken.updateToken(CookieManager.getInstance().getCookie(
                            secureShopUrl), newTokenUrl);
                    return null;
                }

                @Override
                protected void onPostExecute(final Void result) {
                    postBasket(dataStr);
                }

            }.execute((Void) null);
        }
    }

    /**
     * Posts the basket to the shop, adding the struts token if one exists.
     * 
     * @param postData
     */
    final void postBasket(final String postData) {
        // add struts token to data if it exists
        String data = postData;
        // Without a token, the basket data is posted on its own.
        if (StringUtils.isNotEmpty((CharSequence) CheckoutToken.token)) {
            data = postData + "&struts.token.name=struts.token&struts.token=" + CheckoutToken.token;
        }

        Log.i("ECI_CheckoutActivity", "post basket");
        // and post the data to the shop
        webView.postUrl(basketPostUrl, data.getBytes());
        // Clears the back history of the web view at the moment the basket post starts.
        webView.clearHistory();
    }

}
