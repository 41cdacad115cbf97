/*
 * Abstract data-binding holder for a search result product item layout. It exposes every bound
 * view and included sub-binding as a public final field, and keeps the item's variables (product,
 * position, quantity and three flags) in protected fields. Those fields are written through
 * abstract setters that a concrete binding implements. Instances are created by the static inflate
 * methods, which inflate the item layout through the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.IncludedBinding;
import app.resources.ResourceIdsFirst;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.SkeletonState;

import com.google.android.material.card.MaterialCardView;
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel;

public abstract class SearchResultItemBinding extends ViewDataBinding {
    public final Barrier barrierActions;
    public final Barrier barrierName;
    public final Barrier barrierPrice;
    public final LinearLayout bottomLayout;
    public final MaterialCardView card;
    public final ComposeView composeAction;
    public final ComposeView composeBadge;
    public final ComposeView composeFooter;
    public final ComposeView composeRating;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final AppCompatImageView favoriteIcon;
    public final CardView imageCard;
    public final AppCompatImageView imageView;
    public final ConstraintLayout innerLayout;
    public final LinearLayout infoLayout;
    /**
     * The protected variables hold the last values given to the setters; the concrete binding
     * reads them when it executes bindings.
     */
    protected Boolean isAvailable;
    protected Boolean isPromoted;
    protected Boolean isSelected;
    /**
     * These three are bindings of included layouts rather than views, so their contents are
     * reached through their own fields.
     */
    public final IncludedBinding priceBlock;
    public final SkeletonState priceText;
    public final AppCompatTextView priceView;
    public final SignetListBinding promoBlock;
    protected SearchResultModel.SearchResultProductModel product;
    protected Integer position;
    protected Integer quantity;
    public final RibbonBinding stockBlock;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * Each setter is expected to store its value in the matching protected field and schedule a
     * rebind, as the other concrete bindings here do.
     */
    public abstract void setIsAvailable(Boolean bool);

    public abstract void setIsPromoted(Boolean bool);

    public abstract void setIsSelected(Boolean bool);

    public abstract void setPosition(Integer num);

    public abstract void setProduct(SearchResultModel.SearchResultProductModel searchResultProductModel);

    public abstract void setQuantity(Integer num);

    /**
     * The parameter order differs from the field declaration order. Callers must pass views in
     * this constructor's order, or mismatched types fail to compile and same-typed views end up
     * swapped.
     */
    protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierPrice2, Barrier barrierName2, Barrier barrierActions2, MaterialCardView card2, ConstraintLayout contentLayout2, ConstraintLayout innerLayout2, ComposeView composeRating2, ComposeView composeBadge2, ComposeView composeAction2, CardView imageCard2, IncludedBinding priceBlock2, AppCompatImageView imageView2, AppCompatImageView favoriteIcon2, LinearLayout infoLayout2, LinearLayout bottomLayout2, RibbonBinding stockBlock2, View divider2, SignetListBinding promoBlock2, SkeletonState priceText2, AppCompatTextView titleView2, AppCompatTextView subtitleView2, AppCompatTextView priceView2, ComposeView composeFooter2) {
        // The local field count tells the runtime how many observable slots the concrete binding
        // uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierPrice = barrierPrice2;
        this.barrierName = barrierName2;
        this.barrierActions = barrierActions2;
        this.card = card2;
        this.contentLayout = contentLayout2;
        this.innerLayout = innerLayout2;
        this.composeRating = composeRating2;
        this.composeBadge = composeBadge2;
        this.composeAction = composeAction2;
        this.imageCard = imageCard2;
        this.priceBlock = priceBlock2;
        this.imageView = imageView2;
        this.favoriteIcon = favoriteIcon2;
        this.infoLayout = infoLayout2;
        this.bottomLayout = bottomLayout2;
        this.stockBlock = stockBlock2;
        this.divider = divider2;
        this.promoBlock = promoBlock2;
        this.priceText = priceText2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.priceView = priceView2;
        this.composeFooter = composeFooter2;
    }

    /**
     * Uses the app-wide default binding component, so the caller need not supply one.
     */
    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the runtime maps this layout id to a subclass of this binding.
        return (SearchResultItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsFirst.item_search_result_product, root, attachToRoot, component);
    }
}
