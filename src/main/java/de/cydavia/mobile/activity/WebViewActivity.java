package de.cydavia.mobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.ColorImageView;
import de.cydavia.mobile.customview.ObservableWebView;
import de.cydavia.mobile.model.ScrollDirection;
import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.util.AppUtils;

import java.net.URLDecoder;

import unnamed.BaseChromeClient;
import unnamed.FeatureFlags;
import unnamed.NavigationUtils;
import unnamed.ScrollChangedCallback;
import unnamed.StaticContentCache;
import unnamed.StringUtils;
import unnamed.ViewAnimator;

/**
 * Activity to show a url in a web view.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private ObservableWebView webView;
    /**
     * Inline HTML from the DATA_TO_SHOW extra or from a cached static page; when non-empty it is
     * loaded instead of url and suppresses both the share button and the navigation-button
     * updates.
     */
    String data;
    /**
     * Read from the intent, rewritten for help screens, then overwritten with each finished page's
     * address, so sharing uses the page actually shown.
     */
    String url;
    String title;
    private String subTitle;

    /**
     * Boxed and assigned only when the intent is non-null; onCreate and clearCurrentActivity unbox
     * it, so it must have been set by then.
     */
    Boolean isStaticPage;
    /**
     * Set once a URL fragment has been re-applied in onPageFinished and cleared on every touch, so
     * the fragment handling runs once per user interaction and not again on the load it triggers.
     */
    boolean hashHandled;

    ProgressBar progressBar;
    RelativeLayout bottomBar;

    private ColorImageView forwardButton;

    private ColorImageView backButton;

    /**
     * True when the address had the help-screen form; it hides the bottom bar, passes false to
     * NavigationUtils.handleUrl, reloads on resume and suppresses the share button.
     */
    boolean isHelpScreen;
    private String helpType;
    private String staticPageType;

    /**
     * Last direction set by moveBottomBar; hideBarTask reads it when it fires.
     */
    ScrollDirection scrollDirection = ScrollDirection.NONE;

    /**
     * Posted by moveBottomBar 50 ms after each scroll step, with any pending copy removed first,
     * so it fires only once scrolling pauses; it passes true to animateBar when the last step had
     * a positive delta.
     */
    private final Runnable hideBarTask = new Runnable() {
        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */

        @Override
        public void run() {
            ViewAnimator.animateBar(bottomBar, ScrollDirection.BOTTOM_TO_TOP == scrollDirection);
        }
    };

    /*  (non-Javadoc)
     *  @see de.cydavia.mobile.activity.BaseActivity#getLogTag()
     */
    @Override
    public String getLogTag() {
        return "ECI_WebViewActivity";
    }

    /*  (non-Javadoc)
     *  @see de.cydavia.mobile.activity.BaseActivity#getLayoutResource()
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;
    }

    /**
     * Adds the back button and, for external urls, the open external button to the title bar.
     */
    private void clearCurrentActivity() {
        // The left button tracks the click and closes the activity.
        addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.ic_action_back,
                null,
                null,
                new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        TrackingUtils.trackButtonClick(WebViewActivity.this, TrackingUtils.ButtonType.TITLEBAR_BACK);
                        finish();
                    }
                });

        // Shown only for a remote address, meaning not a static page, not a help screen and no
        // inline HTML; it shares whatever url holds at click time.
        if (!isStaticPage && !isHelpScreen && StringUtils.isEmpty(data)) {
            addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.ic_action_share,
                    null,
                    null,
                    new View.OnClickListener() {

                        @Override public void onClick(View view) {
                            TrackingUtils.trackButtonClick(WebViewActivity.this, TrackingUtils.ButtonType
                                    .TITLEBAR_OPEN_EXTERNAL);
                            AppUtils.share(WebViewActivity.this, url);
                        }
                    });
        }
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Key 10 gets the first non-empty value among url, "staticpage_" plus the static page
        // type, and the title; if all are empty the screen view is tracked with an empty array.
        SparseArray<String> trackingData = new SparseArray<String>();
        if (StringUtils.isNotEmpty(url)) {
            trackingData.put(10, url);
        } else if (StringUtils.isNotEmpty(staticPageType)) {
            trackingData.put(10, "staticpage_" + staticPageType);
        } else if (StringUtils.isNotEmpty(title)) {
            trackingData.put(10, title);
        }
        TrackingUtils.trackScreenView(this, "WebView", trackingData);
    }

    @Override
    protected void onPause() {
        ViewAnimator.pauseWebView(webView);
        super.onPause();
    }

    @Override
    protected void onResume() {
        ViewAnimator.resumeWebView(webView);
        super.onResume();

        // Help screens reload on every resume, including the first resume after onCreate has
        // started loading.
        if (webView != null && isHelpScreen) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Replaces whatever was shown with an empty HTML document once the activity is
            // destroyed.
            webView.loadData("", "text/html", "utf-8");
        }
    }

    /**
     * Returns whether the url points to the aurasma or explore app function.
     */
    private boolean isAuraUrl(String url) {
        boolean isAura = false;
        if (StringUtils.isNotEmpty(url)) {
            String u = url.toLowerCase();
            if (u.contains("jumpto://aurasma") || u.contains("jumpto://explore") || u.contains("appfunction=aurasma") || u.contains("appfunction=explore")) {
                isAura = true;
            }
        }
        return isAura;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // restartRequired comes from BaseActivity; when it is set, the app is restarted and this
        // activity closes before reading any extras.
        if (restartRequired) {
            NavigationUtils.restartApp(this);
            finish();
            refreshTitleBar();
            return;
        }

        Intent i = getIntent();
        if (i != null) {
            staticPageType = i.getStringExtra("STATIC_PAGE_TYPE");
            data = i.getStringExtra("DATA_TO_SHOW");
            url = i.getStringExtra("URL_TO_SHOW");
            title = i.getStringExtra("TITLE");
            subTitle = i.getStringExtra("SUB_TITLE");
            isStaticPage = i.getBooleanExtra("IS_STATIC_PAGE", false);
        }

        // Help-screen addresses also arrive through URL_TO_SHOW, so only a missing address and
        // missing HTML together end the activity here.
        if (StringUtils.isEmpty(data) && StringUtils.isEmpty(url)) {
            finish();
            refreshTitleBar();
            return;
        }

        getTitleBar().showProgress();
        CookieSyncManager.createInstance(this);

        webView = (ObservableWebView) findViewById(R.id.webView);
        bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        forwardButton = (ColorImageView) findViewById(R.id.forwardButton);
        backButton = (ColorImageView) findViewById(R.id.backButton);

        // navigation buttons
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);

        if (webView == null) {
            NavigationUtils.restartApp(this);
            finish();
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport is used only for non-static pages.
        webView.getSettings().setUseWideViewPort(!isStaticPage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // The scroll-driven bottom bar applies only to non-static pages.
        if (!isStaticPage) {
            webView.setOnScrollChangedCallback(new ScrollChangedCallback() {
                ScrollDirection direction = ScrollDirection.NONE;

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // t is the new vertical scroll offset and oldt the previous one; their
                    // difference is what moves the bar.
                    if (t > oldt && direction != ScrollDirection.TOP_TO_BOTTOM) {
                        direction = ScrollDirection.TOP_TO_BOTTOM;
                    } else if (t < oldt && direction != ScrollDirection.BOTTOM_TO_TOP) {
                        direction = ScrollDirection.BOTTOM_TO_TOP;
                    }
                    moveBottomBar(t - oldt);
                }
            });

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.setWebChromeClient(new BaseChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
                // The bar appears on the first progress value below 100 while it is hidden and
                // disappears at exactly 100; other values leave it as it is.
                if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the web view; the reset re-arms fragment
                // handling for a fragment link the user taps.
                hashHandled = false;
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                ViewAnimator.handleSslError(WebViewActivity.this, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start on a non-static page calls animateBar with false.
                if (!isStaticPage) {
                    ViewAnimator.animateBar(bottomBar, false);
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                Log.i(WebViewActivity.this.getLogTag(), "onPageFinished");
                getTitleBar().hideProgress();
                // The url parameter shadows the field, hence the qualified assignment.
                WebViewActivity.this.url = url;

                if (StringUtils.isEmpty(data)) {
                    updateNavigationButtons();
                }

                // The page's own title is used only when no TITLE extra was given.
                if (StringUtils.isEmpty(title)) {
                    setTitleAndSubtitle(view.getTitle(), null);
                }

                if (url.contains("#") && !hashHandled) {
                    hashHandled = true;
                    String[] tmp = url.split("#");
                    if (tmp.length > 1) {
                        view.goBack();
                        // escape the fragment so it cannot leave the script string
                        String hash = tmp[1].replace("\\", "\\\\").replace("'", "\\'");
                        view.loadUrl("javascript:window.location.hash = '#" + hash + "';");
                    }
                }
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(WebViewActivity.this.getLogTag(), "shouldOverrideUrlLoading");

                // Returning true stops the web view from loading the address itself. Unsupported
                // app-function links show a message and are consumed. Otherwise handleUrl decides,
                // and an unhandled jumpto link also shows a message and is consumed. Any other
                // unhandled address returns false so the web view loads it.
                boolean urlLoaded = true;

                if (isAuraUrl(url) && !FeatureFlags.isAurasmaSupported()) {
                    showInfoMessage(R.string.toast_not_available_jellybean);
                } else {
                    boolean handled = NavigationUtils.handleUrl(WebViewActivity.this, url, !isHelpScreen);
                    if (StringUtils.isJumpToUrl(url) && !handled) {
                        showInfoMessage(R.string.toast_unknown_scheme_jumpto);
                    } else {
                        urlLoaded = handled;
                    }
                }
                return urlLoaded;
            }
        });

        if (StringUtils.isNotEmpty(url) && StringUtils.isHelpScreenUrl(url)) {
            isHelpScreen = true;
            url = url.replace("helpscreen://", "");
            if (url.indexOf('/') < 0) {
                url = url + "/";
            }
            int helpSeparatorPos = url.indexOf('/');
            helpType = url.substring(0, helpSeparatorPos);

            String helpPage = url.substring(helpSeparatorPos + 1);
            if (StringUtils.isNotEmpty(helpPage)) {
                helpPage = URLDecoder.decode(helpPage);
            }

            // A page that is not a web address is used as a static-content key and url is cleared;
            // if the cache has no entry, data keeps its intent value.
            if (!StringUtils.isWebUrl(helpPage)) {
                url = null;

                StaticPage staticPage = StaticContentCache.getInstance().get(helpPage);
                if (staticPage != null) {
                    data = staticPage.getContent();
                }
            } else {
                url = helpPage;
            }
        }

        if (StringUtils.isNotEmpty(data) || isHelpScreen) {
            bottomBar.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(data)) {
            ViewAnimator.loadHtml(webView, data);

        } else if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        } else if (StringUtils.isNotEmpty(helpType)) {
            NavigationUtils.openJumpTo(this, "jumpto://" + helpType);
        } else {
            finish();
        }

        // Title bar buttons are added after help-screen parsing because the share-button condition
        // reads isHelpScreen and data, which that parsing can change.
        clearCurrentActivity();
        if (StringUtils.isNotEmpty(title)) {
            setTitleAndSubtitle(title, subTitle);
        }

        refreshTitleBar();
    }

    private void moveBottomBar(int scrolledYDistance) {

        bottomBar.removeCallbacks(hideBarTask);
        bottomBar.postDelayed(hideBarTask, 50);

        if (scrolledYDistance > 0) {
            scrollDirection = ScrollDirection.BOTTOM_TO_TOP;
        } else {
            scrollDirection = ScrollDirection.TOP_TO_BOTTOM;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();

        // The margin moves by a fifth of the scroll delta and is clamped between minus the bar
        // height and 0. With a height of 120 and a margin of -100, delta 50 gives -110, delta 200
        // gives -140 clamped to -120, and delta -30 gives -94; integer division makes delta 4 a
        // no-op.
        int distance = params.bottomMargin - scrolledYDistance / 5;

        if (distance < bottomBar.getHeight() * -1) {
            distance = bottomBar.getHeight() * -1;
        } else if (distance > 0) {
            distance = 0;
        }

        params.setMargins(0, 0, 0, distance);
        bottomBar.setLayoutParams(params);
    }

    final void updateNavigationButtons() {

        // A direction with no history entry gets an unclickable button in the lighter grey;
        // onPageFinished calls this only when no inline HTML is shown.
        backButton.setClickable(webView.canGoBack());
        forwardButton.setClickable(webView.canGoForward());

        backButton.setDefaultColor(getResources().getColor(webView.canGoBack() ? R.color.sec_grey : R.color.sec_light_grey), true);
        forwardButton.setDefaultColor(getResources().getColor(webView.canGoForward() ? R.color.sec_grey : R.color.sec_light_grey), true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

        if (v != null) {
            switch (v.getId()) {
            case R.id.backButton:
                // The click is tracked even when there is no history to move through; the
                // canGoBack check guards the navigation itself.
                TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.TITLEBAR_BACKWARD);
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;

            case R.id.forwardButton:
                TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.TITLEBAR_FORWARD);
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            }
        }
    }
}
