/*
 * Binds a search result product model and five loose values to a product card built from the root
 * layout and four included layouts. Each setter stores its value, ORs one bit into dirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock, tests them against
 * masks, recomputes only the outputs those inputs feed, and then runs the included bindings'
 * pending work. The product's shopping-list flag is an observed field, so toggling it returns
 * through onFieldChange as bit 0x4 and swaps the icon without a new product. Setters store into
 * fields with other names, so the field written, not the setter name, decides which view a value
 * reaches.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel;
import com.velvevex.mobile.model.local.SlimProduct;
import com.velvevex.mobile.model.local.SlimProductKt;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.remote.Ribbon;

import java.util.List;

import corebinding.ViewProductRatingBinding;
import app.rating.res.PriceLayoutIds;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.LayoutProductOverviewSkeletonSmallProductBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.ui.common.res.CommonLayoutIds;
import images.ImageBindingAdapters;
import app.ui.view.ViewUtils;

/**
 * Binding for the search result product card.
 */
public class SearchProductItemBinding extends SearchResultItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // 26 binding slots: 14 to 17 hold included layouts and 18 to 25 hold views found by id.
        includes = new ViewDataBinding.IncludedLayouts(26);
        // The skeleton layout included in the view at slot 0 goes to slot 17.
        includes.setIncludes(
                0,
                new String[]{"layout_product_overview_skeleton_small_product"},
                new int[]{17},
                new int[]{CommonLayoutIds.layoutProductOverviewSkeletonSmallProduct});
        includes.setIncludes(
                1,
                new String[]{"item_ribbon"},
                new int[]{14},
                new int[]{CommonLayoutIds.itemRibbon});
        // The two layouts included in the view at slot 5 fill slots 15 and 16 in this order,
        // matching the constructor's casts of bindings[15] and bindings[16].
        includes.setIncludes(
                5,
                new String[]{"view_product_rating", "layout_signet_list"},
                new int[]{15, 16},
                new int[]{PriceLayoutIds.viewProductRating, CommonLayoutIds.layoutSignetList});
        // Views found by id rather than by tag, each mapped to the slot the constructor reads; for
        // example, composeRating goes to 18.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.composeRating, 18);
        viewsWithIds.put(ViewIds.barrierPrice, 19);
        viewsWithIds.put(ViewIds.divider, 20);
        viewsWithIds.put(ViewIds.barrierName, 21);
        viewsWithIds.put(ViewIds.titleView, 22);
        viewsWithIds.put(ViewIds.composeBadge, 23);
        viewsWithIds.put(ViewIds.composeAction, 24);
        viewsWithIds.put(ViewIds.barrierActions, 25);
    }
    /**
     * Views from slots 0, 10 and 5 are kept here privately; the other views are passed to the
     * superclass.
     */
    private final LinearLayout rootContainer;
    private final Group signetsGroup;
    private final ConstraintLayout productCard;
    /**
     * Pending-change bits. 0x4 is the shopping-list field, 0x20 setProduct, 0x40 setQuantity, 0x80
     * setIsPromoted, 0x100 setPosition, 0x200 setIsAvailable, 0x400 setIsSelected and 0x800 a full
     * refresh. The starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SearchProductItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills all 26 slots in a single pass over the view tree.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, includes, viewsWithIds));
    }
    private SearchProductItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 5 matches the five cases onFieldChange handles.
        super(bindingComponent, view, 5
                , (androidx.constraintlayout.widget.Barrier) bindings[19]
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (androidx.constraintlayout.widget.Barrier) bindings[25]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.compose.ui.platform.ComposeView) bindings[18]
                , (androidx.compose.ui.platform.ComposeView) bindings[24]
                , (androidx.compose.ui.platform.ComposeView) bindings[23]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (ViewProductRatingBinding) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (RibbonBinding) bindings[14]
                , (android.view.View) bindings[20]
                , (SignetListBinding) bindings[16]
                , (LayoutProductOverviewSkeletonSmallProductBinding) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.compose.ui.platform.ComposeView) bindings[3]
        );
        // Clears the tags mapBindings used to find these views, now that they are held in fields.
        this.card.setTag(null);
        this.contentLayout.setTag(null);
        this.innerLayout.setTag(null);
        this.imageCard.setTag(null);
        setContainedBinding(this.priceBlock);
        this.imageView.setTag(null);
        this.favoriteIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.signetsGroup = (androidx.constraintlayout.widget.Group) bindings[10];
        this.signetsGroup.setTag(null);
        this.productCard = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.productCard.setTag(null);
        // stockBlock, promoBlock and priceText are contained as well. This class also checks,
        // invalidates and executes all four contained bindings explicitly.
        setContainedBinding(this.stockBlock);
        setContainedBinding(this.promoBlock);
        setContainedBinding(this.priceText);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.composeFooter.setTag(null);
        // Tags the root, then triggers a full refresh so the first pass applies everything,
        // including the one-time setup under 0x800.
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the four contained bindings has pending work. Own bits
        // are read under the setters' lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (stockBlock.hasPendingBindings()) {
            return true;
        }
        if (priceBlock.hasPendingBindings()) {
            return true;
        }
        if (promoBlock.hasPendingBindings()) {
            return true;
        }
        if (priceText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 2048 is 0x800. The assignment drops earlier bits, and 0x800 lies in every input
                // mask executeBindings tests, so every output is recomputed.
                dirtyFlags = 2048L;
        }
        stockBlock.invalidateAll();
        priceBlock.invalidateAll();
        promoBlock.invalidateAll();
        priceText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Each recognised id goes to its setter, and other ids return false. A value of the wrong
        // type throws ClassCastException, while null passes straight to the setter.
        boolean variableSet = true;
        if (BR.isPromoted == variableId) {
            setIsPromoted((java.lang.Boolean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.isAvailable == variableId) {
            setIsAvailable((java.lang.Boolean) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.quantity == variableId) {
            setQuantity((java.lang.Integer) variable);
        }
        else if (BR.product == variableId) {
            setProduct((SearchResultModel.SearchResultProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 is the product's shopping-list ObservableBoolean, registered in executeBindings.
        // Its handler sets 0x4, which the 0x824 icon mask picks up. Each handler marks a bit only
        // for BR._all.
        switch (localFieldId) {
            case 0 :
                return onChangeProductName((RibbonBinding) object, fieldId);
            case 1 :
                return onChangeSkeleton((LayoutProductOverviewSkeletonSmallProductBinding) object, fieldId);
            case 2 :
                return onChangeSignetList((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEnergyLabel((SignetListBinding) object, fieldId);
            case 4 :
                return onChangeRatingState((ViewProductRatingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductName(RibbonBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkeleton(LayoutProductOverviewSkeletonSmallProductBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignetList(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnergyLabel(SignetListBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingState(ViewProductRatingBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setIsPromoted(java.lang.Boolean IsPromoted) {
        // The value lands in isAvailable, which executeBindings negates to decide contentLayout's
        // visibility for adults-only products.
        this.isAvailable = IsPromoted;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isPromoted);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        // The value lands in quantity, which becomes the horizontal margins under bit 0x100.
        this.quantity = Position;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setIsAvailable(java.lang.Boolean IsAvailable) {
        // The value lands in isSelected, which decides stockBlock's visibility under bit 0x200.
        this.isSelected = IsAvailable;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isAvailable);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(java.lang.Boolean IsSelected) {
        // The value lands in isPromoted, which is passed to priceText.setIsPromoted under bit
        // 0x400.
        this.isPromoted = IsSelected;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setQuantity(java.lang.Integer Quantity) {
        // The value lands in position, which drives the card's top margin and contentLayout's
        // bottom margin under bit 0x40.
        this.position = Quantity;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.quantity);
        super.requestRebind();
    }
    @Override
    public void setProduct(SearchResultModel.SearchResultProductModel Product) {
        // Bit 0x20 reruns every product-derived output.
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the bits inside the lock keeps a value set during this pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once into locals, so every output in this pass sees the same inputs.
        SearchResultModel.SearchResultProductModel productModel = this.product;
        Integer position = this.position;
        Boolean isAvailable = this.isAvailable;
        Integer quantity = this.quantity;
        Boolean isSelected = this.isSelected;
        Boolean isPromoted = this.isPromoted;
        int ratingVisibility;
        boolean slimProductEmpty;
        boolean adultsOnly;
        Drawable shoppingListDrawable;
        boolean showMainRibbon;
        int titleMaxLines;
        int energyLabelsVisibility;
        boolean footerVisible;
        RatingModel ratingModel;
        Ribbon mainRibbon;
        String subTitle;
        List<EnergyLabelModel> energyLabels;
        SignetListModel signetModels;
        String title;
        String imageUrl;
        boolean slimProductNotEmpty;
        boolean hasSignets;
        int signetsVisibility;

        // 0x8a4 covers a full refresh, a new product, setIsPromoted and the shopping-list field.
        // Without any of them, the product-derived locals keep the placeholders in the final else.
        // No later block reads them then, because each of their masks needs one of these bits.
        if ((dirtyFlags & 0x8a4L) != 0) {
            // Product getters are re-read only for a new product or a full refresh. A
            // setIsPromoted or shopping-list change alone skips them.
            long productFlags = dirtyFlags & 0x820L;
            if (productFlags != 0) {
                boolean hasEnergyLabels;
                SlimProduct slimProduct;
                if (productModel != null) {
                    showMainRibbon = productModel.getShowMainRibbon();
                    titleMaxLines = productModel.getTitleMaxLines();
                    hasEnergyLabels = productModel.getHasEnergyLabels();
                    footerVisible = productModel.isAdultsOnly();
                    ratingModel = productModel.getRatingModel();
                    mainRibbon = productModel.getMainRibbon();
                    subTitle = productModel.getSubTitle();
                    energyLabels = productModel.getEnergyLabels();
                    signetModels = productModel.getSignetModels();
                    title = productModel.getTitle();
                    imageUrl = productModel.getImageUrl();
                    slimProduct = productModel.getSlimProduct();
                } else {
                    // With a null product, every value read from it becomes false, 0 or null
                    // before the visibilities are derived.
                    showMainRibbon = false;
                    titleMaxLines = 0;
                    hasEnergyLabels = false;
                    footerVisible = false;
                    ratingModel = null;
                    mainRibbon = null;
                    subTitle = null;
                    energyLabels = null;
                    signetModels = null;
                    title = null;
                    imageUrl = null;
                    slimProduct = null;
                }
                if (productFlags != 0) {
                    dirtyFlags |= hasEnergyLabels ? 0x20000L : 0x10000L;
                }
                // The rating block starts GONE and becomes VISIBLE only for a non-zero rating
                // count, and a null rating model counts as 0. For example, a count of 12 gives
                // VISIBLE and 0 gives GONE.
                ratingVisibility = View.GONE;
                if (hasEnergyLabels) {
                    energyLabelsVisibility = View.VISIBLE;
                } else {
                    energyLabelsVisibility = View.GONE;
                }
                // Both checks are kept: the non-empty result drives innerLayout's visibility, and
                // the empty result goes to priceText.setIsEmpty.
                slimProductEmpty = SlimProductKt.isEmpty(slimProduct);
                slimProductNotEmpty = SlimProductKt.isNotEmpty(slimProduct);
                int ratingCount = ratingModel != null ? ratingModel.getRatingCount() : 0;
                // A null signet model counts as having no signets, which makes signetsGroup GONE
                // and hides promoBlock's root through applyVisibility.
                if (signetModels != null) {
                    hasSignets = signetModels.getHasSignets();
                } else {
                    hasSignets = false;
                }
                if ((dirtyFlags & 0x820L) != 0) {
                    dirtyFlags |= hasSignets ? 0x80000L : 0x40000L;
                }
                boolean noRatings = ratingCount == 0;
                if (hasSignets) {
                    signetsVisibility = View.VISIBLE;
                } else {
                    signetsVisibility = View.GONE;
                }
                if ((dirtyFlags & 0x820L) != 0) {
                    dirtyFlags |= noRatings ? 0x8000L : 0x4000L;
                }
                if (!noRatings) {
                    ratingVisibility = View.VISIBLE;
                }
            } else {
                ratingVisibility = 0;
                showMainRibbon = false;
                titleMaxLines = 0;
                energyLabelsVisibility = 0;
                footerVisible = false;
                ratingModel = null;
                mainRibbon = null;
                subTitle = null;
                energyLabels = null;
                signetModels = null;
                title = null;
                imageUrl = null;
                slimProductNotEmpty = false;
                slimProductEmpty = false;
                hasSignets = false;
                signetsVisibility = 0;
            }
            // Adults-only is re-read for a new product, a full refresh or a setIsPromoted change,
            // because contentLayout's visibility combines it with the isAvailable field. A true
            // result sets 0x2000, which the contentLayoutVisible step below checks.
            long adultsOnlyFlags = dirtyFlags & 0x8a0L;
            if (adultsOnlyFlags != 0) {
                if (productModel != null) {
                    adultsOnly = productModel.isAdultsOnly();
                } else {
                    adultsOnly = false;
                }
                if (adultsOnlyFlags != 0) {
                    if (adultsOnly) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                adultsOnly = false;
            }
            // The shopping-list icon is recomputed for a new product, a full refresh or a change
            // to the observed field itself.
            long shoppingListFlags = dirtyFlags & 0x824L;
            if (shoppingListFlags != 0) {
                ObservableBoolean isOnShoppingList;
                if (productModel != null) {
                    isOnShoppingList = productModel.isOnShoppingList();
                } else {
                    isOnShoppingList = null;
                }
                // Moves the slot 2 observation to this product's field, so only the current
                // product's flag can raise bit 0x4. A null product leaves the slot unobserved.
                updateRegistration(2, isOnShoppingList);
                boolean onShoppingList;
                if (isOnShoppingList != null) {
                    onShoppingList = isOnShoppingList.get();
                } else {
                    onShoppingList = false;
                }
                if (shoppingListFlags != 0) {
                    dirtyFlags |= onShoppingList ? 0x200000L : 0x100000L;
                }
                Context context;
                int drawableId;
                // The added drawable is used when the flag is true, and the add drawable
                // otherwise. A null field counts as not on the list.
                if (onShoppingList) {
                    context = imageView.getContext();
                    drawableId = DrawableRes.shoppingListAdded;
                } else {
                    context = imageView.getContext();
                    drawableId = DrawableRes.shoppingListAdd;
                }
                shoppingListDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
            } else {
                shoppingListDrawable = null;
            }
        } else {
            shoppingListDrawable = null;
            ratingVisibility = 0;
            showMainRibbon = false;
            slimProductEmpty = false;
            adultsOnly = false;
            titleMaxLines = 0;
            energyLabelsVisibility = 0;
            footerVisible = false;
            ratingModel = null;
            mainRibbon = null;
            subTitle = null;
            energyLabels = null;
            signetModels = null;
            title = null;
            imageUrl = null;
            slimProductNotEmpty = false;
            hasSignets = false;
            signetsVisibility = 0;
        }

        long positionFlags = dirtyFlags & 0x840L;
        int margin;
        int negativeMargin;
        if (positionFlags != 0) {
            // safeUnbox turns a null position into 0. For example, a position of 8 gives the card
            // a top margin of -8 and contentLayout a bottom margin of 8.
            margin = ViewDataBinding.safeUnbox(position);
            negativeMargin = ViewDataBinding.safeUnbox(-margin);
        } else {
            margin = 0;
            negativeMargin = 0;
        }
        long quantityFlags = dirtyFlags & 0x900L;
        // Null unboxes to 0. The same value becomes the start and end margin of contentLayout,
        // stockBlock's root and composeFooter.
        int horizontalMargin = quantityFlags != 0 ? ViewDataBinding.safeUnbox(quantity) : 0;
        long selectedFlags = dirtyFlags & 0xa00L;
        // A null isSelected unboxes to false, which hides nothing extra but passes false to
        // applyVisibility.
        boolean stockVisible = selectedFlags != 0 ? ViewDataBinding.safeUnbox(isSelected) : false;
        long promotedFlags = dirtyFlags & 0xc00L;
        // Bit 0x2000 is set above only for an adults-only product, so this is the negated
        // isAvailable field for such products and false otherwise. A null field unboxes to false
        // and therefore gives true.
        boolean contentLayoutVisible = (dirtyFlags & 0x2000L) != 0 ? !ViewDataBinding.safeUnbox(isAvailable) : false;
        long visibilityFlags = dirtyFlags & 0x8a0L;
        // Forces false when neither input changed or the product is not adults-only. For example,
        // adults-only with isAvailable false gives true, and with isAvailable true gives false.
        if (visibilityFlags == 0 || !adultsOnly) {
            contentLayoutVisible = false;
        }

        // Runs only for setQuantity or a full refresh.
        if (positionFlags != 0) {
            ViewAdapters.applyTopMargin(card, negativeMargin);
            ViewAdapters.applyBottomMargin(contentLayout, margin);
        }
        if (quantityFlags != 0) {
            ConstraintLayout layout = contentLayout;
            float horizontalMarginValue = horizontalMargin;
            ViewAdapters.applyStartMargin(layout, horizontalMarginValue);
            ViewAdapters.applyEndMargin(contentLayout, horizontalMarginValue);
            ViewAdapters.applyStartMargin(stockBlock.getRoot(), horizontalMarginValue);
            ViewAdapters.applyEndMargin(stockBlock.getRoot(), horizontalMarginValue);
            ViewAdapters.applyStartMargin(composeFooter, horizontalMarginValue);
            ViewAdapters.applyEndMargin(composeFooter, horizontalMarginValue);
        }
        // Runs only on a full refresh, which the constructor triggers. It sets the card background
        // colour and expands imageView's touch area by 15.0.
        if ((dirtyFlags & 0x800L) != 0) {
            ConstraintLayout layout = contentLayout;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(layout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(layout, ColorResources.cardBackground)));
            ViewUtils.expandTouchArea(imageView, 15.0F);
        }
        // Applied whenever adults-only status or the isAvailable field may have changed.
        if (visibilityFlags != 0) {
            ViewAdapters.applyVisibilityCondition(contentLayout, contentLayoutVisible, null);
        }
        // Every product-derived view is rewritten together, for a new product or a full refresh.
        if ((dirtyFlags & 0x820L) != 0) {
            ViewAdapters.applyVisibilityCondition(innerLayout, slimProductNotEmpty, null);
            ViewUtils.bindRibbon(imageCard, mainRibbon, titleView);
            ViewAdapters.applyVisibilityCondition(imageCard, showMainRibbon, null);
            // Visibility is set directly on priceBlock's root from the rating count, and the
            // rating model is passed in afterwards.
            priceBlock.getRoot().setVisibility(ratingVisibility);
            priceBlock.setRatingModel(ratingModel);
            AppCompatImageView imageTarget = favoriteIcon;
            // The product image URL is loaded into favoriteIcon, with the square placeholder
            // drawable passed alongside.
            ImageBindingAdapters.loadImage(imageTarget, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageTarget.getContext(), DrawableRes.squarePlaceholder), null);
            ViewUtils.addEnergyLabels(infoLayout, energyLabels, null, 0);
            bottomLayout.setVisibility(energyLabelsVisibility);
            signetsGroup.setVisibility(signetsVisibility);
            ViewAdapters.applyVisibility(promoBlock.getRoot(), hasSignets);
            promoBlock.setSignetList(signetModels);
            priceText.setIsEmpty(slimProductEmpty);
            TextViewBindings.setLinkText(subtitleView, subTitle, null, false);
            priceView.setMaxLines(titleMaxLines);
            TextViewBindings.setLinkText(priceView, title, null, false);
            ViewAdapters.applyVisibilityCondition(composeFooter, footerVisible, null);
        }
        // Uses the same bits that computed shoppingListDrawable, so the drawable set here is never
        // the null placeholder from an unrelated pass.
        if ((dirtyFlags & 0x824L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imageView, shoppingListDrawable);
        }
        // stockBlock is shown or hidden from the isSelected field alone.
        if (selectedFlags != 0) {
            ViewAdapters.applyVisibility(stockBlock.getRoot(), stockVisible);
        }
        // Passed as the raw Boolean, so a null value reaches priceText unchanged.
        if (promotedFlags != 0) {
            priceText.setIsPromoted(isPromoted);
        }
        // The included bindings run after their inputs are set above, so those changes take effect
        // within this same pass.
        ViewDataBinding.executeBindingsOn(stockBlock);
        ViewDataBinding.executeBindingsOn(priceBlock);
        ViewDataBinding.executeBindingsOn(promoBlock);
        ViewDataBinding.executeBindingsOn(priceText);
    }
}
