/*
 * Declares the product-details view binding. It holds public final references to the layout's
 * views and included bindings, a view-model slot, and static inflate helpers that build the
 * concrete binding for the product-details layout id. The subclass supplies setViewModel, which
 * stores the model in the protected viewModel field and schedules a rebind. The constructor only
 * copies the references it is handed, so any reference passed as null stays null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.ProductVariantViewModel;
import app.price.PriceLabelBinding2;
import app.resource.ids.BrandLinkIds;
import app.ui.binding4.ListItemBinding;

import com.velvevex.mobile.cake.imagegallery.ImageGallery;

public abstract class ProductDetailsBinding extends ViewDataBinding {

    /**
     * Each reference is fixed at construction. layoutMiddle, containerLinear and infoView can be
     * null, because the concrete subclass passes null for them.
     */
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final ComposeView composeViewDelivery;
    public final ComposeView composeViewDeliveryServices;
    public final ComposeView composeViewGardaBex;
    public final ComposeView composeViewHintMessage;
    public final SecondaryButtonBinding buttonSecondary;
    public final PrimaryButtonBinding buttonPrimary;
    public final ImageGallery imageGallery;
    public final BadgeView energyLabels;
    public final LinearLayout containerLinear;
    public final PriceLabelBinding2 priceLabel;
    public final RecyclerView recyclerViewDimensions;
    public final NestedScrollView scrollView;
    public final AppCompatTextView minOrderText;
    public final ListItemBinding infoView;
    public final View divider;
    /**
     * setViewModel writes this field, and the subclass reads it when it recomputes bindings; it is
     * null until a model is set.
     */
    protected ProductVariantViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observed sources; the view
     * arguments are stored as given, in this order.
     */
    protected ProductDetailsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom, ComposeView composeViewDelivery, ComposeView composeViewDeliveryServices, ComposeView composeViewGardaBex, ComposeView composeViewHintMessage, SecondaryButtonBinding buttonSecondary, PrimaryButtonBinding buttonPrimary, ImageGallery imageGallery, BadgeView energyLabels, LinearLayout containerLinear, PriceLabelBinding2 priceLabel, RecyclerView recyclerViewDimensions, NestedScrollView scrollView, AppCompatTextView minOrderText, ListItemBinding infoView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.composeViewDelivery = composeViewDelivery;
        this.composeViewDeliveryServices = composeViewDeliveryServices;
        this.composeViewGardaBex = composeViewGardaBex;
        this.composeViewHintMessage = composeViewHintMessage;
        this.buttonSecondary = buttonSecondary;
        this.buttonPrimary = buttonPrimary;
        this.imageGallery = imageGallery;
        this.energyLabels = energyLabels;
        this.containerLinear = containerLinear;
        this.priceLabel = priceLabel;
        this.recyclerViewDimensions = recyclerViewDimensions;
        this.scrollView = scrollView;
        this.minOrderText = minOrderText;
        this.infoView = infoView;
        this.divider = divider;
    }


    /**
     * The implementation stores the model and schedules a rebind instead of updating the views at
     * once.
     */
    public abstract void setViewModel( final ProductVariantViewModel viewModel);

    /**
     * Uses the application-wide default binding component.
     */
    public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    /**
     * Inflates the layout under the given root and casts the result, so the layout id must map to
     * a ProductDetailsBinding subclass or a ClassCastException is thrown; attachToRoot keeps its
     * usual LayoutInflater meaning.
     */
    @Deprecated
    public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProductDetailsBinding)ViewDataBinding.inflateInternal(inflater, BrandLinkIds.LAYOUT_PRODUCT_DETAILS, root, attachToRoot, component);
    }
}
