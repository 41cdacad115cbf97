/*
 * Reads extras from the launching intent and hosts one web-view fragment built from them. When a
 * page type name or a menu model is present, a static-page fragment is built through the factory;
 * otherwise the URL extra is shown, and the activity closes at once if that is absent. The chosen
 * fragment is then placed in the container layout.
 */
package com.velvevex.eci.old.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velvevex.eci.old.ui.fragment.StaticPageFragmentFactory;
import com.velvevex.eci.old.ui.fragment.WebViewFragment;
import com.velvevex.eci.service.data.menu.MoreMenuModel;
import com.velvevex.eci.util.StringUtils;

public class WebViewActivity extends com.velvevex.eci.old.ui.activities.BaseActivity {

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return com.velvevex.eci.R.layout.activity_webview;
    }

    @Override
    public ViewGroup getFragmentContainer() {
        // Returns the same container id that onCreate puts the fragment into, so callers of this
        // method reach the view holding the web page.
        return findViewById(de.cydavia.mobile.R.id.flFragmentContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        String pageTypeName = intent.getStringExtra("STATIC_PAGE_TYPE");
        MoreMenuModel menuModel = (MoreMenuModel) intent.getSerializableExtra("ARGUMENT_MORE_MENU_MODEL");
        String toShow = intent.getStringExtra("DATA_TO_SHOW");
        WebViewFragment fragmentToLoad;

        // An empty page type string counts as absent, so with no menu model either the code falls
        // through to the plain URL path.
        boolean isStaticPage = !StringUtils.isEmpty(pageTypeName) || menuModel != null;
        String startFragmentTitle = intent.getStringExtra("TITLE");
        if (isStaticPage) { // Show a static page
            // The menu model wins when both it and a page type name are set; the TITLE and
            // DATA_TO_SHOW extras go to either factory call as read, even when null.
            if (menuModel != null) {
                fragmentToLoad = StaticPageFragmentFactory.create(startFragmentTitle, menuModel, toShow);
            } else {
                fragmentToLoad = StaticPageFragmentFactory.create(startFragmentTitle, pageTypeName, toShow);
            }
        } else { // Show normal URL
            String urlToShow = intent.getStringExtra("URL_TO_SHOW");
            if (urlToShow == null) {
                finish();
                return;
            }
            // This runs only when neither a page type name nor a menu model was passed. A missing
            // URL closes the activity, and the return keeps the fragment transaction below from
            // running with no fragment.
            fragmentToLoad = WebViewFragment.create(startFragmentTitle, urlToShow, false);
        }

        i().a()
                .b(de.cydavia.mobile.R.id.flFragmentContainer, fragmentToLoad)
                .d();
    }
}
