/*
 * Binds a product detail layout of 46 views to six variables and to LiveData read from them,
 * recomputing only the parts whose dirty bits are set. Setters and change callbacks OR bits into
 * the shared mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears
 * those flags in one step, derives texts, visibilities, margins and click listeners from the
 * product view model and its product state, and pushes them into views and fourteen included
 * bindings. Bits 0x1 to 0x400000 belong to observed local fields 0 to 22, bits 0x800000 to
 * 0x10000000 to the variables, and 0x20000000 to a full rebind from invalidateAll.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ProductBindings;
import app.brand.BrandViewModel;
import app.productdetail.ProductDetailModel;
import app.productdetail.ProductDetailShoppingListModel;
import app.productdetail.ProductReminderModel2;
import app.productdetail.StockStateModel;
import app.product2.ProductDetailViewModel2;
import app.product2.ProductRecommendationsViewModel;
import app.productui.IncludedBinding;
import app.productui.PriceLabelBinding;
import app.resources.BR;
import app.resources.Dimens;
import app.resources.Drawables;
import app.resources.ResourceIdsFirst;
import app.resources.Strings;
import app.resources.ViewIds;
import app.resources2.LayoutIds;
import app.ui.binding4.CardCountBinding;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.DeliveryModel;
import com.velvevex.mobile.model.local.product.PriceModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.RibbonModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel;

import java.util.List;

/**
 * Concrete binding for the views declared in ProductDetailBinding: the superclass holds the view,
 * included-binding and variable fields read here, while this class keeps the dirty-flag
 * bookkeeping, the LiveData registrations and the order in which values reach views.
 */
public class ProductDetailBinding3 extends ProductDetailBinding {

    /**
     * Maps each parent view slot to the layouts included under it and the binding slots they fill;
     * built once in the static block and read by mapBindings when each instance is created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * View ids that carry no binding expression but must still be found, keyed to their slots 37
     * to 45 in the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Created lazily on the first product-state pass that has a shopping list model, then reused
     * on later passes and rebound to whatever model the current state holds.
     */
    private ProductDetailBinding3.SignetClickListener mSignetListener;
    /**
     * Created lazily on the first product-state pass that has a reminder model, then reused and
     * rebound to the current reminder model on each later pass.
     */
    private ProductDetailBinding3.FloatyClickListener mFloatyListener;
    /**
     * Pending-change bit set, always read and written under synchronized(this); low bits follow
     * observed local fields, higher bits the variables and the full rebind, and executeBindings
     * copies and zeroes it in one locked step.
     */
    private long mDirtyFlags;
    /**
     * Progress binding taken from slot 34; unlike the other thirteen included bindings it is held
     * in this class instead of the superclass, yet it is invalidated, checked and executed in the
     * same way.
     */
    @NonNull
    private final ProgressBinding mLayoutProgress;

