/*
 * Shows a single deal-of-the-day product in a pull-to-refresh list and keeps it up to date. Loads
 * run as ProductRefreshTask on AsyncTaskExecutor and are started by pull-to-refresh and by
 * refreshRunnable. The runnable repeats every ten minutes on the inherited handler from onResume
 * until onPause removes it. The activity registers itself with ProductUpdateRegistry over the same
 * span, and loaded data comes in through onProductLoaded: the first product is handed to the
 * adapter, and later ones only update availability. The stored product then backs the title, the
 * context menu with options and share, the variant chooser and the product dialogs.
 */
package de.cydavia.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.model.ContextMenuItem;
import de.cydavia.mobile.model.DealOfTheDayProduct;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.ProductMedia;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncTaskExecutor;
import unnamed.IntentExtrasHelper;
import unnamed.MenuClickHandler;
import unnamed.NavigationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import unnamed.ProductActionListener;
import unnamed.ProductDialogListener;
import unnamed.ProductListAdapter;
import unnamed.ProductMediaListener;
import unnamed.ProductMenuListener;
import unnamed.ProductRefreshTask;
import unnamed.ProductUpdateRegistry;
import unnamed.ProductUtils;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.ViewAnimator;

public class DealOfTheDayActivity extends TrackedBaseActivity implements MenuClickHandler, ProductMenuListener, ProductActionListener, ProductMediaListener, ProductDialogListener {

    private PullToRefreshListView listView;
    private ProductListAdapter adapter;
    private View emptyView;

    /**
     * Last non-null result from onProductLoaded; null until the first one arrives.
     */
    private DealOfTheDayProduct product;

