/*
 * Binds a product detail screen's views and included sub-layouts to six variables, chiefly a
 * ProductDetailViewModel2 whose LiveData supply texts, visibility flags, icons and click targets.
 * Setters and LiveData callbacks only set bits in _mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, recomputes just the values whose bits are
 * set, writes them to views and included bindings, then runs those included bindings. Each
 * observed LiveData sits in a numbered slot whose change sets bit 1 << slot, while the six
 * variables and a full invalidation use higher bits. LiveData changes reach it only once a
 * lifecycle owner is set, and setLifecycleOwner passes that owner on to every included binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.brand.BrandViewModel;
import app.common.CommonLayoutRes;
import app.gallery.ImageGalleryBindings;
import app.geometry.IncludedBinding;
import app.geometry.PriceLabelBinding;
import app.product2.ProductDetailViewModel2;
import app.product2.ProductRecommendationsViewModel;
import app.productdetail.ProductDetailModel;
import app.productdetail.ProductDetailShoppingListModel;
import app.productdetail.ProductReminderModel2;
import app.productdetail.StockInfoModel;
import app.resources.BR;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.resources.ViewIds;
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
 * Fills the view and included-binding fields it inherits, such as header, priceLayout and
 * titleText, from the mapped view array, and keeps its own dirty bits and click-listener
 * instances.
 */
public class ProductDetailBinding4 extends ProductDetailBinding {

    /**
     * For each parent view slot, lists the layouts included inside it and the slots of the
     * bindings array that receive their bindings; built once for all instances.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 37–46 for views that carry an id but no binding expression, so
     * mapBindings can still place them in the array handed to the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 1 of the mapped array, the parent that sIncludes gives the toolbar and progress
     * includes.
     */
    private final CoordinatorLayout mCoordinatorLayout;
    /**
     * Slot 36, the included progress layout; executeBindings feeds it the loading flag and runs it
     * with the other included bindings.
     */
    private final ProgressBinding mProgressLayout;
    /**
     * Created on first need in executeBindings and then reused, rebound to the current shopping
     * list model on each pass.
     */
    private ProductClickListener mProductClickListener;
    /**
     * Created on first need and reused in the same way as mProductClickListener, rebound to the
     * current reminder model.
     */
    private CallToActionClickListener mCallToActionClickListener;
    /**
     * Slot 2, the parent that sIncludes gives the floaty button, error container and
     * call-to-action includes.
     */
    private final ConstraintLayout mRootLayout;
    /**
     * Pending-change bits, read and written only under synchronized (this); the constructor's
     * invalidateAll replaces the initial all-ones value with the single full-invalidation bit.
     */
    private long _mDirtyFlags = -1L;

    static {
        // 47 is the size of the bindings array, covering slots 0–46 used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // For example, the view in slot 1 holds the view_toolbar include, whose binding goes to
        // slot 35, and the progress include, whose binding goes to slot 36 and is later read into
        // mProgressLayout.
        sIncludes.setIncludes(1, new String[]{"view_toolbar", "layout_progress_databinding"}, new int[]{35, 36}, new int[]{LayoutRes.view_toolbar, CommonLayoutRes.layout_progress_databinding});

        // The three includes inside the slot 2 view land in slots 25, 33 and 34, which the
        // constructor passes on as CardCountBinding, ListItemBinding and ProductButtonsBinding.
        sIncludes.setIncludes(2, new String[]{"item_floaty_button", "view_error_message_container", "view_product_detail_call_to_action_area"}, new int[]{25, 33, 34}, new int[]{LayoutRes.item_floaty_button, LayoutRes.view_error_message_container, LayoutRes.view_product_detail_call_to_action_area});
        // The same ribbon layout is included twice, giving two separate RibbonBinding instances in
        // slots 23 and 24.
        sIncludes.setIncludes(3, new String[]{"item_ribbon", "item_ribbon"}, new int[]{23, 24}, new int[]{LayoutRes.item_ribbon, LayoutRes.item_ribbon});

        // Four includes inside the slot 7 view land in slots 28, 30, 31 and 32.
        sIncludes.setIncludes(7, new String[]{"layout_instant_financing", "view_product_detail_retail_availability_and_price", "view_product_detail_center_area", "view_product_detail_bottom_area"}, new int[]{28, 30, 31, 32}, new int[]{LayoutRes.layout_instant_financing, LayoutRes.view_product_detail_retail_availability_and_price, LayoutRes.view_product_detail_center_area, LayoutRes.view_product_detail_bottom_area});
        sIncludes.setIncludes(11, new String[]{"view_product_rating", "view_price_label_pdp"}, new int[]{26, 27}, new int[]{LayoutRes.view_product_rating, LayoutRes.view_price_label_pdp});

        // The single signet-list include inside the slot 21 view lands in slot 29.
        sIncludes.setIncludes(21, new String[]{"layout_signet_list"}, new int[]{29}, new int[]{LayoutRes.layout_signet_list});

        // Slots 37–46 follow on from the highest include slot, 36, so every view and binding has
        // its own index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.constraintLayout, 37);
        sViewsWithIds.put(ViewIds.composeDescription4, 38);
        sViewsWithIds.put(ViewIds.view, 39);
        sViewsWithIds.put(ViewIds.nestedScrollView, 40);
        sViewsWithIds.put(ViewIds.composeDescription6, 41);
        sViewsWithIds.put(ViewIds.composeDescription3, 42);
        sViewsWithIds.put(ViewIds.barrier, 43);
        sViewsWithIds.put(ViewIds.composeDescription5, 44);
        sViewsWithIds.put(ViewIds.composeDescription, 45);
        sViewsWithIds.put(ViewIds.composeCode, 46);
    }