    /**
     * Finds the 46 views under root, using INCLUDES to create included bindings and VIEWS_WITH_IDS
     * to locate id-only views, and hands the resulting slot array to the private constructor.
     */
    public ProductDetailBinding3(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 46, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Handler for local field 1; like every onChange method here it sets its bit and returns true
     * only when fieldId is BR._all, while any other fieldId leaves the flags alone and returns
     * false.
     */
    private boolean onChangeHeaderViewModel(StatusBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x2;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 20; a BR._all notification sets bit 0x100000 and reports the change
     * as handled.
     */
    private boolean onChangeCarouselState(SignetListBinding ViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x100000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 7; a BR._all notification sets bit 0x80.
     */
    private boolean onChangePriceBlockState(RibbonBinding Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x80L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 14; a BR._all notification sets bit 0x4000.
     */
    private boolean onChangeRatingBlockState(RibbonBinding Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x4000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 15; a BR._all notification sets bit 0x8000.
     */
    private boolean onChangeDisclaimerState(ToolbarScreenBinding Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x8000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 9; a BR._all notification sets bit 0x200.
     */
    private boolean onChangeSignetState(ListItemBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x200L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 6, which executeBindings registers for the view model's footer-visible
     * LiveData; bit 0x40 makes the next pass recompute the footer visibility and the brand text
     * top margin.
     */
    private boolean onChangeIsLoadingLiveData(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x40L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 10, registered for the error message list; bit 0x400 makes the next pass
     * re-read the list and update favoriteButton's items and visibility.
     */
    private boolean onChangeTagsLiveData(LiveData<List<String>> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x400L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 13, registered for the loading LiveData; bit 0x2000 makes the next pass
     * hand its current value to the progress binding.
     */
    private boolean onChangeIsAvailableLiveData(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x2000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 16, registered for the product state LiveData; bit 0x10000 is in the
     * 0x30010000 mask that drives most product texts, visibilities and click listeners.
     */
    private boolean onChangeProductStateLiveData(LiveData<ProductDetailModel> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x10000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 17, registered for the price model LiveData taken from the product state;
     * bit 0x20000 reruns the price model, bargain hint, minimum order hint and disclaimer
     * bindings.
     */
    private boolean onChangePriceLiveData(androidx.lifecycle.MutableLiveData<PriceModel> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x20000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 2, registered for the reminder model's content description; bit 0x4 leads
     * to a new content description on backButton.
     */
    private boolean onChangeTitleLiveData(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x4L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 3, registered for the reminder model's icon; bit 0x8 leads to a new image
     * on backButton.
     */
    private boolean onChangeCountLiveData(androidx.lifecycle.MutableLiveData<Integer> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x8L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 11, registered for the shopping list model's content description; bit
     * 0x800 leads to a new content description on shareButton.
     */
    private boolean onChangeSubtitleLiveData(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x800L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 22, registered for the shopping list model's icon; bit 0x400000 leads to
     * a new image on shareButton.
     */
    private boolean onChangeBadgeCountLiveData(LiveData<Integer> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x400000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Serves local field 5, registered for the view model's header-visible LiveData; bit 0x20
     * leads to a new visibility condition on the coordinator.
     */
    private boolean onChangeIsVisibleLiveData(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x20L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 21; a BR._all notification sets bit 0x200000.
     */
    private boolean onChangeFooterViewModel(ProductButtonsBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x200000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 12; a BR._all notification sets bit 0x1000.
     */
    private boolean onChangeSpecsState(CardCountBinding ViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x1000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 8; a BR._all notification sets bit 0x100.
     */
    private boolean onChangeRibbonViewModel(TitleSubtitleBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x100L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 4; a BR._all notification sets bit 0x10.
     */
    private boolean onChangeImageViewModel(WebPageBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x10L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 0; a BR._all notification sets bit 0x1.
     */
    private boolean onChangeProductViewModel(CenterAreaBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x1L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 18; a BR._all notification sets bit 0x40000.
     */
    private boolean onChangeShippingState(PriceLabelBinding ViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x40000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * Handler for local field 19; a BR._all notification sets bit 0x80000.
     */
    private boolean onChangeActionState(IncludedBinding Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |=  0x80000L;
            }
            return true;
        }
        else return false;
    }

    /**
     * True when this binding has any unprocessed bit or any of the fourteen included bindings has
     * pending work; the lock covers only the read of the own flags, and the checks stop at the
     * first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.ratingView.hasPendingBindings()) {
            return true;
        }
        if (this.deliveryView.hasPendingBindings()) {
            return true;
        }
        if (this.scrollView.hasPendingBindings()) {
            return true;
        }
        if (this.composeTop.hasPendingBindings()) {
            return true;
        }
        if (this.colorSelector.hasPendingBindings()) {
            return true;
        }
        if (this.sizeSelector.hasPendingBindings()) {
            return true;
        }
        if (this.carousel.hasPendingBindings()) {
            return true;
        }
        if (this.bannerView.hasPendingBindings()) {
            return true;
        }
        if (this.quantitySelector.hasPendingBindings()) {
            return true;
        }
        if (this.detailsView.hasPendingBindings()) {
            return true;
        }
        if (this.promoView.hasPendingBindings()) {
            return true;
        }
        if (this.mLayoutProgress.hasPendingBindings()) {
            return true;
        }
        if (this.favoriteButton.hasPendingBindings()) {
            return true;
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing: bit 0x20000000 is part of every mask executeBindings
            // tests, so this single bit recomputes and reapplies every binding, and finer bits set
            // earlier add nothing.
            this.mDirtyFlags = 0x20000000L;
        }
        // Each included binding is invalidated as well, so its executeBindingsOn call at the end
        // of the next pass rebinds it fully instead of only its own dirty parts.
        this.ratingView.invalidateAll();
        this.deliveryView.invalidateAll();
        this.scrollView.invalidateAll();
        this.composeTop.invalidateAll();
        this.colorSelector.invalidateAll();
        this.sizeSelector.invalidateAll();
        this.carousel.invalidateAll();
        this.bannerView.invalidateAll();
        this.quantitySelector.invalidateAll();
        this.detailsView.invalidateAll();
        this.promoView.invalidateAll();
        this.mLayoutProgress.invalidateAll();
        this.favoriteButton.invalidateAll();
        this.actionBar.invalidateAll();
        // Only schedules executeBindings; no view changes until that pass runs.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.stockInfo == variableId) {
            setStockInfo((BrandViewModel) variable);
        }
        else if (BR.priceInfo == variableId) {
            setPriceInfo((ProductRecommendationsViewModel) variable);
        }
        else if (BR.primaryRibbon == variableId) {
            setPrimaryRibbon((RibbonModel) variable);
        }
        else if (BR.secondaryRibbon == variableId) {
            setSecondaryRibbon((RibbonModel) variable);
        }
        else if (BR.resources == variableId) {
            setResources((Resources) variable);
        }
        else if (BR.productInfo == variableId) {
            setProductInfo((ProductDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return this.onChangeProductViewModel((CenterAreaBinding) object, fieldId);
            case 1 :
                return this.onChangeHeaderViewModel((StatusBinding) object, fieldId);
            case 2 :
                return this.onChangeTitleLiveData((LiveData) object, fieldId);
            case 3 :
                return this.onChangeCountLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return this.onChangeImageViewModel((WebPageBinding) object, fieldId);
            case 5 :
                return this.onChangeIsVisibleLiveData((LiveData) object, fieldId);
            case 6 :
                return this.onChangeIsLoadingLiveData((LiveData) object, fieldId);
            case 7 :
                return this.onChangePriceBlockState((RibbonBinding) object, fieldId);
            case 8 :
                return this.onChangeRibbonViewModel((TitleSubtitleBinding) object, fieldId);
            case 9 :
                return this.onChangeSignetState((ListItemBinding) object, fieldId);
            case 10 :
                return this.onChangeTagsLiveData((LiveData) object, fieldId);
            case 11 :
                return this.onChangeSubtitleLiveData((LiveData) object, fieldId);
            case 12 :
                return this.onChangeSpecsState((CardCountBinding) object, fieldId);
            case 13 :
                return this.onChangeIsAvailableLiveData((LiveData) object, fieldId);
            case 14 :
                return this.onChangeRatingBlockState((RibbonBinding) object, fieldId);
            case 15 :
                return this.onChangeDisclaimerState((ToolbarScreenBinding) object, fieldId);
            case 16 :
                return this.onChangeProductStateLiveData((LiveData) object, fieldId);
            case 17 :
                return this.onChangePriceLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 18 :
                return this.onChangeShippingState((PriceLabelBinding) object, fieldId);
            case 19 :
                return this.onChangeActionState((IncludedBinding) object, fieldId);
            case 20 :
                return this.onChangeCarouselState((SignetListBinding) object, fieldId);
            case 21 :
                return this.onChangeFooterViewModel((ProductButtonsBinding) object, fieldId);
            case 22 :
                return this.onChangeBadgeCountLiveData((LiveData) object, fieldId);
            default :
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every included binding so their LiveData observations follow the
        // same lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        this.ratingView.setLifecycleOwner(lifecycleOwner);
        this.deliveryView.setLifecycleOwner(lifecycleOwner);
        this.scrollView.setLifecycleOwner(lifecycleOwner);
        this.composeTop.setLifecycleOwner(lifecycleOwner);
        this.colorSelector.setLifecycleOwner(lifecycleOwner);
        this.sizeSelector.setLifecycleOwner(lifecycleOwner);
        this.carousel.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.quantitySelector.setLifecycleOwner(lifecycleOwner);
        this.detailsView.setLifecycleOwner(lifecycleOwner);
        this.promoView.setLifecycleOwner(lifecycleOwner);
        this.mLayoutProgress.setLifecycleOwner(lifecycleOwner);
        this.favoriteButton.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStockInfo(BrandViewModel StockInfo) {
        this.stockInfo = StockInfo;
        synchronized(this) {
            this.mDirtyFlags |=  0x4000000L;
        }
        this.notifyPropertyChanged(BR.stockInfo);
        super.requestRebind();
    }

    @Override
    public void setPriceInfo(ProductRecommendationsViewModel PriceInfo) {
        this.priceInfo = PriceInfo;
        synchronized(this) {
            this.mDirtyFlags |=  0x800000L;
        }
        this.notifyPropertyChanged(BR.priceInfo);
        super.requestRebind();
    }

    @Override
    public void setPrimaryRibbon(RibbonModel PrimaryRibbon) {
        this.primaryRibbon = PrimaryRibbon;
        synchronized(this) {
            this.mDirtyFlags |=  0x8000000L;
        }
        this.notifyPropertyChanged(BR.primaryRibbon);
        super.requestRebind();
    }

    @Override
    public void setSecondaryRibbon(RibbonModel SecondaryRibbon) {
        this.secondaryRibbon = SecondaryRibbon;
        synchronized(this) {
            this.mDirtyFlags |=  0x2000000L;
        }
        this.notifyPropertyChanged(BR.secondaryRibbon);
        super.requestRebind();
    }

    /**
     * Runs on the rebind that setters and observers request: it snapshots and clears the flags,
     * derives every value whose inputs are dirty, applies them to views under the same masks, then
     * lets each included binding execute its own bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a change landing during this pass sets fresh
        // bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are copied to locals once, so the whole pass works from one consistent set
        // even if a setter runs on another thread meanwhile.
        ProductRecommendationsViewModel recommendationsViewModel = priceInfo;
        Resources resourcesValue = resources;
        RibbonModel secondaryRibbonModel = secondaryRibbon;
        BrandViewModel brandViewModel = stockInfo;
        RibbonModel primaryRibbonModel = primaryRibbon;
        ProductDetailViewModel2 productViewModel = productInfo;
        int floatyTextRes;
        int floatyIconRes;
        // Floaty button resources are chosen only on a full rebind; the zeros in the other branch
        // are never applied, because the apply step at the end tests the same bit.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            floatyTextRes = Strings.floaty_button_text;
            floatyIconRes = Drawables.floaty_button_icon;
        } else {
            floatyTextRes = 0;
            floatyIconRes = 0;
        }
        // Mask of the secondaryRibbon bit and the full-rebind bit; the same mask guards the block
        // that applies the results.
        long secondaryRibbonFlags = dirtyFlags & 0x22000000L;
        float secondaryRibbonMargin;
        boolean hasSecondaryRibbon;
        if (secondaryRibbonFlags != 0L) {
            if (secondaryRibbonModel != null) {
                hasSecondaryRibbon = true;
            } else {
                hasSecondaryRibbon = false;
            }
            if (secondaryRibbonFlags != 0L) {
                // Records the chosen branch in the local copy of the flags only; mDirtyFlags
                // itself is not touched here.
                dirtyFlags |= hasSecondaryRibbon ? 2251799813685248L : 1125899906842624L;
            }
            Resources rootResources;
            int marginRes;
            // Example: with a secondary ribbon present, scrollView's root gets the stacked ribbon
            // spacing as its top margin, and without one the single spacing, both read from the
            // root view's resources.
            if (hasSecondaryRibbon) {
                rootResources = getRoot().getResources();
                marginRes = Dimens.ribbon_spacing_stacked;
            } else {
                rootResources = getRoot().getResources();
                marginRes = Dimens.ribbon_spacing_single;
            }
            secondaryRibbonMargin = rootResources.getDimension(marginRes);
        } else {
            secondaryRibbonMargin = 0.0F;
            hasSecondaryRibbon = false;
        }
        // True only when primaryRibbon or a full rebind is dirty and the model is non-null;
        // otherwise false, and then not applied because the apply block uses the same mask.
        boolean hasPrimaryRibbon = (dirtyFlags & 0x28000000L) != 0L ? primaryRibbonModel != null : false;
        int ratingVisibility;
        String shoppingListDescription;
        Spanned disclaimer;
        float stockLayoutMargin;
        float brandTextMargin;
        List<String> errorMessages;
        int footerVisibility;
        Boolean loadingVisible;
        String linkText;
        Spanned descriptionSpanned;
        boolean linkTextVisible;
        int codeVisibility;
        boolean descriptionVisible;
        boolean hasErrorMessages;
        Spanned oldPriceSpanned;
        String code;
        Spanned titleSpanned;
        SignetListModel signetList;
        String shippingFreeText;
        Spanned priceSpanned;
        int separatorVisibility;
        boolean priceVisible;
        boolean oldPriceVisible;
        boolean shippingFreeVisible;
        float composeFooterMargin;
        boolean titleVisible;
        String reminderDescription;
        int reminderIcon;
        boolean hasMinOrderQuantityHint;
        String minOrderQuantityHint;
        PriceModel priceModel;
        boolean displayDisclaimerBelowPrice;
        int shoppingListIcon;
        boolean reminderVisible;
        boolean headerVisible;
        boolean hasArModel;
        String instantFinancingText;
        String brand;
        View.OnClickListener galleryClickListener;
        int priceLabelVisibility;
        int priceAreaVisibility;
        ProductDetailBinding3.FloatyClickListener reminderClickListener;
        int galleryPosition;
        ProductDetailBinding3.SignetClickListener shoppingListClickListener;
        RatingModel ratingModel;
        boolean stockVisible;
        int callToActionVisibility;
        ProductDetailModel productState;
        boolean showBargainHint;
        View.OnClickListener instantFinancingClickListener;
        // Mask of productInfo, full rebind and every observed LiveData bit, that is local fields
        // 2, 3, 5, 6, 10, 11, 13, 16, 17 and 22; when none of them is set, all product-derived
        // values keep their defaults and no block that reads them runs.
        if ((dirtyFlags & 0x30432c6cL) != 0L) {
            if ((dirtyFlags & 0x30000020L) != 0L) {
                LiveData<Boolean> data;
                if (productViewModel != null) {
                    data = productViewModel.getHeaderVisible();
                } else {
                    data = null;
                }
                // Binds slot 5 to the current LiveData, replacing any earlier registration, so
                // after a view model swap the old LiveData no longer marks this binding dirty; a
                // null view model clears the slot.
                updateLiveDataRegistration(5, data);
                // Unboxing through ViewDataBinding turns a null LiveData or a null value into
                // false.
                headerVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                headerVisible = false;
            }
            long footerFlags = dirtyFlags & 0x30000040L;
            if (footerFlags != 0L) {
                LiveData<Boolean> data;
                if (productViewModel != null) {
                    data = productViewModel.getFooterVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                boolean footerVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (footerFlags != 0L) {
                    dirtyFlags |= footerVisible ? 563087392374784L : 281543696187392L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE; a missing value unboxes to false and so
                // gives GONE.
                if (footerVisible) {
                    footerVisibility = 0;
                } else {
                    footerVisibility = 8;
                }
                Resources brandTextResources;
                int marginRes;
                // The brand text top margin follows the footer: regular spacing while the footer
                // shows and reduced spacing while it is gone, both read from brandText's
                // resources.
                if (footerVisible) {
                    brandTextResources = brandText.getResources();
                    marginRes = Dimens.spacing_regular;
                } else {
                    brandTextResources = brandText.getResources();
                    marginRes = Dimens.spacing_reduced;
                }
                brandTextMargin = brandTextResources.getDimension(marginRes);
            } else {
                brandTextMargin = 0.0F;
                footerVisibility = 0;
            }
            if ((dirtyFlags & 0x30000400L) != 0L) {
                LiveData<List<String>> data;
                if (productViewModel != null) {
                    data = productViewModel.getErrorMessages();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    errorMessages = data.getValue();
                } else {
                    errorMessages = null;
                }
                // A null list and an empty list both count as no errors, which hides
                // favoriteButton's root.
                if (errorMessages != null && errorMessages.size() > 0) {
                    hasErrorMessages = true;
                } else {
                    hasErrorMessages = false;
                }
            } else {
                errorMessages = null;
                hasErrorMessages = false;
            }
            if ((dirtyFlags & 0x30002000L) != 0L) {
                LiveData<Boolean> data;
                if (productViewModel != null) {
                    data = productViewModel.getLoading();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                // Kept as a nullable Boolean and passed unchanged to the progress binding, so a
                // missing value reaches setVisible as null rather than false.
                if (data != null) {
                    loadingVisible = data.getValue();
                } else {
                    loadingVisible = null;
                }
            } else {
                loadingVisible = null;
            }
            // The product state is re-read not only for its own bit but also for bits 0x4, 0x8,
            // 0x800, 0x20000 and 0x400000, because those LiveData hang off the product state and
            // must be fetched from its current value.
            if ((dirtyFlags & 0x3043080cL) != 0L) {
                LiveData<ProductDetailModel> data;
                if (productViewModel != null) {
                    data = productViewModel.getProductState();
                } else {
                    data = null;
                }
                // Slot 16 follows the product state LiveData, so each new ProductDetailModel value
                // sets bit 0x10000 and reruns the block below.
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    productState = data.getValue();
                } else {
                    productState = null;
                }
                // Mask of a changed product state, product view model or full rebind; only then
                // are the state's own fields re-read, and the apply block at the end tests the
                // same mask.
                long productStateFlags = dirtyFlags & 0x30010000L;
                if (productStateFlags != 0L) {
                    ProductGalleryModel galleryModel;
                    String title;
                    boolean ratingVisible;
                    StockStateModel stockState;
                    boolean priceLabelVisible;
                    boolean separatorVisible;
                    String description;
                    DeliveryModel deliveryModel;
                    String price;
                    boolean callToActionVisible;
                    String oldPrice;
                    boolean priceAreaHidden;
                    // Spanned texts are built with the root view's Context; a null state leaves
                    // every text and listener null and every flag false.
                    if (productState != null) {
                        linkText = productState.getLinkText();
                        galleryModel = productState.getGalleryModel();
                        title = productState.getTitle();
                        ratingVisible = productState.isRatingVisible();
                        stockState = productState.getStockState();
                        priceLabelVisible = productState.isPriceLabelVisible();
                        oldPriceSpanned = productState.getOldPriceText(getRoot().getContext());
                        titleSpanned = productState.getTitleText(getRoot().getContext());
                        ratingModel = productState.getRatingModel();
                        instantFinancingText = productState.getInstantFinancingText();
                        priceSpanned = productState.getPriceText(getRoot().getContext());
                        code = productState.getCode();
                        brand = productState.getBrand();
                        separatorVisible = productState.isSeparatorVisible();
                        signetList = productState.getSignetList();
                        description = productState.getDescription();
                        galleryClickListener = productState.getGalleryClickListener();
                        deliveryModel = productState.getDeliveryModel();
                        descriptionSpanned = productState.getDescriptionText(getRoot().getContext());
                        price = productState.getPrice();
                        callToActionVisible = productState.isCallToActionVisible();
                        oldPrice = productState.getOldPrice();
                        priceAreaHidden = productState.isPriceAreaHidden();
                        instantFinancingClickListener = productState.getInstantFinancingClickListener();
                    } else {
                        descriptionSpanned = null;
                        linkText = null;
                        galleryModel = null;
                        title = null;
                        ratingVisible = false;
                        stockState = null;
                        priceLabelVisible = false;
                        ratingModel = null;
                        oldPriceSpanned = null;
                        instantFinancingText = null;
                        code = null;
                        titleSpanned = null;
                        brand = null;
                        separatorVisible = false;
                        signetList = null;
                        description = null;
                        galleryClickListener = null;
                        deliveryModel = null;
                        price = null;
                        priceSpanned = null;
                        callToActionVisible = false;
                        oldPrice = null;
                        priceAreaHidden = false;
                        instantFinancingClickListener = null;
                    }
                    if (productStateFlags != 0L) {
                        dirtyFlags |= ratingVisible ? 35184372088832L : 17592186044416L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= priceLabelVisible ? 34359738368L : 17179869184L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= separatorVisible ? 2199023255552L : 1099511627776L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= callToActionVisible ? 140737488355328L : 70368744177664L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= priceAreaHidden ? 8796093022208L : 4398046511104L;
                    }
                    // A null string counts as not empty here, so a null link text, title, code,
                    // description, price, old price or shipping text still yields a visible result
                    // and only an empty string hides it. Example: title null gives titleEmpty
                    // false and titleVisible true.
                    boolean linkTextEmpty = linkText != null ? linkText.isEmpty() : false;
                    ratingVisibility = ratingVisible ? 0 : 8;
                    priceLabelVisibility = priceLabelVisible ? 0 : 8;
                    separatorVisibility = separatorVisible ? 0 : 8;
                    callToActionVisibility = callToActionVisible ? 0 : 8;
                    // Inverted against the other visibilities: priceAreaHidden true gives 8, and
                    // this one value hides both stockLayout and bottomFrame.
                    priceAreaVisibility = priceAreaHidden ? 8 : 0;
                    if (galleryModel != null) {
                        hasArModel = galleryModel.hasArModel();
                    } else {
                        hasArModel = false;
                    }
                    // A null gallery model counts as having no AR model, which gives composeTop
                    // false for visibility and the reduced footer margin.
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= hasArModel ? 2147483648L : 1073741824L;
                    }
                    boolean titleEmpty = title != null ? title.isEmpty() : false;
                    // A null stock state counts as not visible.
                    stockVisible = stockState != null ? stockState.isVisible() : false;
                    boolean codeEmpty;
                    if (code != null) {
                        codeEmpty = code.isEmpty();
                    } else {
                        codeEmpty = false;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= codeEmpty ? 8589934592L : 4294967296L;
                    }
                    boolean descriptionEmpty = description != null ? description.isEmpty() : false;
                    if (deliveryModel != null) {
                        shippingFreeText = deliveryModel.getShippingFreeText();
                    } else {
                        shippingFreeText = null;
                    }
                    boolean priceEmpty = price != null ? price.isEmpty() : false;
                    boolean oldPriceEmpty = oldPrice != null ? oldPrice.isEmpty() : false;
                    linkTextVisible = !linkTextEmpty;
                    // composeFooter's top margin is regular spacing when the gallery has an AR
                    // model and reduced spacing otherwise, read from composeFooter's resources.
                    composeFooterMargin = composeFooter.getResources().getDimension(hasArModel ? Dimens.spacing_regular : Dimens.spacing_reduced);
                    titleVisible = !titleEmpty;
                    codeVisibility = codeEmpty ? 8 : 0;
                    descriptionVisible = !descriptionEmpty;
                    priceVisible = !priceEmpty;
                    oldPriceVisible = !oldPriceEmpty;
                    shippingFreeVisible = !(shippingFreeText != null ? shippingFreeText.isEmpty() : false);
                } else {
                    // Defaults for a pass where only nested LiveData bits changed; they are not
                    // applied, because the block that reads them needs the same 0x30010000 mask.
                    composeFooterMargin = 0.0F;
                    titleVisible = false;
                    linkTextVisible = false;
                    linkText = null;
                    descriptionSpanned = null;
                    codeVisibility = 0;
                    hasArModel = false;
                    descriptionVisible = false;
                    ratingVisibility = 0;
                    ratingModel = null;
                    oldPriceSpanned = null;
                    instantFinancingText = null;
                    code = null;
                    titleSpanned = null;
                    brand = null;
                    stockVisible = false;
                    signetList = null;
                    priceLabelVisibility = 0;
                    galleryClickListener = null;
                    shippingFreeText = null;
                    separatorVisibility = 0;
                    priceSpanned = null;
                    priceVisible = false;
                    oldPriceVisible = false;
                    callToActionVisibility = 0;
                    instantFinancingClickListener = null;
                    shippingFreeVisible = false;
                    priceAreaVisibility = 0;
                }
                // Runs for a product-state change or for either reminder LiveData bit, 0x4 for the
                // description and 0x8 for the icon, since both need the current reminder model.
                if ((dirtyFlags & 0x3001000cL) != 0L) {
                    ProductReminderModel2 reminderModel;
                    if (productState != null) {
                        reminderModel = productState.getReminderModel();
                    } else {
                        reminderModel = null;
                    }
                    if ((dirtyFlags & 0x30010004L) != 0L) {
                        LiveData<String> descriptionData;
                        if (reminderModel != null) {
                            descriptionData = reminderModel.getContentDescription();
                        } else {
                            descriptionData = null;
                        }
                        // Slot 2 follows the reminder's content description; when the state
                        // supplies a new reminder model, the registration moves to that model's
                        // LiveData.
                        updateLiveDataRegistration(2, descriptionData);
                        if (descriptionData != null) {
                            reminderDescription = descriptionData.getValue();
                        } else {
                            reminderDescription = null;
                        }
                    } else {
                        reminderDescription = null;
                    }
                    if ((dirtyFlags & 0x30010008L) != 0L) {
                        LiveData iconData;
                        if (reminderModel != null) {
                            iconData = reminderModel.getIcon();
                        } else {
                            iconData = null;
                        }
                        updateLiveDataRegistration(3, iconData);
                        // The icon LiveData is raw-typed and its value cast to Integer; a null
                        // LiveData or value unboxes to 0.
                        reminderIcon = ViewDataBinding.safeUnbox(iconData != null ? (Integer) iconData.getValue() : null);
                    } else {
                        reminderIcon = 0;
                    }
                    // Visibility and listener change only with the product state; with no reminder
                    // model the button gets a null listener and a false visibility condition.
                    if ((dirtyFlags & 0x30010000L) != 0L && reminderModel != null) {
                        reminderVisible = reminderModel.isVisible();
                        ProductDetailBinding3.FloatyClickListener floatyListener = mFloatyListener;
                        // One listener object is reused across passes; setValue swaps in the
                        // current model and returns the listener itself, or null for a null model.
                        if (floatyListener == null) {
                            floatyListener = new ProductDetailBinding3.FloatyClickListener();
                            mFloatyListener = floatyListener;
                        }
                        reminderClickListener = floatyListener.setValue(reminderModel);
                    } else {
                        reminderClickListener = null;
                        reminderVisible = false;
                    }
                } else {
                    reminderClickListener = null;
                    reminderIcon = 0;
                    reminderVisible = false;
                    reminderDescription = null;
                }
                // Mask of productInfo, full rebind, product state and price model bits; the price
                // model hangs off the product state, so a change to either re-reads it and
                // re-registers slot 17.
                long priceFlags = dirtyFlags & 0x30030000L;
                if (priceFlags != 0L) {
                    LiveData priceData;
                    if (productState != null) {
                        priceData = productState.getPriceModel();
                    } else {
                        priceData = null;
                    }
                    updateLiveDataRegistration(17, priceData);
                    if (priceData != null) {
                        priceModel = (PriceModel) priceData.getValue();
                    } else {
                        priceModel = null;
                    }
                    // A null price model gives no bargain hint, no disclaimer, a disclaimer not
                    // shown below the price and no minimum order hint.
                    if (priceModel != null) {
                        showBargainHint = priceModel.getShowBargainHint();
                        disclaimer = priceModel.getDisclaimer();
                        displayDisclaimerBelowPrice = priceModel.getDisplayDisclaimerBelowPrice();
                        minOrderQuantityHint = priceModel.getMinOrderQuantityHint();
                    } else {
                        showBargainHint = false;
                        disclaimer = null;
                        displayDisclaimerBelowPrice = false;
                        minOrderQuantityHint = null;
                    }
                    if (priceFlags != 0L) {
                        dirtyFlags |= showBargainHint ? 549755813888L : 274877906944L;
                    }
                    // stockLayout's top margin uses the bargain-hint spacing while the hint shows
                    // and regular spacing otherwise.
                    stockLayoutMargin = stockLayout.getResources().getDimension(showBargainHint ? Dimens.spacing_bargain_hint : Dimens.spacing_regular);
                    // Unlike the isEmpty checks on the product strings, a null hint counts as
                    // absent here: only a hint of at least one character makes stockText visible.
                    hasMinOrderQuantityHint = minOrderQuantityHint != null && minOrderQuantityHint.length() > 0;
                } else {
                    stockLayoutMargin = 0.0F;
                    priceModel = null;
                    showBargainHint = false;
                    disclaimer = null;
                    hasMinOrderQuantityHint = false;
                    displayDisclaimerBelowPrice = false;
                    minOrderQuantityHint = null;
                }
                // Runs for a product-state change, for the shopping list description bit 0x800 or
                // for its icon bit 0x400000.
                if ((dirtyFlags & 0x30410800L) != 0L) {
                    ProductDetailShoppingListModel shoppingListModel;
                    if (productState != null) {
                        shoppingListModel = productState.getShoppingListModel();
                    } else {
                        shoppingListModel = null;
                    }
                    if ((dirtyFlags & 0x30010800L) != 0L) {
                        LiveData<String> descriptionData;
                        if (shoppingListModel != null) {
                            descriptionData = shoppingListModel.getContentDescription();
                        } else {
                            descriptionData = null;
                        }
                        updateLiveDataRegistration(11, descriptionData);
                        if (descriptionData != null) {
                            shoppingListDescription = descriptionData.getValue();
                        } else {
                            shoppingListDescription = null;
                        }
                    } else {
                        shoppingListDescription = null;
                    }
                    // The listener is rebound only on a product-state change and only when a
                    // shopping list model exists; otherwise shareButton receives a null click
                    // listener.
                    if ((dirtyFlags & 0x30010000L) != 0L && shoppingListModel != null) {
                        ProductDetailBinding3.SignetClickListener signetListener = mSignetListener;
                        if (signetListener == null) {
                            signetListener = new ProductDetailBinding3.SignetClickListener();
                            mSignetListener = signetListener;
                        }
                        shoppingListClickListener = signetListener.bindSignetModel(shoppingListModel);
                    } else {
                        shoppingListClickListener = null;
                    }
                    if ((dirtyFlags & 0x30410000L) != 0L) {
                        LiveData<Integer> iconData;
                        if (shoppingListModel != null) {
                            iconData = shoppingListModel.getIcon();
                        } else {
                            iconData = null;
                        }
                        updateLiveDataRegistration(22, iconData);
                        // A null icon LiveData or value unboxes to 0, which is what
                        // setImageResourceIfValid receives.
                        shoppingListIcon = ViewDataBinding.safeUnbox(iconData != null ? iconData.getValue() : null);
                    } else {
                        shoppingListIcon = 0;
                    }
                } else {
                    shoppingListIcon = 0;
                    shoppingListClickListener = null;
                    shoppingListDescription = null;
                }
            } else {
                stockLayoutMargin = 0.0F;
                composeFooterMargin = 0.0F;
                shoppingListIcon = 0;
                shoppingListClickListener = null;
                showBargainHint = false;
                reminderVisible = false;
                shoppingListDescription = null;
                disclaimer = null;
                linkText = null;
                descriptionSpanned = null;
                linkTextVisible = false;
                codeVisibility = 0;
                hasArModel = false;
                descriptionVisible = false;
                ratingModel = null;
                oldPriceSpanned = null;
                instantFinancingText = null;
                code = null;
                titleSpanned = null;
                brand = null;
                ratingVisibility = 0;
                signetList = null;
                stockVisible = false;
                galleryClickListener = null;
                shippingFreeText = null;
                priceLabelVisibility = 0;
                priceSpanned = null;
                separatorVisibility = 0;
                priceVisible = false;
                oldPriceVisible = false;
                instantFinancingClickListener = null;
                callToActionVisibility = 0;
                shippingFreeVisible = false;
                titleVisible = false;
                reminderDescription = null;
                priceAreaVisibility = 0;
                reminderClickListener = null;
                reminderIcon = 0;
                hasMinOrderQuantityHint = false;
                minOrderQuantityHint = null;
                productState = null;
                priceModel = null;
                displayDisclaimerBelowPrice = false;
            }
            // The gallery position is read from the view model only with product changes; a null
            // view model gives 0.
            if ((dirtyFlags & 0x30010000L) != 0L && productViewModel != null) {
                galleryPosition = productViewModel.getGalleryPosition();
            } else {
                galleryPosition = 0;
            }
        } else {
            // Defaults when nothing product-related is dirty; every apply block that reads them
            // tests a subset of the 0x30432c6c bits, so none of them runs in this case.
            composeFooterMargin = 0.0F;
            stockLayoutMargin = 0.0F;
            brandTextMargin = 0.0F;
            reminderClickListener = null;
            galleryPosition = 0;
            callToActionVisibility = 0;
            instantFinancingText = null;
            productState = null;
            priceAreaVisibility = 0;
            instantFinancingClickListener = null;
            shoppingListClickListener = null;
            reminderVisible = false;
            galleryClickListener = null;
            priceLabelVisibility = 0;
            hasArModel = false;
            stockVisible = false;
            errorMessages = null;
            footerVisibility = 0;
            loadingVisible = null;
            shoppingListIcon = 0;
            headerVisible = false;
            showBargainHint = false;
            oldPriceSpanned = null;
            priceSpanned = null;
            brand = null;
            titleSpanned = null;
            signetList = null;
            ratingModel = null;
            ratingVisibility = 0;
            hasErrorMessages = false;
            shippingFreeText = null;
            descriptionSpanned = null;
            linkText = null;
            shoppingListDescription = null;
            disclaimer = null;
            linkTextVisible = false;
            codeVisibility = 0;
            descriptionVisible = false;
            code = null;
            separatorVisibility = 0;
            priceVisible = false;
            oldPriceVisible = false;
            shippingFreeVisible = false;
            titleVisible = false;
            reminderDescription = null;
            reminderIcon = 0;
            hasMinOrderQuantityHint = false;
            minOrderQuantityHint = null;
            priceModel = null;
            displayDisclaimerBelowPrice = false;
        }
        // Every value taken from the product state is pushed together because they share one mask;
        // the finer blocks after this one handle bits that can change without a new state.
        if ((dirtyFlags & 0x30010000L) != 0L) {
            actionBar.getRoot().setVisibility(callToActionVisibility);
            actionBar.setModel(productState);
            stockLayout.setVisibility(priceAreaVisibility);
            ViewAdapters.applyVisibility(composeTop.getRoot(), hasArModel);
            ViewAdapters.applyVisibilityCondition(composeStock, stockVisible, null);
            bottomFrame.setVisibility(priceAreaVisibility);
            // The gallery binding receives the whole state together with its click listener and
            // the position read from the view model.
            ProductBindings.bindImageGallery(imageGallery, productState, galleryClickListener, galleryPosition);
            carousel.getRoot().setOnClickListener(instantFinancingClickListener);
            carousel.setText(instantFinancingText);
            // shareButton gets the shopping list listener and backButton the reminder listener; a
            // null value clears the button's click listener.
            shareButton.setOnClickListener(shoppingListClickListener);
            backButton.setOnClickListener(reminderClickListener);
            ViewAdapters.applyVisibilityCondition(backButton, reminderVisible, null);
            sizeSelector.getRoot().setVisibility(priceLabelVisibility);
            colorSelector.getRoot().setVisibility(ratingVisibility);
            colorSelector.setRatingModel(ratingModel);
            quantitySelector.setModel(productState);
            bannerView.setSignetList(signetList);
            // Each text view gets the Spanned text built from the state, while its visibility
            // comes from the checks on the matching plain string.
            TextViewBindingAdapter.setText(titleText, titleSpanned);
            ViewAdapters.applyVisibilityCondition(titleText, titleVisible, null);
            TextViewBindingAdapter.setText(brandText, brand);
            TextViewBindingAdapter.setText(priceText, priceSpanned);
            ViewAdapters.applyVisibilityCondition(priceText, priceVisible, null);
            TextViewBindingAdapter.setText(oldPriceText, oldPriceSpanned);
            ViewAdapters.applyVisibilityCondition(oldPriceText, oldPriceVisible, null);
            TextViewBindingAdapter.setText(unitPriceText, shippingFreeText);
            ViewAdapters.applyVisibilityCondition(unitPriceText, shippingFreeVisible, null);
            TextViewBindingAdapter.setText(descriptionText, descriptionSpanned);
            ViewAdapters.applyVisibilityCondition(descriptionText, descriptionVisible, null);
            // The link text goes to ratingText through the project's link adapter, with its
            // visibility following the link-text check.
            TextViewBindings.setLinkText(ratingText, linkText, null, false);
            ViewAdapters.applyVisibilityCondition(ratingText, linkTextVisible, null);
            TextViewBindingAdapter.setText(codeText, code);
            codeText.setVisibility(codeVisibility);
            separatorBottom.setVisibility(separatorVisibility);
            ViewAdapters.applyTopMargin(composeFooter, composeFooterMargin);
        }
        // Price model values; brandText's visibility here follows the bargain hint, while its top
        // margin is set by the footer block further down.
        if ((dirtyFlags & 0x30030000L) != 0L) {
            ViewAdapters.applyTopMargin(stockLayout, stockLayoutMargin);
            sizeSelector.setPriceModel(priceModel);
            ViewAdapters.applyVisibilityCondition(brandText, showBargainHint, null);
            TextViewBindingAdapter.setText(stockText, minOrderQuantityHint);
            ViewAdapters.applyVisibilityCondition(stockText, hasMinOrderQuantityHint, null);
            TextViewBindingAdapter.setText(deliveryText, disclaimer);
            ViewAdapters.applyVisibilityCondition(deliveryText, displayDisclaimerBelowPrice, null);
        }
        if ((dirtyFlags & 0x30000020L) != 0L) {
            // The coordinator's visibility condition follows the header-visible LiveData.
            ViewAdapters.applyVisibilityCondition(coordinator, headerVisible, null);
        }
        // Only a full rebind sets the floaty button's icon and text resources on composeTop.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            composeTop.setIconRes(floatyIconRes);
            composeTop.setTextRes(floatyTextRes);
        }
        // Content descriptions are set only on SDK level 4 and above, as the ViewDataBinding build
        // check requires.
        if ((dirtyFlags & 0x30010800L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            shareButton.setContentDescription(shoppingListDescription);
        }
        if ((dirtyFlags & 0x30410000L) != 0L) {
            // Runs on product-state or icon changes; the icon id, 0 when absent, goes through
            // setImageResourceIfValid.
            ImageViewBindings.setImageResourceIfValid(shareButton, shoppingListIcon);
        }
        if ((dirtyFlags & 0x30010004L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            backButton.setContentDescription(reminderDescription);
        }
        if ((dirtyFlags & 0x30010008L) != 0L) {
            ImageViewBindings.setImageResourceIfValid(backButton, reminderIcon);
        }
        // promoView receives each view model through its own bit, so setting one variable does not
        // push the others again.
        if ((dirtyFlags & 0x24000000L) != 0L) {
            promoView.setBrandViewModel(brandViewModel);
        }
        if ((dirtyFlags & 0x20800000L) != 0L) {
            promoView.setRecommendationsViewModel(recommendationsViewModel);
        }
        // productInfo reaches promoView and detailsView directly, and those bindings bind their
        // own parts from it.
        if ((dirtyFlags & 0x30000000L) != 0L) {
            promoView.setProductViewModel(productViewModel);
            detailsView.setViewModel(productViewModel);
        }
        if ((dirtyFlags & 0x21000000L) != 0L) {
            detailsView.setResources(resourcesValue);
        }
        // The loading value, possibly null, goes to the progress binding.
        if ((dirtyFlags & 0x30002000L) != 0L) {
            mLayoutProgress.setVisible(loadingVisible);
        }
        // The secondary ribbon decides deliveryView's visibility and shifts scrollView's root by
        // the chosen spacing, while the primary ribbon block below sets scrollView's visibility.
        if ((dirtyFlags & 0x22000000L) != 0L) {
            ViewAdapters.applyVisibility(deliveryView.getRoot(), hasSecondaryRibbon);
            deliveryView.setRibbon(secondaryRibbonModel);
            ViewAdapters.applyTopMargin(scrollView.getRoot(), secondaryRibbonMargin);
        }
        if ((dirtyFlags & 0x28000000L) != 0L) {
            ViewAdapters.applyVisibility(scrollView.getRoot(), hasPrimaryRibbon);
            scrollView.setRibbon(primaryRibbonModel);
        }
        // Footer visibility applies to composeFooter, and the footer-dependent margin to
        // brandText.
        if ((dirtyFlags & 0x30000040L) != 0L) {
            ViewAdapters.applyTopMargin(brandText, brandTextMargin);
            composeFooter.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x30000400L) != 0L) {
            // The error list goes to favoriteButton, whose root is shown only when the list has at
            // least one entry.
            favoriteButton.setItems(errorMessages);
            ViewAdapters.applyVisibility(favoriteButton.getRoot(), hasErrorMessages);
        }
        // Each included binding runs its pending bindings only now, after every value above was
        // set on it, so its own expressions see them in this same pass.
        ViewDataBinding.executeBindingsOn(ratingView);
        ViewDataBinding.executeBindingsOn(deliveryView);
        ViewDataBinding.executeBindingsOn(scrollView);
        ViewDataBinding.executeBindingsOn(composeTop);
        ViewDataBinding.executeBindingsOn(colorSelector);
        ViewDataBinding.executeBindingsOn(sizeSelector);
        ViewDataBinding.executeBindingsOn(carousel);
        ViewDataBinding.executeBindingsOn(bannerView);
        ViewDataBinding.executeBindingsOn(quantitySelector);
        ViewDataBinding.executeBindingsOn(detailsView);
        ViewDataBinding.executeBindingsOn(promoView);
        ViewDataBinding.executeBindingsOn(mLayoutProgress);
        ViewDataBinding.executeBindingsOn(favoriteButton);
        ViewDataBinding.executeBindingsOn(actionBar);
    }

    @Override
    public void setResources(@Nullable Resources Resources) {
        this.resources = Resources;
        synchronized(this) {
            this.mDirtyFlags |=  0x1000000L;
        }
        this.notifyPropertyChanged(BR.resources);
        super.requestRebind();
    }

    @Override
    public void setProductInfo(@Nullable ProductDetailViewModel2 ProductInfo) {
        this.productInfo = ProductInfo;
        synchronized(this) {
            this.mDirtyFlags |=  0x10000000L;
        }
        this.notifyPropertyChanged(BR.productInfo);
        super.requestRebind();
    }

    /**
     * Passes the mapped views, by slot, to the superclass together with 23 as the count of
     * observed local fields, matching cases 0 to 22 in onFieldChange.
     */
    private ProductDetailBinding3(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(
                bindingComponent, root, 23, (Barrier) bindings[42], (ProductButtonsBinding) bindings[36],
                (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[2], null,
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (CoordinatorLayout) bindings[1],
                (ComposeView) bindings[22], (ComposeView) bindings[45], (CardCountBinding) bindings[26],
                (ComposeView) bindings[44], (ComposeView) bindings[3], (ComposeView) bindings[41],
                (ComposeView) bindings[40], (ComposeView) bindings[43], (ComposeView) bindings[38],
                null, (ConstraintLayout) bindings[4], (FrameLayout) bindings[21],
                (ImageGallery) bindings[5], (TitleSubtitleBinding) bindings[29], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[7], (WebPageBinding) bindings[33], (CenterAreaBinding) bindings[32],
                (PriceLabelBinding) bindings[28], (IncludedBinding) bindings[27], (StatusBinding) bindings[31],
                (SignetListBinding) bindings[30], (RibbonBinding) bindings[24], (RibbonBinding) bindings[25],
                (NestedScrollView) bindings[37], (ToolbarScreenBinding) bindings[23], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[18],
                null, (View) bindings[8], (ComposeView) bindings[9], (ListItemBinding) bindings[35],
                null
        );
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // setContainedBinding links each included binding to this one as its container.
        this.setContainedBinding(actionBar);
        // Clears the tag that mapBindings used to find each bound view.
        this.header.setTag(null);
        this.priceLayout.setTag(null);
        this.stockLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.coordinator.setTag(null);
        this.setContainedBinding(composeTop);
        this.composeStock.setTag(null);
        this.mainLayout.setTag(null);
        this.bottomFrame.setTag(null);
        this.imageGallery.setTag(null);
        this.setContainedBinding(carousel);
        this.shareButton.setTag(null);
        this.backButton.setTag(null);
        this.setContainedBinding(promoView);
        this.setContainedBinding(detailsView);
        this.setContainedBinding(sizeSelector);
        this.setContainedBinding(colorSelector);
        this.setContainedBinding(quantitySelector);
        this.setContainedBinding(bannerView);
        // The progress binding comes from slot 34, the slot INCLUDES gives to the second layout
        // included under view slot 1.
        this.mLayoutProgress = (ProgressBinding) bindings[34];
        this.setContainedBinding(mLayoutProgress);
        this.setContainedBinding(deliveryView);
        this.setContainedBinding(scrollView);
        this.setContainedBinding(ratingView);
        this.titleText.setTag(null);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.unitPriceText.setTag(null);
        this.stockText.setTag(null);
        this.deliveryText.setTag(null);
        this.descriptionText.setTag(null);
        this.ratingText.setTag(null);
        this.codeText.setTag(null);
        this.separatorBottom.setTag(null);
        this.composeFooter.setTag(null);
        this.setContainedBinding(favoriteButton);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // Schedules the first full binding pass.
        this.invalidateAll();
    }

    static {
        // Sized for the 46 view slots; each setIncludes call names a parent slot, the included
        // layout names, the slots their bindings take and their layout ids.
        INCLUDES = new ViewDataBinding.IncludedLayouts(46);
        INCLUDES.setIncludes(0, new String[]{"view_error_message_container", "view_product_detail_call_to_action_area"},
                new int[]{35, 36}, new int[]{ResourceIdsFirst.view_error_message_container, ResourceIdsFirst.view_product_detail_call_to_action_area});
        INCLUDES.setIncludes(
                1, new String[]{"view_toolbar", "layout_progress_databinding"},
                new int[]{23, 34}, new int[]{ResourceIdsFirst.view_toolbar, LayoutIds.layout_progress_databinding}
        );
        INCLUDES.setIncludes(2, new String[]{"item_floaty_button", "layout_instant_financing", "view_product_detail_retail_availability_and_price", "view_product_detail_center_area", "view_product_detail_bottom_area"},
                new int[]{26, 29, 31, 32, 33},
                new int[]{ResourceIdsFirst.item_floaty_button, ResourceIdsFirst.layout_instant_financing, ResourceIdsFirst.view_product_detail_retail_availability_and_price, ResourceIdsFirst.view_product_detail_center_area, ResourceIdsFirst.view_product_detail_bottom_area});
        // Both ribbons under slot 4 use the same layout and land in slots 24 and 25.
        INCLUDES.setIncludes(4, new String[]{"item_ribbon", "item_ribbon"}, new int[]{24, 25},
                new int[]{ResourceIdsFirst.item_ribbon, ResourceIdsFirst.item_ribbon});
        INCLUDES.setIncludes(11, new String[]{"view_product_rating", "view_price_label_pdp"}, new int[]{27, 28},
                new int[]{ResourceIdsFirst.view_product_rating, ResourceIdsFirst.view_price_label_pdp});
        INCLUDES.setIncludes(21, new String[]{"layout_signet_list"}, new int[]{30},
                new int[]{ResourceIdsFirst.layout_signet_list});
        // Slots 37 to 45 for id-only views follow the included-binding slots 23 to 36.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.scroll_view, 37);
        VIEWS_WITH_IDS.put(ViewIds.compose_header, 38);
        VIEWS_WITH_IDS.put(ViewIds.container, 39);
        VIEWS_WITH_IDS.put(ViewIds.compose_upper, 40);
        VIEWS_WITH_IDS.put(ViewIds.compose_middle, 41);
        VIEWS_WITH_IDS.put(ViewIds.barrier, 42);
        VIEWS_WITH_IDS.put(ViewIds.compose_lower, 43);
        VIEWS_WITH_IDS.put(ViewIds.compose_footer, 44);
        VIEWS_WITH_IDS.put(ViewIds.compose_bottom, 45);
    }

    /**
     * Click listener for the shopping list button, kept across passes and rebound to each shopping
     * list model instead of being recreated.
     */
    public static class SignetClickListener implements View.OnClickListener {
        private ProductDetailShoppingListModel shoppingListModel;

        @Override
        public void onClick(View view) {
            // Delegates to the model last passed to bindSignetModel; executeBindings attaches this
            // listener only when that model was non-null.
            this.shoppingListModel.onShoppingListClick(view);
        }

        public ProductDetailBinding3.SignetClickListener bindSignetModel(ProductDetailShoppingListModel model) {
            this.shoppingListModel = model;
            // Returning null for a null model leaves the view with no listener.
            return model == null ? null : this;
        }
    }

    /**
     * Click listener for the reminder button, kept across passes and rebound to each reminder
     * model.
     */
    public static class FloatyClickListener implements View.OnClickListener {
        private ProductReminderModel2 reminderModel;

        @Override
        public void onClick(View view) {
            // Delegates to the model last passed to setValue; executeBindings attaches this
            // listener only when that model was non-null.
            this.reminderModel.onReminderClick(view);
        }

        public ProductDetailBinding3.FloatyClickListener setValue(ProductReminderModel2 ReminderModel) {
            this.reminderModel = ReminderModel;
            // Returning null for a null model leaves the view with no listener.
            return ReminderModel == null ? null : this;
        }
    }
}