    /**
     * False until the first product arrives; decides whether the adapter gets the whole product or
     * only its availability.
     */
    private boolean firstLoadDone;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_deal_of_the_day;
    }

    @Override
    protected String getTrackingName() {
        return "DealOfTheDay";
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // With restartRequired the app is restarted and this screen finished; refreshTitleBar
        // below still runs in both branches.
        if (restartRequired) {
            NavigationUtils.restartApp(this);
            finish();
        } else {

            clearTitleSearch();

            listView = (PullToRefreshListView) findViewById(R.id.dealoftheday_listview);

            ViewAnimator.disableTouch(listView);
            listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    TrackingUtils.trackPullToRefresh(DealOfTheDayActivity.this);
                    // A manual pull starts one load and leaves the ten-minute schedule as it is.
                    AsyncTaskExecutor.execute(new ProductRefreshTask(), new Void[0]);
                }
            });
            // The adapter starts from a freshly constructed DealOfTheDayProduct; the real product
            // is set on the first load.
            adapter = new ProductListAdapter(this, this, this, this, new DealOfTheDayProduct(), false);
            listView.setAdapter(adapter);

            bindListView(listView, false);

            emptyView = findViewById(R.id.emptyPlaceholder);
            // The list shows this placeholder while empty; showEmptyState also fills it with the
            // no-connection text.
            listView.setEmptyView(emptyView);

            // setup title bar
            addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.ic_titlebar_back, null, null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TrackingUtils.trackButtonClick(DealOfTheDayActivity.this, ButtonType.TITLEBAR_BACK);
                    finish();
                }
            });
        }
        refreshTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        ProductUpdateRegistry.getInstance().register(this);
        // Posting runs a load at once and starts the runnable's ten-minute repeat; onPause removes
        // the pending repeat.
        handler.post(refreshRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ProductUpdateRegistry.getInstance().unregister(this);
        handler.removeCallbacks(refreshRunnable);
    }

    // Reloads the product and schedules the next reload after ten minutes
    private final Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                AsyncTaskExecutor.execute(new ProductRefreshTask(), new Void[0]);

                // 600000 ms is ten minutes; the runnable re-posts itself, so the chain runs until
                // removeCallbacks in onPause.
                handler.postDelayed(this, 600000L);
            } catch (Exception e) {
                // If execute throws, the re-post above is skipped, so the repeat stops until the
                // runnable is posted again.
                Log.e(getLogTag(), e.getMessage(), e);
            }
        }
    };

    @Override
    public void showEmptyState() {
        // Collapses the title bar and fills the placeholder with the no-connection text.
        collapseTitleBar();
        NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.no_connection));
    }

    @Override
    public void onProductLoaded(DealOfTheDayProduct product) {
        // The pull indicator is stopped for every result, including null.
        listView.onRefreshComplete();
        // Without a product the last loaded one stays stored; everything below is skipped then.
        if (product != null) {
            this.product = product;

            if (product.getProduct() != null && product.getProduct().getProductLanguageSet() != null) {
                setTitleAndSubtitleFlag(product.getProduct().getProductLanguageSet().getTitle(), product.getProduct().getProductLanguageSet().getSubtitle(), true);
            } else {
                setTitleAndSubtitleFlag(null, null, false);
            }
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(StringResolver.getInstance().getLastUpdatedLabel());

            // The first load hands the full product to the adapter and posts refreshRunnable;
            // later loads only pass availability and collapse the title bar, leaving the shown
            // product in place.
            if (!firstLoadDone) {
                adapter.setProduct(product.getProduct());
                firstLoadDone = true;
                handler.post(refreshRunnable);

            } else {
                adapter.setAvailability(product.getAvailability());
                collapseTitleBar();
            }

            // The context menu button is added only for products with variants; its items are
            // built when it is opened.
            if (ProductUtils.hasVariants(product.getProduct())) {
                getTitleBar().showMenuWithListener(null, currentTitlebarType, this, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TrackingUtils.trackButtonClick(DealOfTheDayActivity.this, ButtonType.TITLEBAR_CONTEXT_MENU);

                        // Items are rebuilt only while the menu is closed, just before it opens,
                        // so they reflect the current product.
                        if (!getTitleBar().isMenuVisible()) {
                            getTitleBar().setMenuItems(currentTitlebarType, buildContextMenuItems());
                        }
                        getTitleBar().toggleMenu();
                    }
                });
                refreshTitleBar();
            }

        }
    }

    final List<ContextMenuItem> buildContextMenuItems() {

        List<ContextMenuItem> list = new ArrayList<>();

        // With variants and a share URL the list is [5 options, 6 share]; with neither it is
        // empty.
        if (ProductUtils.hasVariants(product.getProduct())) {
            // Ids 5 and 6 must match the cases in onMenuItemClick.
            list.add(new ContextMenuItem(5, StringResolver.getInstance().getString(R.string.product_options_menu_title), R.drawable.ic_info_teaser));
        }

        if (product.getProduct() != null && StringUtils.isNotEmpty(product.getProduct().getShareUrl())) {
            list.add(new ContextMenuItem(6, StringResolver.getInstance().getString(R.string.titlebar_share), R.drawable.ic_share_teaser));
        }

        return list;
    }

    @Override
    public void onProductRemoved() {
        // intentionally do nothing
    }

    @Override
    public void onProductDialogRequested(View v, DialogType dialogType) {
        // The dialog is always for the stored product, not one taken from the view.
        showProductDialogDefault(v.getContext(), product.getProduct(), dialogType, this);
    }

    @Override
    public void startVariantChooser(Context context, String productErp) {
        Intent intent = new Intent(context, ProductVariantChooserActivity.class);
        // The product goes through IntentExtrasHelper, with the optional titlebar type and the
        // chosen ERP, and 234 is the request code.
        intent.putExtra("OBJECT_PRODUCT", IntentExtrasHelper.getInstance().toExtra(product.getProduct()));

        if (titlebarType != null) {
            intent.putExtra("OBJECT_TITLEBAR_TYPE", IntentExtrasHelper.getInstance().toExtra(titlebarType));
        }

        intent.putExtra("PRODUCT_ERP", productErp);

        startActivityForResult(intent, 234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; the returned ERP is applied only if it is non-empty and
        // belongs to the current product.
        if (resultCode == Activity.RESULT_OK) {
            String erp = data.getStringExtra("PRODUCT_ERP");

            if (StringUtils.isNotEmpty(erp) && ProductUtils.containsErp(product.getProduct(), erp) && adapter != null) {
                adapter.updateVariant(erp);
            }
        }
    }

    @Override
    public void showWarning() {
        showMessageResource(TitleBar.MessageType.WARNING, R.string.deal_of_the_day_info_text);
    }

    @Override
    public boolean isAdultsOnly2() {
        // False when no product, or no inner product, has loaded yet.
        return product != null && product.getProduct() != null ? product.getProduct().isAdultsOnly() : false;
    }

    @Override
    public void showProductOptions(Context context, Product product) {
        // The passed product is not used; the adapter shows options for the product it holds.
        if (adapter != null) {
            adapter.showOptions(context);
        }
    }

    // unused listeners
    @Override
    public void onOpenSwipedProduct() {
    }

    @Override
    public void onSwipedProductAction() {
    }

    @Override
    public void onChangeQuantity(int event, Product product, int num) {
    }

    @Override
    public void onMenuItemClick(int itemId) {
        // Ids match those assigned in buildContextMenuItems.
        switch (itemId) {
        case 5:
            showProductOptions(this, product.getProduct());
            break;
        case 6:
            Product product = this.product.getProduct();
            if (product != null) {
                // Share text is the title, then a newline and the share URL, each left out when
                // empty; e.g. title T and URL U give "T\nU", and a URL alone gives "\nU".
                StringBuilder toShare = new StringBuilder();
                ProductLanguageSet productLanguageSet = product.getProductLanguageSet();
                if (productLanguageSet != null && StringUtils.isNotEmpty(productLanguageSet.getTitle())) {
                    toShare.append(productLanguageSet.getTitle());
                }
                if (StringUtils.isNotEmpty(product.getShareUrl())) {
                    toShare.append("\n").append(product.getShareUrl());
                }
                AppUtils.share(this, toShare.toString());
            }
            break;
        }
    }

    @Override
    public void openProductMedia(Context context, Product product, ProductMedia.Type type) {
        NavigationUtils.showProductMedia(context, product, titlebarType, type);
    }

    @Override
    public void showDetailDialog(String title, String text) {
        NavigationUtils.showDetailDialog(this, title, text, titlebarType);
    }
}