    /**
     * mapBindings walks the root's view tree and fills a 47-entry array with views and included
     * bindings, placed by sIncludes and sViewsWithIds, then hands it to the private constructor.
     */
    public ProductDetailBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * 23 is the count of local observable slots, matching cases 0–22 in onFieldChange; each cast
     * depends on the layout placing the matching type at that index, and a mismatch throws
     * ClassCastException here.
     */
    private ProductDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
                ,(Barrier) bindings[43]
                ,(ProductButtonsBinding) bindings[34]
                ,(ConstraintLayout) bindings[37]
                ,(ConstraintLayout) bindings[7]
                ,null
                ,null
                ,(ConstraintLayout) bindings[11]
                ,null
                ,(ComposeView) bindings[22]
                ,(ComposeView) bindings[46]
                ,(CardCountBinding) bindings[25]
                ,(ComposeView) bindings[45]
                ,(ComposeView) bindings[8]
                ,(ComposeView) bindings[42]
                ,(ComposeView) bindings[38]
                ,(ComposeView) bindings[44]
                ,(ComposeView) bindings[41]
                ,(FrameLayout) bindings[0]
                ,(ConstraintLayout) bindings[3]
                ,(FrameLayout) bindings[21]
                ,(ImageGallery) bindings[4]
                ,(TitleSubtitleBinding) bindings[28]
                ,(AppCompatImageView) bindings[5]
                ,(AppCompatImageView) bindings[6]
                ,(WebPageBinding) bindings[32]
                ,(ProductDetailBinding6) bindings[31]
                ,(PriceLabelBinding) bindings[27]
                ,(IncludedBinding) bindings[26]
                ,(StatusBinding) bindings[30]
                ,(SignetListBinding) bindings[29]
                ,(RibbonBinding) bindings[23]
                ,(RibbonBinding) bindings[24]
                ,(NestedScrollView) bindings[40]
                ,(ToolbarScreenBinding) bindings[35]
                ,(AppCompatTextView) bindings[15]
                ,(AppCompatTextView) bindings[10]
                ,(AppCompatTextView) bindings[20]
                ,(AppCompatTextView) bindings[17]
                ,(AppCompatTextView) bindings[13]
                ,(AppCompatTextView) bindings[12]
                ,(AppCompatTextView) bindings[16]
                ,(AppCompatTextView) bindings[14]
                ,(AppCompatTextView) bindings[19]
                ,(AppCompatTextView) bindings[18]
                ,null
                ,null
                ,(ComposeView) bindings[9]
                ,(ListItemBinding) bindings[33]
                ,(View) bindings[39]
        );
        // Each setContainedBinding call links an included binding to this one as its parent, and
        // each setTag(null) clears the tag that mapBindings used to locate a bound view.
        setContainedBinding(header);
        this.priceLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.composeTop.setTag(null);
        setContainedBinding(actionBar);
        this.composeStock.setTag(null);
        this.imageFrame.setTag(null);
        this.mainLayout.setTag(null);
        this.bottomFrame.setTag(null);
        this.imageGallery.setTag(null);
        setContainedBinding(carousel);
        this.shareButton.setTag(null);
        this.backButton.setTag(null);
        setContainedBinding(promoView);
        setContainedBinding(detailsView);
        setContainedBinding(sizeSelector);
        setContainedBinding(colorSelector);
        setContainedBinding(quantitySelector);
        setContainedBinding(bannerView);
        // The coordinator and root constraint layouts are held in private fields here rather than
        // passed to the superclass constructor.
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[1];
        this.mCoordinatorLayout.setTag(null);
        this.mProgressLayout = (ProgressBinding) bindings[36];
        // Linked like the other included bindings so that it joins the lifecycle owner,
        // invalidation and pending checks below.
        setContainedBinding(this.mProgressLayout);
        this.mRootLayout = (ConstraintLayout) bindings[2];
        this.mRootLayout.setTag(null);
        setContainedBinding(loyaltyView);
        setContainedBinding(deliveryView);
        setContainedBinding(ratingView);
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
        this.composeFooter.setTag(null);
        setContainedBinding(favoriteButton);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);

        // Runs last so the first executeBindings pass sees every field assigned and writes every
        // view.
        invalidateAll();
    }

    /**
     * Handles local slot 1: a whole-object change (BR._all) sets bit 0x2 and returns true, so the
     * base class schedules a rebind; any single-property change returns false and is ignored.
     */
    private boolean onChangeSummary(StatusBinding Summary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 handler, following the same rule as onChangeSummary and setting bit 0x100000.
     */
    private boolean onChangeBannerState(SignetListBinding BannerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 handler; a BR._all change sets bit 0x80.
     */
    private boolean onChangeFirstButton(RibbonBinding firstButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 handler; a BR._all change sets bit 0x4000.
     */
    private boolean onChangeSecondButton(RibbonBinding SecondButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 handler; a BR._all change sets bit 0x8000.
     */
    private boolean onChangeNoticeView(ToolbarScreenBinding NoticeView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 handler; a BR._all change sets bit 0x200.
     */
    private boolean onChangeRatingView(ListItemBinding RatingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 handler. executeBindings registers the view model's getComposeFooterVisible LiveData
     * in this slot, so its changes set bit 0x40 and redo composeFooter's visibility.
     */
    private boolean onChangeLoadingFlag(LiveData<Boolean> LoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 handler. The view model's getErrorMessages LiveData is registered here, and bit
     * 0x400 drives the error list and favoriteButton visibility.
     */
    private boolean onChangeImageUrls(LiveData<List<String>> ImageUrls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 handler. The view model's getLoading LiveData is registered here, and bit 0x2000
     * pushes the loading value into the progress binding.
     */
    private boolean onChangeAvailableFlag(LiveData<Boolean> AvailableFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 handler for the product detail LiveData. Bit 0x10000 appears in almost every product
     * mask, so one change recomputes nearly all product-derived views and re-registers the nested
     * LiveData in slots 2, 3, 11, 17 and 22.
     */
    private boolean onChangeProductState(LiveData<ProductDetailModel> ProductState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 handler for the product detail's price LiveData; bit 0x20000 recomputes the bargain
     * hint, disclaimer, minimum order hint and footer margin.
     */
    private boolean onChangePrice(androidx.lifecycle.MutableLiveData<PriceModel> price, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler, registered to the shopping list's content description LiveData; bit 0x4
     * updates backButton's content description.
     */
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler, registered to the shopping list's icon LiveData; bit 0x8 resets backButton's
     * image.
     */
    private boolean onChangeQuantity(androidx.lifecycle.MutableLiveData<Integer> Quantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 handler, registered to the reminder's content description LiveData; bit 0x800
     * updates shareButton's content description.
     */
    private boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 handler, registered to the reminder's icon LiveData; bit 0x400000 resets
     * shareButton's image.
     */
    private boolean onChangeBadgeColor(LiveData<Integer> BadgeColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler, registered to the view model's getComposeTopVisible LiveData; bit 0x20
     * toggles composeTop.
     */
    private boolean onChangeVisibleFlag(LiveData<Boolean> VisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 handler; a BR._all change sets bit 0x200000.
     */
    private boolean onChangeSignetList(ProductButtonsBinding SignetList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 handler; a BR._all change sets bit 0x1000.
     */
    private boolean onChangeRetailView(CardCountBinding RetailView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 handler; a BR._all change sets bit 0x100.
     */
    private boolean onChangeRibbon(TitleSubtitleBinding Ribbon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler; a BR._all change sets bit 0x10.
     */
    private boolean onChangeProductRating(WebPageBinding ProductRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler; a BR._all change sets bit 0x1.
     */
    private boolean onChangeProduct(ProductDetailBinding6 product, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 handler; a BR._all change sets bit 0x40000.
     */
    private boolean onChangeFirstModel(PriceLabelBinding FirstModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 handler; a BR._all change sets bit 0x80000.
     */
    private boolean onChangeSecondModel(IncludedBinding SecondModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                _mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the full-invalidation bit left by invalidateAll.
            if (_mDirtyFlags != 0) {
                return true;
            }
        }
        if (loyaltyView.hasPendingBindings()) {
            return true;
        }
        if (deliveryView.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (colorSelector.hasPendingBindings()) {
            return true;
        }
        if (sizeSelector.hasPendingBindings()) {
            return true;
        }
        if (carousel.hasPendingBindings()) {
            return true;
        }
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (quantitySelector.hasPendingBindings()) {
            return true;
        }
        if (detailsView.hasPendingBindings()) {
            return true;
        }
        if (promoView.hasPendingBindings()) {
            return true;
        }
        if (favoriteButton.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (ratingView.hasPendingBindings()) {
            return true;
        }
        if (mProgressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            _mDirtyFlags = 0x20000000L;
        }
        loyaltyView.invalidateAll();
        deliveryView.invalidateAll();
        actionBar.invalidateAll();
        colorSelector.invalidateAll();
        sizeSelector.invalidateAll();
        carousel.invalidateAll();
        bannerView.invalidateAll();
        quantitySelector.invalidateAll();
        detailsView.invalidateAll();
        promoView.invalidateAll();
        favoriteButton.invalidateAll();
        header.invalidateAll();
        ratingView.invalidateAll();
        mProgressLayout.invalidateAll();
        // Invalidates the included bindings first, so the scheduled pass refreshes them together
        // with this one.
        requestRebind();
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
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((ProductDetailBinding6) object, fieldId);
            case 1 :
                return onChangeSummary((StatusBinding) object, fieldId);
            case 2 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeQuantity((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeProductRating((WebPageBinding) object, fieldId);
            case 5 :
                return onChangeVisibleFlag((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeFirstButton((RibbonBinding) object, fieldId);
            case 8 :
                return onChangeRibbon((TitleSubtitleBinding) object, fieldId);
            case 9 :
                return onChangeRatingView((ListItemBinding) object, fieldId);
            case 10 :
                return onChangeImageUrls((LiveData<List<String>>) object, fieldId);
            case 11 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeRetailView((CardCountBinding) object, fieldId);
            case 13 :
                return onChangeAvailableFlag((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeSecondButton((RibbonBinding) object, fieldId);
            case 15 :
                return onChangeNoticeView((ToolbarScreenBinding) object, fieldId);
            case 16 :
                return onChangeProductState((LiveData<ProductDetailModel>) object, fieldId);
            case 17 :
                return onChangePrice((androidx.lifecycle.MutableLiveData<PriceModel>) object, fieldId);
            case 18 :
                return onChangeFirstModel((PriceLabelBinding) object, fieldId);
            case 19 :
                return onChangeSecondModel((IncludedBinding) object, fieldId);
            case 20 :
                return onChangeBannerState((SignetListBinding) object, fieldId);
            case 21 :
                return onChangeSignetList((ProductButtonsBinding) object, fieldId);
            case 22 :
                return onChangeBadgeColor((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loyaltyView.setLifecycleOwner(lifecycleOwner);
        deliveryView.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        colorSelector.setLifecycleOwner(lifecycleOwner);
        sizeSelector.setLifecycleOwner(lifecycleOwner);
        carousel.setLifecycleOwner(lifecycleOwner);
        bannerView.setLifecycleOwner(lifecycleOwner);
        quantitySelector.setLifecycleOwner(lifecycleOwner);
        detailsView.setLifecycleOwner(lifecycleOwner);
        promoView.setLifecycleOwner(lifecycleOwner);
        favoriteButton.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        ratingView.setLifecycleOwner(lifecycleOwner);
        mProgressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStockInfo(BrandViewModel stockInfo) {
        this.stockInfo = stockInfo;
        synchronized (this) {
            _mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.stockInfo);
        super.requestRebind();
    }

    @Override
    public void setPriceInfo(ProductRecommendationsViewModel priceInfo) {
        this.priceInfo = priceInfo;
        synchronized (this) {
            _mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.priceInfo);
        super.requestRebind();
    }

    @Override
    public void setPrimaryRibbon(RibbonModel primaryRibbon) {
        this.primaryRibbon = primaryRibbon;
        synchronized (this) {
            _mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.primaryRibbon);
        super.requestRebind();
    }

    @Override
    public void setSecondaryRibbon(RibbonModel secondaryRibbon) {
        this.secondaryRibbon = secondaryRibbon;
        synchronized (this) {
            _mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.secondaryRibbon);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = _mDirtyFlags;
            _mDirtyFlags = 0L;
        }
        // Fields are read once into locals so the whole pass works on one set of references even
        // if a setter runs during it.
        ProductRecommendationsViewModel priceInfoValue = priceInfo;
        Resources resourcesValue = resources;
        RibbonModel secondaryRibbonValue = secondaryRibbon;
        BrandViewModel stockInfoValue = stockInfo;
        RibbonModel primaryRibbonValue = primaryRibbon;
        ProductDetailViewModel2 productInfoValue = productInfo;
        int floatyButtonText;
        int floatyButtonIcon;
        // Resource ids for the floaty button are set only on full invalidation. The zero fallback
        // never reaches a view, because the apply block further down tests the same bit.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            floatyButtonText = StringRes.floatyButtonText;
            floatyButtonIcon = DrawableRes.floatyButtonIcon;
        } else {
            floatyButtonText = 0;
            floatyButtonIcon = 0;
        }
        // Mask of the secondary ribbon bit plus full invalidation; both the margin and
        // secondaryRibbonVisible depend only on whether secondaryRibbon is null.
        long ribbonFlags = dirtyFlags & 0x22000000L;
        float deliveryRibbonMargin;
        boolean secondaryRibbonVisible;
        if (ribbonFlags != 0L) {
            secondaryRibbonVisible = secondaryRibbonValue != null;
            if (ribbonFlags != 0L) {
                dirtyFlags |= secondaryRibbonVisible ? 35184372088832L : 17592186044416L;
            }
            Resources ribbonResources;
            int ribbonMarginId;
            // Example: with a secondary ribbon set, the deliveryView root gets the
            // ribbonMarginBelowRibbon dimension as its top margin, and without one it gets
            // ribbonMarginDefault; getDimension returns pixels for the current display.
            if (secondaryRibbonVisible) {
                ribbonResources = getRoot().getResources();
                ribbonMarginId = DimenRes.ribbonMarginBelowRibbon;
            } else {
                ribbonResources = getRoot().getResources();
                ribbonMarginId = DimenRes.ribbonMarginDefault;
            }
            deliveryRibbonMargin = ribbonResources.getDimension(ribbonMarginId);
        } else {
            deliveryRibbonMargin = 0.0F;
            secondaryRibbonVisible = false;
        }
        // A primary ribbon is shown only when non-null, and only when its bit or full invalidation
        // is set; otherwise false is computed but not applied.
        boolean primaryRibbonVisible = (dirtyFlags & 0x28000000L) != 0L ? primaryRibbonValue != null : false;
        // Each local below is assigned on every path; values in the skip branches only satisfy
        // definite assignment and are never written, because every apply block that uses them
        // tests a mask contained in the mask that produced them.
        Spanned oldPriceSpanned;
        SignetListModel signetList;
        String reminderDescription;
        Spanned disclaimer;
        List<String> errorMessages;
        String ratingString;
        float footerMargin;
        int codeVisibility;
        boolean hasErrorMessages;
        String code;
        String brand;
        String shippingFreeText;
        int priceVisibility;
        boolean descriptionVisible;
        boolean priceTextVisible;
        boolean oldPriceVisible;
        Spanned descriptionSpanned;
        String shoppingListDescription;
        boolean shippingFreeTextVisible;
        int shoppingListIcon;
        boolean hasMinOrderQuantityHint;
        String minOrderQuantityHint;
        PriceModel priceModel;
        boolean displayDisclaimerBelowPrice;
        int reminderIcon;
        boolean ratingTextVisible;
        boolean shoppingListVisible;
        CallToActionClickListener reminderClickListener;
        int composeFooterVisibility;
        Boolean loading;
        boolean hasArModel;
        Spanned titleSpanned;
        boolean stockVisible;
        View.OnClickListener instantFinancingClickListener;
        boolean footerVisible;
        int bottomFrameVisibility;
        ProductClickListener shoppingListClickListener;
        boolean titleVisible;
        RatingModel rating;
        String instantFinancingInfo;
        Spanned priceSpanned;
        int callToActionVisibility;
        boolean showBargainHint;
        View.OnClickListener galleryClickListener;
        int imageGalleryIndex;
        int ratingVisibility;
        boolean composeTopVisible;
        ProductDetailModel productDetail;
        // Union of productInfo, full invalidation and LiveData slots 2, 3, 5, 6, 10, 11, 13, 16,
        // 17 and 22. Nothing from the view model is recomputed when only ribbon, stock, price-info
        // or resources bits are set.
        if ((dirtyFlags & 0x30432c6cL) != 0L) {
            // Re-registering slot 5 each time moves observation to the current view model's
            // LiveData, and passing null drops the old one. A null view model, LiveData or value
            // unboxes to false.
            if ((dirtyFlags & 0x30000020L) != 0L) {
                LiveData<Boolean> data;
                if (productInfoValue != null) {
                    data = productInfoValue.getComposeTopVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                composeTopVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                composeTopVisible = false;
            }
            long composeFooterFlags = dirtyFlags & 0x30000040L;
            // composeFooter visibility: true gives 0 (View.VISIBLE) and false gives 8 (View.GONE);
            // a LiveData still holding null unboxes to false, so the footer starts gone.
            if (composeFooterFlags != 0L) {
                LiveData<Boolean> data;
                if (productInfoValue != null) {
                    data = productInfoValue.getComposeFooterVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                boolean composeFooterVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (composeFooterFlags != 0L) {
                    dirtyFlags |= composeFooterVisible ? 34359738368L : 17179869184L;
                }
                if (!composeFooterVisible) {
                    composeFooterVisibility = 8;
                } else {
                    composeFooterVisibility = 0;
                }
            } else {
                composeFooterVisibility = 0;
            }
            // hasErrorMessages holds only for a non-null, non-empty list. For example, an empty
            // list hides favoriteButton's root while still passing the empty list in.
            if ((dirtyFlags & 0x30000400L) != 0L) {
                LiveData<List<String>> data;
                if (productInfoValue != null) {
                    data = productInfoValue.getErrorMessages();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    errorMessages = data.getValue();
                } else {
                    errorMessages = null;
                }
                if (errorMessages != null && errorMessages.size() > 0) {
                    hasErrorMessages = true;
                } else {
                    hasErrorMessages = false;
                }
            } else {
                errorMessages = null;
                hasErrorMessages = false;
            }
            // loading stays boxed and may be null, and it goes to the progress binding unchanged.
            if ((dirtyFlags & 0x30002000L) != 0L) {
                LiveData<Boolean> data;
                if (productInfoValue != null) {
                    data = productInfoValue.getLoading();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    loading = data.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            // Includes slots 2, 3, 11, 17 and 22 as well as 16, because those LiveData are reached
            // through the current product detail and must be looked up again from it whenever any
            // of them changes.
            if ((dirtyFlags & 0x3043080cL) != 0L) {
                LiveData<ProductDetailModel> data;
                if (productInfoValue != null) {
                    data = productInfoValue.getProductDetail();
                } else {
                    data = null;
                }
                // Slot 16 observation follows the product detail LiveData of the current view
                // model.
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    productDetail = data.getValue();
                } else {
                    productDetail = null;
                }
                // Product-derived texts and flags are recomputed only when the product detail
                // LiveData, productInfo or a full invalidation is dirty, not when only a nested
                // LiveData changed.
                long productFlags = dirtyFlags & 0x30010000L;
                if (productFlags != 0L) {
                    ProductGalleryModel galleryModel;
                    String title;
                    boolean ratingVisible;
                    StockInfoModel stockInfoModel;
                    boolean priceVisible;
                    String description;
                    DeliveryModel delivery;
                    String priceLabel;
                    boolean callToActionVisible;
                    String oldPrice;
                    boolean bottomFrameHidden;
                    // All fields are read in one place; the Spanned getters take the root view's
                    // context to build styled text.
                    if (productDetail != null) {
                        ratingString = productDetail.getRatingText();
                        galleryModel = productDetail.getGalleryModel();
                        title = productDetail.getTitle();
                        ratingVisible = productDetail.isRatingVisible();
                        stockInfoModel = productDetail.getStockInfo();
                        priceVisible = productDetail.isPriceVisible();
                        oldPriceSpanned = productDetail.getOldPriceText(getRoot().getContext());
                        titleSpanned = productDetail.getTitleText(getRoot().getContext());
                        rating = productDetail.getRating();
                        instantFinancingInfo = productDetail.getInstantFinancingInfo();
                        priceSpanned = productDetail.getPriceText(getRoot().getContext());
                        code = productDetail.getCode();
                        brand = productDetail.getBrand();
                        signetList = productDetail.getSignetList();
                        description = productDetail.getDescription();
                        galleryClickListener = productDetail.getGalleryClickListener();
                        delivery = productDetail.getDelivery();
                        descriptionSpanned = productDetail.getDescriptionText(getRoot().getContext());
                        priceLabel = productDetail.getPriceLabel();
                        callToActionVisible = productDetail.isCallToActionVisible();
                        oldPrice = productDetail.getOldPrice();
                        bottomFrameHidden = productDetail.isBottomFrameHidden();
                        instantFinancingClickListener = productDetail.getInstantFinancingClickListener();
                    } else {
                        descriptionSpanned = null;
                        ratingString = null;
                        galleryModel = null;
                        title = null;
                        ratingVisible = false;
                        stockInfoModel = null;
                        priceVisible = false;
                        rating = null;
                        oldPriceSpanned = null;
                        instantFinancingInfo = null;
                        code = null;
                        titleSpanned = null;
                        brand = null;
                        signetList = null;
                        description = null;
                        galleryClickListener = null;
                        delivery = null;
                        priceLabel = null;
                        priceSpanned = null;
                        callToActionVisible = false;
                        oldPrice = null;
                        bottomFrameHidden = false;
                        instantFinancingClickListener = null;
                    }
                    if (productFlags != 0L) {
                        dirtyFlags |= ratingVisible ? 2199023255552L : 1099511627776L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= priceVisible ? 8589934592L : 4294967296L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= callToActionVisible ? 8796093022208L : 4398046511104L;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= bottomFrameHidden ? 549755813888L : 274877906944L;
                    }
                    // A null rating text counts as not empty, so ratingTextVisible becomes true;
                    // only "" hides ratingText.
                    boolean ratingEmpty = ratingString != null ? ratingString.isEmpty() : false;
                    // Visibility codes follow View: 0 is VISIBLE and 8 is GONE; for example,
                    // isRatingVisible false hides colorSelector's root.
                    if (ratingVisible) {
                        ratingVisibility = 0;
                    } else {
                        ratingVisibility = 8;
                    }
                    if (priceVisible) {
                        priceVisibility = 0;
                    } else {
                        priceVisibility = 8;
                    }
                    if (callToActionVisible) {
                        callToActionVisibility = 0;
                    } else {
                        callToActionVisibility = 8;
                    }
                    // Inverted sense: bottomFrameHidden true makes bottomFrame GONE and also sets
                    // footerVisible false, so the footer layout hides with it.
                    if (bottomFrameHidden) {
                        bottomFrameVisibility = 8;
                    } else {
                        bottomFrameVisibility = 0;
                    }
                    footerVisible = !bottomFrameHidden;
                    // hasArModel later shows or hides actionBar's root; with no gallery model it
                    // stays false.
                    if (galleryModel != null) {
                        hasArModel = galleryModel.hasArModel();
                    } else {
                        hasArModel = false;
                    }
                    // Same null rule as the rating text: a null title still leaves titleText
                    // visible. This also happens when productDetail itself is null, since title is
                    // then null.
                    boolean titleEmpty = title != null ? title.isEmpty() : false;
                    if (stockInfoModel != null) {
                        stockVisible = stockInfoModel.isVisible();
                    } else {
                        stockVisible = false;
                    }
                    boolean codeEmpty;
                    // An empty code hides codeText (8), while a null code leaves it visible (0).
                    if (code != null) {
                        codeEmpty = code.isEmpty();
                    } else {
                        codeEmpty = false;
                    }
                    if ((dirtyFlags & 0x30010000L) != 0L) {
                        dirtyFlags |= codeEmpty ? 2147483648L : 1073741824L;
                    }
                    boolean descriptionEmpty = description != null ? description.isEmpty() : false;
                    // Without a delivery model, shippingFreeText is null, which again counts as
                    // not empty, so unitPriceText stays visible with no text.
                    if (delivery != null) {
                        shippingFreeText = delivery.getShippingFreeText();
                    } else {
                        shippingFreeText = null;
                    }
                    boolean priceLabelEmpty = priceLabel != null ? priceLabel.isEmpty() : false;
                    boolean oldPriceEmpty = oldPrice != null ? oldPrice.isEmpty() : false;
                    ratingTextVisible = !ratingEmpty;
                    titleVisible = !titleEmpty;
                    if (codeEmpty) {
                        codeVisibility = 8;
                    } else {
                        codeVisibility = 0;
                    }
                    descriptionVisible = !descriptionEmpty;
                    priceTextVisible = !priceLabelEmpty;
                    oldPriceVisible = !oldPriceEmpty;
                    shippingFreeTextVisible = !(shippingFreeText != null ? shippingFreeText.isEmpty() : false);
                } else {
                    ratingTextVisible = false;
                    descriptionSpanned = null;
                    codeVisibility = 0;
                    ratingString = null;
                    hasArModel = false;
                    titleVisible = false;
                    ratingVisibility = 0;
                    stockVisible = false;
                    priceVisibility = 0;
                    rating = null;
                    oldPriceSpanned = null;
                    instantFinancingInfo = null;
                    code = null;
                    titleSpanned = null;
                    brand = null;
                    signetList = null;
                    descriptionVisible = false;
                    galleryClickListener = null;
                    shippingFreeText = null;
                    priceTextVisible = false;
                    priceSpanned = null;
                    callToActionVisibility = 0;
                    oldPriceVisible = false;
                    footerVisible = false;
                    instantFinancingClickListener = null;
                    bottomFrameVisibility = 0;
                    shippingFreeTextVisible = false;
                }
                // Runs when the product detail or either shopping-list LiveData (slots 2 and 3)
                // changed; shoppingList is re-read from the current product detail each time.
                if ((dirtyFlags & 0x3001000cL) != 0L) {
                    ProductDetailShoppingListModel shoppingList;
                    if (productDetail != null) {
                        shoppingList = productDetail.getShoppingList();
                    } else {
                        shoppingList = null;
                    }
                    if ((dirtyFlags & 0x30010004L) != 0L) {
                        LiveData<String> shoppingListDescriptionData;
                        if (shoppingList != null) {
                            shoppingListDescriptionData = shoppingList.getContentDescription();
                        } else {
                            shoppingListDescriptionData = null;
                        }
                        // Slot 2 is re-pointed to the current shopping list's description
                        // LiveData; with no shopping list it is unregistered.
                        updateLiveDataRegistration(2, shoppingListDescriptionData);
                        if (shoppingListDescriptionData != null) {
                            shoppingListDescription = shoppingListDescriptionData.getValue();
                        } else {
                            shoppingListDescription = null;
                        }
                    } else {
                        shoppingListDescription = null;
                    }
                    if ((dirtyFlags & 0x30010008L) != 0L) {
                        LiveData<Integer> shoppingListIconData;
                        if (shoppingList != null) {
                            shoppingListIconData = shoppingList.getIcon();
                        } else {
                            shoppingListIconData = null;
                        }
                        updateLiveDataRegistration(3, shoppingListIconData);
                        // A missing icon unboxes to 0, which is passed to setImageResource as is.
                        shoppingListIcon = ViewDataBinding.safeUnbox(shoppingListIconData != null ? shoppingListIconData.getValue() : null);
                    } else {
                        shoppingListIcon = 0;
                    }
                    // Only evaluated on product-level changes; shoppingList is non-null here, so
                    // bind returns the shared listener, now holding the latest model.
                    if ((dirtyFlags & 0x30010000L) != 0L && shoppingList != null) {
                        shoppingListVisible = shoppingList.isVisible();
                        ProductClickListener listener = mProductClickListener;
                        if (listener == null) {
                            listener = new ProductClickListener();
                            mProductClickListener = listener;
                        }
                        shoppingListClickListener = listener.bind(shoppingList);
                    } else {
                        shoppingListClickListener = null;
                        shoppingListVisible = false;
                    }
                } else {
                    shoppingListClickListener = null;
                    shoppingListIcon = 0;
                    shoppingListVisible = false;
                    shoppingListDescription = null;
                }
                // Price values depend on the product detail (slot 16) and its price LiveData (slot
                // 17).
                long priceFlags = dirtyFlags & 0x30030000L;
                if (priceFlags != 0L) {
                    LiveData<PriceModel> priceData;
                    if (productDetail != null) {
                        priceData = productDetail.getPriceModel();
                    } else {
                        priceData = null;
                    }
                    // Slot 17 follows the price LiveData of the current product detail.
                    updateLiveDataRegistration(17, priceData);
                    if (priceData != null) {
                        priceModel = priceData.getValue();
                    } else {
                        priceModel = null;
                    }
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
                        dirtyFlags |= showBargainHint ? 137438953472L : 68719476736L;
                    }
                    // Example: when a bargain hint is shown, the footer's top margin is
                    // footerMarginWithBargainHint, otherwise footerMarginDefault; with no price
                    // model, showBargainHint is false and the default applies.
                    footerMargin = footerLayout.getResources().getDimension(showBargainHint ? DimenRes.footerMarginWithBargainHint : DimenRes.footerMarginDefault);
                    // An empty or null hint both give false, which hides stockText.
                    hasMinOrderQuantityHint = minOrderQuantityHint != null && minOrderQuantityHint.length() > 0;
                } else {
                    footerMargin = 0.0F;
                    priceModel = null;
                    showBargainHint = false;
                    disclaimer = null;
                    hasMinOrderQuantityHint = false;
                    displayDisclaimerBelowPrice = false;
                    minOrderQuantityHint = null;
                }
                // Reminder values depend on the product detail plus the reminder's description
                // (slot 11) and icon (slot 22) LiveData.
                if ((dirtyFlags & 0x30410800L) != 0L) {
                    ProductReminderModel2 reminder;
                    if (productDetail != null) {
                        reminder = productDetail.getReminder();
                    } else {
                        reminder = null;
                    }
                    if ((dirtyFlags & 0x30010800L) != 0L) {
                        LiveData<String> reminderDescriptionData;
                        if (reminder != null) {
                            reminderDescriptionData = reminder.getContentDescription();
                        } else {
                            reminderDescriptionData = null;
                        }
                        updateLiveDataRegistration(11, reminderDescriptionData);
                        if (reminderDescriptionData != null) {
                            reminderDescription = reminderDescriptionData.getValue();
                        } else {
                            reminderDescription = null;
                        }
                    } else {
                        reminderDescription = null;
                    }
                    // Same reuse pattern as the shopping list listener; the result is attached to
                    // shareButton, and with no reminder it is null, leaving shareButton without a
                    // click listener.
                    if ((dirtyFlags & 0x30010000L) != 0L && reminder != null) {
                        CallToActionClickListener listener = mCallToActionClickListener;
                        if (listener == null) {
                            listener = new CallToActionClickListener();
                            mCallToActionClickListener = listener;
                        }
                        reminderClickListener = listener.bind(reminder);
                    } else {
                        reminderClickListener = null;
                    }
                    if ((dirtyFlags & 0x30410000L) != 0L) {
                        LiveData<Integer> reminderIconData;
                        if (reminder != null) {
                            reminderIconData = reminder.getIcon();
                        } else {
                            reminderIconData = null;
                        }
                        // Slot 22 follows the current reminder's icon LiveData; a null value
                        // unboxes to 0.
                        updateLiveDataRegistration(22, reminderIconData);
                        reminderIcon = ViewDataBinding.safeUnbox(reminderIconData != null ? reminderIconData.getValue() : null);
                    } else {
                        reminderIcon = 0;
                    }
                } else {
                    reminderIcon = 0;
                    reminderDescription = null;
                    reminderClickListener = null;
                }
            } else {
                // Reached when only slots 5, 6, 10 or 13 changed, so nothing derived from the
                // product detail is recomputed or applied.
                footerMargin = 0.0F;
                reminderIcon = 0;
                ratingTextVisible = false;
                showBargainHint = false;
                shoppingListVisible = false;
                reminderClickListener = null;
                reminderDescription = null;
                disclaimer = null;
                ratingString = null;
                codeVisibility = 0;
                hasArModel = false;
                titleVisible = false;
                ratingVisibility = 0;
                rating = null;
                oldPriceSpanned = null;
                instantFinancingInfo = null;
                code = null;
                titleSpanned = null;
                brand = null;
                signetList = null;
                stockVisible = false;
                galleryClickListener = null;
                shippingFreeText = null;
                priceVisibility = 0;
                priceSpanned = null;
                descriptionVisible = false;
                priceTextVisible = false;
                callToActionVisibility = 0;
                instantFinancingClickListener = null;
                oldPriceVisible = false;
                footerVisible = false;
                bottomFrameVisibility = 0;
                descriptionSpanned = null;
                shoppingListDescription = null;
                shippingFreeTextVisible = false;
                shoppingListClickListener = null;
                shoppingListIcon = 0;
                hasMinOrderQuantityHint = false;
                minOrderQuantityHint = null;
                productDetail = null;
                priceModel = null;
                displayDisclaimerBelowPrice = false;
            }
            // The gallery index is read from the view model only on product-level changes, the
            // same condition under which the gallery is rebound.
            if ((dirtyFlags & 0x30010000L) != 0L && productInfoValue != null) {
                imageGalleryIndex = productInfoValue.getImageGalleryIndex();
            } else {
                imageGalleryIndex = 0;
            }
        } else {
            // No view-model-related bit is set, so all these defaults go unused in this pass.
            footerMargin = 0.0F;
            reminderClickListener = null;
            bottomFrameVisibility = 0;
            footerVisible = false;
            instantFinancingClickListener = null;
            shoppingListVisible = false;
            shoppingListClickListener = null;
            galleryClickListener = null;
            instantFinancingInfo = null;
            stockVisible = false;
            productDetail = null;
            callToActionVisibility = 0;
            hasArModel = false;
            imageGalleryIndex = 0;
            composeFooterVisibility = 0;
            loading = null;
            reminderIcon = 0;
            composeTopVisible = false;
            showBargainHint = false;
            ratingTextVisible = false;
            oldPriceSpanned = null;
            priceSpanned = null;
            brand = null;
            titleVisible = false;
            titleSpanned = null;
            signetList = null;
            rating = null;
            ratingVisibility = 0;
            priceVisibility = 0;
            errorMessages = null;
            hasErrorMessages = false;
            shippingFreeText = null;
            descriptionSpanned = null;
            ratingString = null;
            reminderDescription = null;
            disclaimer = null;
            codeVisibility = 0;
            code = null;
            descriptionVisible = false;
            priceTextVisible = false;
            oldPriceVisible = false;
            shoppingListDescription = null;
            shippingFreeTextVisible = false;
            shoppingListIcon = 0;
            hasMinOrderQuantityHint = false;
            minOrderQuantityHint = null;
            priceModel = null;
            displayDisclaimerBelowPrice = false;
        }
        // Applies everything derived from the product detail. Note the pairing: header follows the
        // call-to-action flag, shareButton follows the reminder listener and backButton the
        // shopping list listener and visibility.
        if ((dirtyFlags & 0x30010000L) != 0L) {
            header.getRoot().setVisibility(callToActionVisibility);
            header.setProductDetail(productDetail);
            // applyVisibilityCondition receives the boolean and a null third argument, while
            // applyVisibility below takes only the boolean.
            ViewAdapters.applyVisibilityCondition(footerLayout, footerVisible, null);
            ViewAdapters.applyVisibility(actionBar.getRoot(), hasArModel);
            ViewAdapters.applyVisibilityCondition(composeStock, stockVisible, null);
            bottomFrame.setVisibility(bottomFrameVisibility);
            // The gallery receives the whole product detail together with its click listener and
            // starting index.
            ImageGalleryBindings.bindGallery(imageGallery, productDetail, galleryClickListener, imageGalleryIndex);
            carousel.getRoot().setOnClickListener(instantFinancingClickListener);
            carousel.setInfoText(instantFinancingInfo);
            shareButton.setOnClickListener(reminderClickListener);
            backButton.setOnClickListener(shoppingListClickListener);
            ViewAdapters.applyVisibilityCondition(backButton, shoppingListVisible, null);
            sizeSelector.getRoot().setVisibility(priceVisibility);
            colorSelector.getRoot().setVisibility(ratingVisibility);
            colorSelector.setRating(rating);
            quantitySelector.setProductDetail(productDetail);
            bannerView.setSignetList(signetList);
            TextViewBindingAdapter.setText(titleText, titleSpanned);
            ViewAdapters.applyVisibilityCondition(titleText, titleVisible, null);
            TextViewBindingAdapter.setText(brandText, brand);
            TextViewBindingAdapter.setText(priceText, priceSpanned);
            ViewAdapters.applyVisibilityCondition(priceText, priceTextVisible, null);
            TextViewBindingAdapter.setText(oldPriceText, oldPriceSpanned);
            ViewAdapters.applyVisibilityCondition(oldPriceText, oldPriceVisible, null);
            TextViewBindingAdapter.setText(unitPriceText, shippingFreeText);
            ViewAdapters.applyVisibilityCondition(unitPriceText, shippingFreeTextVisible, null);
            TextViewBindingAdapter.setText(descriptionText, descriptionSpanned);
            ViewAdapters.applyVisibilityCondition(descriptionText, descriptionVisible, null);
            // The rating text goes through setFormattedText with a null extra argument and false,
            // rather than the plain setText used for the other texts.
            TextViewBindings.setFormattedText(ratingText, ratingString, null, false);
            ViewAdapters.applyVisibilityCondition(ratingText, ratingTextVisible, null);
            TextViewBindingAdapter.setText(codeText, code);
            codeText.setVisibility(codeVisibility);
        }
        // Price-dependent views: brandText's visibility follows showBargainHint, stockText shows
        // the minimum order hint, and deliveryText shows the disclaimer only when it belongs below
        // the price.
        if ((dirtyFlags & 0x30030000L) != 0L) {
            ViewAdapters.setMarginTop(footerLayout, footerMargin);
            sizeSelector.setPrice(priceModel);
            ViewAdapters.applyVisibilityCondition(brandText, showBargainHint, null);
            TextViewBindingAdapter.setText(stockText, minOrderQuantityHint);
            ViewAdapters.applyVisibilityCondition(stockText, hasMinOrderQuantityHint, null);
            TextViewBindingAdapter.setText(deliveryText, disclaimer);
            ViewAdapters.applyVisibilityCondition(deliveryText, displayDisclaimerBelowPrice, null);
        }
        if ((dirtyFlags & 0x30000020L) != 0L) {
            ViewAdapters.applyVisibilityCondition(composeTop, composeTopVisible, null);
        }
        // Icon and text are pushed into actionBar only on full invalidation, so they are set once
        // per invalidateAll.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            actionBar.setIcon(floatyButtonIcon);
            actionBar.setText(floatyButtonText);
        }
        // content descriptions need API level 4
        if ((dirtyFlags & 0x30010800L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            shareButton.setContentDescription(reminderDescription);
        }
        // Runs for reminder icon changes (slot 22) or product-level changes; the image is reset
        // even when the icon id is 0.
        if ((dirtyFlags & 0x30410000L) != 0L) {
            ImageViewBindings.setImageResource(shareButton, reminderIcon);
        }
        if ((dirtyFlags & 0x30010004L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            backButton.setContentDescription(shoppingListDescription);
        }
        // Same rule for backButton with the shopping list icon (slot 3).
        if ((dirtyFlags & 0x30010008L) != 0L) {
            ImageViewBindings.setImageResource(backButton, shoppingListIcon);
        }
        // Each of the following blocks forwards one variable to an included binding when that
        // variable's bit or full invalidation is set.
        if ((dirtyFlags & 0x24000000L) != 0L) {
            promoView.setStockInfo(stockInfoValue);
        }
        if ((dirtyFlags & 0x20800000L) != 0L) {
            promoView.setPriceInfo(priceInfoValue);
        }
        // The whole view model is passed into both promoView and detailsView, which then bind from
        // it on their own.
        if ((dirtyFlags & 0x30000000L) != 0L) {
            promoView.setProductInfo(productInfoValue);
            detailsView.setProductInfo(productInfoValue);
        }
        if ((dirtyFlags & 0x21000000L) != 0L) {
            detailsView.setResources(resourcesValue);
        }
        // Forwarded whenever the loading LiveData (slot 13) or the view model changed; null is
        // passed through.
        if ((dirtyFlags & 0x30002000L) != 0L) {
            mProgressLayout.setLoading(loading);
        }
        // The secondary ribbon controls loyaltyView's visibility and content as well as
        // deliveryView's top margin computed above.
        if ((dirtyFlags & 0x22000000L) != 0L) {
            ViewAdapters.applyVisibility(loyaltyView.getRoot(), secondaryRibbonVisible);
            loyaltyView.setRibbon(secondaryRibbonValue);
            ViewAdapters.setMarginTop(deliveryView.getRoot(), deliveryRibbonMargin);
        }
        if ((dirtyFlags & 0x28000000L) != 0L) {
            ViewAdapters.applyVisibility(deliveryView.getRoot(), primaryRibbonVisible);
            deliveryView.setRibbon(primaryRibbonValue);
        }
        // Applied under the same mask that computed composeFooterVisibility, so the zero fallback
        // never reaches the view.
        if ((dirtyFlags & 0x30000040L) != 0L) {
            composeFooter.setVisibility(composeFooterVisibility);
        }
        // The list goes into favoriteButton even when it is empty, while its root is shown only
        // when the list has entries.
        if ((dirtyFlags & 0x30000400L) != 0L) {
            favoriteButton.setErrorMessages(errorMessages);
            ViewAdapters.applyVisibility(favoriteButton.getRoot(), hasErrorMessages);
        }
        // Runs each included binding's pending work now, after this pass has pushed new values
        // into them, so their views are current when this method returns.
        ViewDataBinding.executeBindingsOn(loyaltyView);
        ViewDataBinding.executeBindingsOn(deliveryView);
        ViewDataBinding.executeBindingsOn(actionBar);
        ViewDataBinding.executeBindingsOn(colorSelector);
        ViewDataBinding.executeBindingsOn(sizeSelector);
        ViewDataBinding.executeBindingsOn(carousel);
        ViewDataBinding.executeBindingsOn(bannerView);
        ViewDataBinding.executeBindingsOn(quantitySelector);
        ViewDataBinding.executeBindingsOn(detailsView);
        ViewDataBinding.executeBindingsOn(promoView);
        ViewDataBinding.executeBindingsOn(favoriteButton);
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(ratingView);
        ViewDataBinding.executeBindingsOn(mProgressLayout);
    }

    @Override
    public void setResources(Resources resources) {
        this.resources = resources;
        synchronized (this) {
            _mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.resources);
        super.requestRebind();
    }

    @Override
    public void setProductInfo(ProductDetailViewModel2 productInfo) {
        this.productInfo = productInfo;
        synchronized (this) {
            _mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.productInfo);
        super.requestRebind();
    }

    /**
     * Click handler whose target model can change: executeBindings rebinds it to each new shopping
     * list model instead of allocating a new listener.
     */
    public static class ProductClickListener implements View.OnClickListener {
        private ProductDetailShoppingListModel value;

        /**
         * Returns null for a null model so the caller clears the view's click listener instead of
         * attaching one that has no target.
         */
        public ProductClickListener bind(ProductDetailShoppingListModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the model last given to bind.
            this.value.onShoppingListClick(arg0);
        }
    }

    /**
     * Same pattern as ProductClickListener, holding the reminder model that shareButton's clicks
     * go to.
     */
    public static class CallToActionClickListener implements View.OnClickListener {
        private ProductReminderModel2 value;

        /**
         * Returns null for a null model so shareButton ends up with no click listener.
         */
        public CallToActionClickListener bind(ProductReminderModel2 value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the model last given to bind.
            this.value.onReminderClick(arg0);
        }
    }
}
