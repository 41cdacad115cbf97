/*
 * Shows a vertical product list with an empty-state view, swipe gestures driving a quick-buy
 * controller, and ecommerce tracking of product clicks. onCreateView builds the list through
 * setupRecyclerView, and onViewCreated then attaches the swipe controller, tied to the view
 * lifecycle. Scroll position and container info are captured in onPause, and the position is
 * reapplied in onResume, which also records the screen view. Static-page clicks from the adapter
 * post a dialog event on the shared bus, and subclasses supply the empty text by overriding
 * getEmptyText.
 */
package com.velvevex.eci.old.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.eci.adapter.ProductListAdapter;
import com.velvevex.eci.model.ContainerInfo;
import com.velvevex.eci.model.ContainerItem;
import com.velvevex.eci.model.Product;
import com.velvevex.eci.model.UiElement;
import com.velvevex.eci.old.bus.BusProvider;
import com.velvevex.eci.old.events.ui.dialog.ShowDialogEvent;
import com.velvevex.eci.old.events.ui.message.ShowLidlMessageEvent;
import com.velvevex.eci.old.events.ui.product.ProductClickedEvent;
import com.velvevex.eci.old.ui.fragment.base.BaseFragment;
import com.velvevex.eci.old.ui.fragment.dialog.ProductWebViewDialog;
import com.velvevex.eci.old.ui.message.LidlMessage;
import com.velvevex.eci.old.ui.recyclerview.decoration.VerticalSpaceItemDecoration;
import com.velvevex.eci.old.ui.views.LidlRecyclerView;
import com.velvevex.eci.service.remote.model.extension.ProductExtensionsKt;
import com.velvevex.eci.service.remote.model.staticpages.StaticPageType;
import com.velvevex.eci.ui.common.animator.SlideInItemAnimator;
import com.velvevex.eci.ui.common.util.FragmentUtils;
import com.velvevex.eci.ui.common.util.ScreenUtils;
import com.velvevex.eci.ui.common.view.callback.QuickBuySwipeController;
import com.velvevex.eci.ui.product.detail.ProductDetailNewFragment;
import com.velvevex.eci.util.DimensionUtils;
import com.velvevex.eci.util.KeyboardUtils;
import com.velvevex.eci.util.ScreenTracker;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

public class BaseProductListFragment extends BaseFragment {

    @BindView(de.cydavia.mobile.R.id.recyclerView)
    LidlRecyclerView rvProductsList;
    @BindView(de.cydavia.mobile.R.id.rlContainer)
    RelativeLayout rlContainer;

    /**
     * Created only when still null in setupRecyclerView, so one adapter survives view re-creation
     * and a subclass may assign its own before that call.
     */
    protected ProductListAdapter adapter;
    /**
     * Starts as an empty instance and is handed to the adapter when it is created;
     * saveRecyclerState overwrites it with the adapter's current info on each pause.
     */
    protected ContainerInfo containerInfo = new ContainerInfo();

    private QuickBuySwipeController quickBuyController;

