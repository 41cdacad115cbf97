/*
 * Base binding for the item_product_flyer_overview layout. It holds the typed views that a
 * concrete subclass maps from the layout, and it declares four bindable variables, product,
 * favorite, quantity and limit, whose setters that subclass implements. Callers obtain it through
 * inflate, which inflates the layout with a binding component and returns the concrete binding as
 * this type.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.SkeletonState;
import common.IncludedBinding;

import com.velvevex.mobile.model.local.product.ProductOverviewModel;

public abstract class ProductOverviewBinding extends ViewDataBinding  {

    /**
     * Current variable values for the concrete binding to read. favorite, quantity and limit are
     * boxed types, so each can hold null, as the setters allow.
     */
    protected ProductOverviewModel product;
    protected Boolean favorite;
    protected Integer quantity;
    protected Integer limit;
    @NonNull
    public final Barrier barrierFirst;
    @NonNull
    public final Barrier barrierSecond;
    @NonNull
    public final Barrier barrierThird;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComposeView composeViewFirst;
    @NonNull
    public final ComposeView composeViewSecond;
    @NonNull
    public final CardView imageCard;
    /**
     * actionButton, ribbon, stockView and tagView are held as other app types, not as plain views,
     * so their contents are reached through those objects.
     */
    @NonNull
    public final IncludedBinding actionButton;
    @NonNull
    public final AppCompatImageView imageFirst;
    @NonNull
    public final AppCompatImageView imageSecond;
    @NonNull
    public final LinearLayout topRow;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final RibbonBinding ribbon;
    @NonNull
    public final View dividerView;
    @NonNull
    public final SignetListBinding stockView;
    @NonNull
    public final SkeletonState tagView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView infoText;

    /**
     * Stores each argument in its field in parameter order. A subclass must pass the views in
     * exactly this order: several share a type (three Barriers, two ComposeViews, two CardViews,
     * three text views), so a swapped pair would still compile.
     */
    protected ProductOverviewBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrier, Barrier barrier0, Barrier barrier1, CardView cardView, ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView0, CardView cardView0, IncludedBinding includedBinding, AppCompatImageView imageView, AppCompatImageView imageView0, LinearLayout linearLayout, LinearLayout linearLayout0, RibbonBinding ribbonBinding, View view0, SignetListBinding signetListBinding, SkeletonState skeletonState, AppCompatTextView textView, AppCompatTextView textView0, AppCompatTextView textView1) {
        super(bindingComponent, view, localFieldCount);
        this.barrierFirst = barrier;
        this.barrierSecond = barrier0;
        this.barrierThird = barrier1;
        this.cardContainer = cardView;
        this.rootLayout = constraintLayout;
        this.composeViewFirst = composeView;
        this.composeViewSecond = composeView0;
        this.imageCard = cardView0;
        this.actionButton = includedBinding;
        this.imageFirst = imageView;
        this.imageSecond = imageView0;
        this.topRow = linearLayout;
        this.bottomRow = linearLayout0;
        this.ribbon = ribbonBinding;
        this.dividerView = view0;
        this.stockView = signetListBinding;
        this.tagView = skeletonState;
        this.titleText = textView;
        this.subtitleText = textView0;
        this.infoText = textView1;
    }

    /**
     * The four setters are abstract, and the concrete binding decides how each value is stored and
     * applied. Each setter accepts null.
     */
    public abstract void setQuantity(@Nullable Integer quantity);

    public abstract void setLimit(@Nullable Integer limit);

    public abstract void setProduct(@Nullable ProductOverviewModel product);

    public abstract void setFavorite(@Nullable Boolean favorite);

    @NonNull
    public static ProductOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. The view is attached to root
        // only when attachToRoot is true.
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductOverviewBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // Deprecated variant that takes an explicit binding component. The cast succeeds only if
        // the binding inflated for this layout extends this class; otherwise a ClassCastException
        // is thrown here.
        return (ProductOverviewBinding) ViewDataBinding.inflateInternal(inflater, com.velvevex.mobile.app.R.layout.item_product_flyer_overview, root, attachToParent, bindingComponent);
    }
}
