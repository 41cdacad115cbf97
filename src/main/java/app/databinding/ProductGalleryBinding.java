/*
 * Abstract base binding for the product detail gallery layout. It exposes the inflated views as
 * final fields: root and coordinator layouts, an image gallery, a player view, a recycler view, a
 * ThreeSixtyGallery, a frame and a web view. It also exposes two nested bindings of included
 * layouts. A ProductGalleryViewModel is stored for a concrete subclass to bind through
 * setGalleryModel, and getGalleryModel reads it back. The static inflate overloads are the entry
 * point and route to ViewDataBinding.inflateInternal with the fragment_product_detail_gallery
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;
import product.gallery.ProductGalleryViewModel;

import com.velvevex.eci.ui.product.detail.gallery.view.ThreeSixtyGallery;
import com.velvevex.mobile.cake.imagegallery.ImageGallery;

public abstract class ProductGalleryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageGallery imageGallery;
    /**
     * bottomSheet and thumbnailsView are bindings of included layouts rather than plain views, so
     * each carries its own variables and pending-binding state.
     */
    @NonNull
    public final ProgressBinding bottomSheet;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarScreenBinding thumbnailsView;
    @NonNull
    public final ThreeSixtyGallery threeSixtyGallery;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final WebView webView;
    /**
     * Backing field for the gallery model, shared between the subclass setter and getGalleryModel
     * below.
     */
    @Bindable
    protected ProductGalleryViewModel galleryModel;

    protected ProductGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, CoordinatorLayout coordinatorLayout,
            ImageGallery imageGallery, ProgressBinding bottomSheet, PlayerView playerView,
            RecyclerView recyclerView, ToolbarScreenBinding thumbnailsView,
            ThreeSixtyGallery threeSixtyGallery, FrameLayout contentLayout, WebView webView) {
        // Every reference is handed in by the subclass after the layout has been mapped. This
        // constructor only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.imageGallery = imageGallery;
        this.bottomSheet = bottomSheet;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.thumbnailsView = thumbnailsView;
        this.threeSixtyGallery = threeSixtyGallery;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    /**
     * The concrete subclass decides how the model reaches the views; null is allowed by the
     * contract.
     */
    public abstract void setGalleryModel(@Nullable ProductGalleryViewModel galleryModel);

    @Nullable
    public ProductGalleryViewModel getGalleryModel() {
        return galleryModel;
    }

    public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup viewGroup, boolean attachToParent,
                                                @Nullable Object bindingComponent) {
        // Inflates fragment_product_detail_gallery and casts the result to this binding type.
        return ViewDataBinding.<ProductGalleryBinding>inflateInternal(inflater, ResourceIds.LayoutRes.fragment_product_detail_gallery, viewGroup, attachToParent, bindingComponent);
    }
}