    // hides the keyboard once the user starts dragging the list
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // The listener removes itself on the first drag, so the keyboard is hidden once
                // per registration, not on every drag.
                rvProductsList.removeOnScrollListener(this);
                KeyboardUtils.hideKeyboard(getActivity());
            }
        }
    };

    /**
     * Captured on pause and cleared once applied on the next resume, so a saved position is
     * restored at most once.
     */
    private Parcelable recyclerState;
    /**
     * Set only in onSaveInstanceState and never cleared; while non-null, setupRecyclerView skips
     * adapter.refresh().
     */
    private Bundle savedState;

    public QuickBuySwipeController getQuickBuyController() {
        return quickBuyController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(com.velvevex.eci.R.layout.fragment_product_overview_old, container, false);
        ButterKnife.bind(this, v);

        setupRecyclerView(v);
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dismiss callback closes this fragment; observing the view lifecycle owner instead of
        // the fragment ties the controller to this view's lifetime.
        quickBuyController = new QuickBuySwipeController((ViewGroup) view, () -> dismissQuickBuy());
        getViewLifecycleOwner().getLifecycle().addObserver(quickBuyController);

        // listen to the swipe gestures
        final ItemTouchHelper itemTouchhelper = new ItemTouchHelper(quickBuyController);
        itemTouchhelper.attachToRecyclerView(rvProductsList);
    }

    /**
     * Returns null as the Unit result the Kotlin callback type expects.
     */
    private Unit dismissQuickBuy() {
        FragmentUtils.dismiss(this);
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreStateAndTrack();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveRecyclerState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedState = outState;
    }

    private void saveRecyclerState() {
        // Guards against a pause before the view is bound or before any adapter exists.
        if (rvProductsList != null && adapter != null) {
            recyclerState = rvProductsList.getLayoutManager().onSaveInstanceState();
            containerInfo = adapter.getContainerInfo();
        }
    }

    private void restoreStateAndTrack() {
        restoreRecyclerState();
        // Runs on every resume with the fixed screen name SEARCH_RESULT, subclasses included.
        ScreenTracker.getInstance().trackScreen("SEARCH_RESULT");
    }

    private void restoreRecyclerState() {
        if (recyclerState != null) {
            rvProductsList.getLayoutManager().onRestoreInstanceState(recyclerState);
            recyclerState = null;
        }
    }

    protected void setupRecyclerView(View view) {
        rvProductsList.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new ProductListAdapter(createPlaceholderList(), containerInfo);
            // Clicks that carry a static page type open the start-text dialog.
            adapter.setOnItemClickListener(staticPageType -> showStartTextDialog(staticPageType)
            );
        }

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvProductsList.setLayoutManager(llm);

        // 8 dp of space between items, converted for the screen density; at a density of 2 this is
        // 16 px.
        int verticalDividerPadding = DimensionUtils.dpToPx(getContext(), 8);
        rvProductsList.addItemDecoration(new VerticalSpaceItemDecoration(verticalDividerPadding));
        rvProductsList.setVerticalFadingEdgeEnabled(false);

        // Phones slide items in over the screen height in pixels and start with the empty state
        // visible; tablets use the default animator and leave the empty state as it is.
        if (!isTabletLayout()) {
            rvProductsList.setItemAnimator(new SlideInItemAnimator(
                    new AccelerateDecelerateInterpolator(), ScreenUtils.getDisplayMetrics(getContext()).heightPixels));
            setEmptyStateVisible(true);
        } else {
            rvProductsList.setItemAnimator(new DefaultItemAnimator());
        }

        TextView tvEmptyText = view.findViewById(de.cydavia.mobile.R.id.tvEmptyText);
        tvEmptyText.setText(getEmptyText());

        rvProductsList.setAdapter(adapter);
        RelativeLayout rlEmptyLayout = view.findViewById(de.cydavia.mobile.R.id.rlEmptyLayout);
        rvProductsList.setEmptyView(rlEmptyLayout);

        if (savedState == null) {
            adapter.refresh();
        }

        // Added on every view build, since a previous registration may already have removed itself
        // after a drag.
        rvProductsList.addOnScrollListener(scrollListener);
    }

    private Unit showStartTextDialog(StaticPageType staticPageType) {
        ProductWebViewDialog productWebViewDialog = ProductWebViewDialog.newInstance(
                getString(com.velvevex.eci.R.string.activity_product_detail_startext, new Object[0]), staticPageType);
        // The dialog is not shown here; it is posted as a ShowDialogEvent with the tag
        // PRODUCT_WEBVIEW_DIALOG for a bus subscriber to display.
        BusProvider.getInstance().post(new ShowDialogEvent(productWebViewDialog, "PRODUCT_WEBVIEW_DIALOG"));
        return null;
    }

    private ArrayList<ContainerItem> createPlaceholderList() {
        ArrayList<ContainerItem> list = new ArrayList<>();
        UiElement placeHolder = new UiElement();
        // The adapter starts with exactly one element of view type 404 rather than an empty list.
        placeHolder.setViewType(404);
        list.add(placeHolder);
        return list;
    }

    @Override
    @Subscribe
    public void onReceivedProductClickedEvent(ProductClickedEvent event) throws IllegalAccessException, InstantiationException {
        // The base class handles the click first; this override only adds the ecommerce tracking.
        super.onReceivedProductClickedEvent(event);

        // product detail screens skip this tracking
        if(this instanceof ProductDetailNewFragment){
            return;
        }

        Product product = event.getProduct();
        // Must not be null, because isEmpty is called on it below.
        String search = adapter.getSearchTerm();


        // the SCREEN_NAME will be the searchTerm if the user initiated a search
        String screenName = search.isEmpty()
                && product.getPrimaryCampaign() != null
                ? product.getPrimaryCampaign().getCampaignLanguageSet().getTitle()
                : search;

        // The event's list name is carried into the analytics product so the list the click came
        // from is recorded.
        com.google.android.gms.analytics.ecommerce.Product googleProduct = ProductExtensionsKt.getGoogleAnalyticsProduct(product, event.getListName());
        getTracker().trackEcommerceProduct(screenName, googleProduct);
    }

    @Subscribe
    public void onReceivedShowLidlMessageEvent(ShowLidlMessageEvent event) {
        // The message is attached to rlContainer, built from the event's message, title, button
        // text and duration, and shown at once.
        LidlMessage.build(rlContainer,
                event.getMessage(),
                event.getTitle(),
                event.getButtonText(),
                event.getDuration()).show();
    }

    /**
     * Empty here; subclasses override it, and setupRecyclerView reads it once per view build for
     * the empty-state text.
     */
    public String getEmptyText() {
        return "";
    }
}
