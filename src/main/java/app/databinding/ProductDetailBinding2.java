/*
 * Binds a product detail screen's views to six variables (a product view model, a brand view
 * model, a recommendations view model, two ribbon models and Resources) and to LiveData reached
 * through the product view model, including a nested product model whose own LiveData feed the
 * reminder, shopping-list and price parts. Setters and change handlers only OR bits into the
 * shared mDirtyFlags word under the object's lock and request a rebind. executeBindings later
 * takes and clears that word, reads only the inputs whose bits are set, and writes only the views
 * whose masks match. Observable slot n always maps to dirty bit 1<<n, the variables use bits 24 to
 * 29, and invalidateAll uses bit 30, which every mask in executeBindings contains. Fourteen
 * included child bindings get the lifecycle owner, invalidation and pending checks forwarded, and
 * their bindings run after this binding's own views are written.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.resources.BR;
import app.R;
import app.brand.BrandViewModel;
import app.gallery.GalleryBindings;
import app.listeners.IndexedTextForwarder;
import app.product2.ProductDetailViewModel2;
import app.product2.ProductRecommendationsViewModel;
import app.productdetail.MarketingMessageCardModel;
import app.productdetail.ProductDetailModel;
import app.productdetail.ProductDetailShoppingListModel;
import app.productdetail.ProductReminderModel2;
import app.resources.UrlClickListener;
import app.ui.binding.IncludedBinding;
import app.ui.binding.PriceLabelBinding;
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
 * Implements IndexedTextCallback so that the IndexedTextForwarder stored in mCallback, which is
 * handed to the link text view, can report text back through onText.
 */
public class ProductDetailBinding2 extends ProductDetailBinding implements IndexedTextForwarder.IndexedTextCallback {
    
    /**
     * For each parent view slot, lists the included layouts it holds and the slots their child
     * bindings receive in the 47-entry array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 39 to 46, so
     * mapBindings still places them in the array for the constructor to cast.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The 47 slots split into three ranges: 0 to 24 for plain views, 25 to 38 for the fourteen
        // included layouts, and 39 to 46 for id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // Root slot 0 holds two includes, which land at slots 37 and 38. The names, slot numbers
        // and layout ids are matched by position across the three arrays.
        sIncludes.setIncludes(0, new String[]{"view_error_message_container", "view_product_detail_call_to_action_area"},
                new int[]{37, 38},
                new int[]{R.layout.view_error_message_container, R.layout.view_product_detail_call_to_action_area});
        // Slot 1 holds the toolbar include at slot 25 and the progress include at slot 36. The
        // progress layout comes from the app.resources R class rather than app.R.
        sIncludes.setIncludes(1, new String[]{"view_toolbar", "layout_progress_databinding"},
                new int[]{25, 36},
                new int[]{R.layout.view_toolbar, app.resources.R.layout.layout_progress_databinding});
        // Slot 2 holds five includes at slots 28, 31 and 33 to 35. Each name lines up with the
        // layout id in the same position.
        sIncludes.setIncludes(2, new String[]{"item_floaty_button", "layout_instant_financing",
                        "view_product_detail_retail_availability_and_price", "view_product_detail_center_area",
                        "view_product_detail_bottom_area"},
                new int[]{28, 31, 33, 34, 35},
                new int[]{R.layout.item_floaty_button, R.layout.layout_instant_financing,
                        R.layout.view_product_detail_retail_availability_and_price,
                        R.layout.view_product_detail_center_area, R.layout.view_product_detail_bottom_area});
        // Slot 4 includes the same ribbon layout twice. Each copy still gets its own binding
        // object, at slots 26 and 27.
        sIncludes.setIncludes(4, new String[]{"item_ribbon", "item_ribbon"},
                new int[]{26, 27},
                new int[]{R.layout.item_ribbon, R.layout.item_ribbon});
        // Slot 12 holds the rating include at slot 29 and the price label include at slot 30.
        sIncludes.setIncludes(12, new String[]{"view_product_rating", "view_price_label_pdp"},
                new int[]{29, 30},
                new int[]{R.layout.view_product_rating, R.layout.view_price_label_pdp});
        // Slot 23 holds a single include, the signet list, at slot 32.
        sIncludes.setIncludes(23, new String[]{"layout_signet_list"},
                new int[]{32},
                new int[]{R.layout.layout_signet_list});
        // Each put below pairs a resource id with the array slot that the private constructor
        // later casts to a view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 39);
        sViewsWithIds.put(R.id.compose_extra, 40);
        sViewsWithIds.put(R.id.footer_layout, 41);
        sViewsWithIds.put(R.id.compose_bottom, 42);
        sViewsWithIds.put(R.id.compose_top, 43);
        sViewsWithIds.put(R.id.compose_price, 44);
        sViewsWithIds.put(R.id.compose_stock, 45);
        sViewsWithIds.put(R.id.compose_rating, 46);
    }
    
    
    /**
     * Listener cached across passes and rebound by bind to the current shopping-list model, so
     * executeBindings does not allocate a new listener on every pass.
     */
    private OnClickListenerImpl1 mPriceInfoListener;
    
    /**
     * Cached reminder listener, reused the same way as mPriceInfoListener.
     */
    private OnClickListenerImpl mButtonClickListener;
    
    /**
     * Forwards clicks to a ProductReminderModel2. One instance per binding is cached in
     * mButtonClickListener and pointed at the latest reminder model on each pass.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        
        private ProductReminderModel2 model;
        
        /**
         * Returns null when the model is null, so the caller installs no listener instead of one
         * that would dereference a null model when clicked.
         */
        public OnClickListenerImpl bind(ProductReminderModel2 model) {
            this.model = model;
            return this.model == null ? null : this;
        }
        
        @Override
        public void onClick(View arg0) {
            
            // executeBindings calls bind only with a non-null reminder model, so model is set
            // whenever this instance is installed on a view.
            this.model.onReminderClick(arg0);
            
        }
        
    }
    
    /**
     * Same pattern as OnClickListenerImpl, but clicks go to a ProductDetailShoppingListModel. The
     * instance is cached in mPriceInfoListener.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ProductDetailShoppingListModel model;
        public OnClickListenerImpl1 bind(ProductDetailShoppingListModel model) {
            
            this.model = model;
            // A null model yields a null listener, which clears the click handler on the
            // shopping-list button.
            return this.model == null ? null : this;
            
        }
        
        @Override
        public void onClick(View arg0) {
            
            this.model.onShoppingListClick(arg0);
            
        }
        
    }
    
    /**
     * Link-click callback given to setHtmlText for the link text view. It is created in the
     * constructor as an IndexedTextForwarder wrapping this binding, so link text returns through
     * onText.
     */
    private final UrlClickListener mCallback;
    
    // Bit set of pending changes; every bit stands for one variable or observed field.
    private long mDirtyFlags = -1L;
    
    
    /**
     * Image view held only by this class, not by the super class. Its visibility follows the
     * product view model's error flag (slot 9).
     */
    private final AppCompatImageView mProductImage;
    
    /**
     * Progress child binding held only by this class. It receives the progress-visible LiveData
     * value, and it is invalidated, checked and executed alongside the other thirteen children.
     */
    private final ProgressBinding mLoadingBinding;
    
    /**
     * Public entry point. mapBindings walks the inflated tree and fills the 47-slot array using
     * sIncludes and sViewsWithIds, and the array is then handed to the private constructor.
     */
    public ProductDetailBinding2
    (
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this
                (
                        bindingComponent,
                        root,
                        ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds)
                );
    }
    
    /**
     * Handler for slot 1: any change reported for the whole object sets bit 1 (value 2) and
     * returns true so the base class schedules a rebind. Other field ids are ignored and return
     * false. No mask in executeBindings contains bit 1, but the scheduled pass still runs
     * executeBindingsOn on every child.
     */
    private boolean onChangeProductInfo(StatusBinding StatusBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            // The lock guards mDirtyFlags against executeBindings, which reads and clears it under
            // the same monitor. Without it, a concurrent OR could be lost.
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 2L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 21 handler: sets bit 21 (2097152). Like the other child-binding slots, this only
     * schedules a pass.
     */
    private boolean onChangeCallToAction(SignetListBinding SignetListBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 2097152L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 7 handler: sets bit 7 (128) when the observed ribbon binding reports a change.
     */
    private boolean onChangeRibbonTop(RibbonBinding RibbonBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 128L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 15 handler: sets bit 15 (32768). It uses the same check as the slot 7 ribbon handler.
     */
    private boolean onChangeRibbonBottom(RibbonBinding RibbonBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 32768L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 16 handler: sets bit 16 (65536).
     */
    private boolean onChangeSignetList(ToolbarScreenBinding ToolbarScreenBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 65536L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 10 handler: sets bit 10 (1024).
     */
    private boolean onChangeToolbar(ListItemBinding ListItemBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 1024L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 6 handler for the loading LiveData registered in executeBindings. Bit 6 (64) is inside
     * mask 0x60000040, so the overlay visibility is recomputed and written on the next pass.
     */
    private boolean onChangeLoading(LiveData<Boolean> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 64L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 11 handler for the warnings list. Bit 11 (2048) drives mask 0x60000800, which pushes
     * the list and its non-empty flag into favoriteButton.
     */
    private boolean onChangeWarnings(LiveData<List<String>> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 2048L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 14 handler for the LiveData from getProgressVisible. Bit 14 (16384) drives mask
     * 0x60004000, which writes mLoadingBinding.setVisible.
     */
    private boolean onChangeFavourite(LiveData<Boolean> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 16384L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 17 handler for the product model LiveData. Bit 17 (131072) is in mask 0x60020000, so
     * one change here rewrites nearly every product-derived view and re-reads all nested LiveData.
     */
    private boolean onChangeGallery(LiveData<ProductDetailModel> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 131072L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 18 handler for the price model LiveData reached through the product model. Bit 18
     * (262144) drives only the price group under mask 0x60060000.
     */
    private boolean onChangePriceModel(androidx.lifecycle.MutableLiveData<PriceModel> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 262144L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 2 handler for the reminder's content-description LiveData. Bit 2 (4) causes only the
     * reminder button's description to be rewritten, under mask 0x60020004.
     */
    private boolean onChangeProductName(LiveData<String> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 4L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 3 handler for the reminder icon LiveData. Bit 3 (8) causes only the reminder icon to be
     * rewritten, under mask 0x60020008.
     */
    private boolean onChangeQuantity(androidx.lifecycle.MutableLiveData<Integer> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 8L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 12 handler for the shopping-list content description. Bit 12 (4096) drives mask
     * 0x60021000.
     */
    private boolean onChangeContentDescription(LiveData<String> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 4096L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 23 handler for the shopping-list icon LiveData. Bit 23 (8388608) drives mask
     * 0x60820000.
     */
    private boolean onChangeRatingCount(LiveData<Integer> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 8388608L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 5 handler for the LiveData from getLoadingFlag. Bit 5 (32) drives the visibility of
     * stateComposeView under mask 0x60000020.
     */
    private boolean onChangeLoadingFlag(LiveData<Boolean> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 32L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 9 handler for the error flag LiveData. Bit 9 (512) drives the visibility of
     * mProductImage under mask 0x60000200.
     */
    private boolean onChangeErrorFlag(LiveData<Boolean> ProductViewModel2, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 512L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 22 handler: sets bit 22 (4194304).
     */
    private boolean onChangeViewModel(ProductButtonsBinding ProductButtonsBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 4194304L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 13 handler: sets bit 13 (8192).
     */
    private boolean onChangeBanner(CardCountBinding CardCountBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 8192L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 8 handler: sets bit 8 (256).
     */
    private boolean onChangeRibbonModel(TitleSubtitleBinding TitleSubtitleBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 256L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 4 handler: sets bit 4 (16).
     */
    private boolean onChangePriceLabel(WebPageBinding WebPageBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 16L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 0 handler: sets bit 0 (1). It follows the rule that slot n sets 1<<n.
     */
    private boolean onChangeProductModel(ProductDetailBinding6 ProductDetailBinding6, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 1L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 19 handler: sets bit 19 (524288).
     */
    private boolean onChangeDeliveryInfo(PriceLabelBinding PriceLabelBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 524288L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Slot 20 handler: sets bit 20 (1048576).
     */
    private boolean onChangeStockInfo(IncludedBinding IncludedBinding, int fieldId) {
        
        if (fieldId == BR.anyProperty) {
            
            synchronized (this) {
                
                this.mDirtyFlags = (mDirtyFlags | 1048576L);
            }
            return true;
            
        }
        return false;
        
    }
    
    /**
     * Reports pending work if any own dirty bit is set or any of the 14 children has pending
     * bindings, stopping at the first hit. Only the own flags are read under the lock, and each
     * child does its own check.
     */
    @Override
    public boolean hasPendingBindings() {
        
        synchronized (this) {
            
            if (this.mDirtyFlags != 0L) {
                
                return true;
            }
        }
        if (this.ratingView.hasPendingBindings()) {
            
            return true;
        }
        if (this.loyaltyView.hasPendingBindings()) {
            
            return true;
        }
        if (this.deliveryView.hasPendingBindings()) {
            
            return true;
        }
        if (this.actionBar.hasPendingBindings()) {
            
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
        if (this.mLoadingBinding.hasPendingBindings()) {
            
            return true;
        }
        if (this.favoriteButton.hasPendingBindings()) {
            
            return true;
        }
        if (this.header.hasPendingBindings()) {
            
            return true;
        }
        return false;
        
    }
    
    /**
     * Assigns rather than ORs, so any separate pending bits are dropped. Nothing is lost, because
     * every mask in executeBindings includes bit 30 and the next pass recomputes and writes every
     * view. Each child is invalidated as well, and then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        
        synchronized (this) {
            
            this.mDirtyFlags = 1073741824L;
        }
        this.ratingView.invalidateAll();
        this.loyaltyView.invalidateAll();
        this.deliveryView.invalidateAll();
        this.actionBar.invalidateAll();
        this.colorSelector.invalidateAll();
        this.sizeSelector.invalidateAll();
        this.carousel.invalidateAll();
        this.bannerView.invalidateAll();
        this.quantitySelector.invalidateAll();
        this.detailsView.invalidateAll();
        this.promoView.invalidateAll();
        this.mLoadingBinding.invalidateAll();
        this.favoriteButton.invalidateAll();
        this.header.invalidateAll();
        // Schedules the pass, which will be a full one because of the bit-30 value set above.
        requestRebind();
        
    }
    
    /**
     * Dispatches a BR id to its typed setter and reports whether the id belongs to this layout.
     * Null is accepted by every setter, and a non-null value of the wrong type fails with a
     * ClassCastException at the cast.
     */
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
            // An unknown id changes nothing and returns false, so the caller can tell that the
            // variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Routes a change from observable slot localFieldId (0 to 23, matching the 24 passed to the
     * super constructor) to its handler. Eleven slots (2, 3, 5, 6, 9, 11, 12, 14, 17, 18, 23) hold
     * LiveData registered in executeBindings, and the other thirteen are typed as child bindings.
     * The LiveData casts are unchecked, so the slot numbers must stay aligned with the
     * updateLiveDataRegistration calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        switch (localFieldId) {
            
            case 0: {
                
                return onChangeProductModel(((ProductDetailBinding6)(object)), fieldId);
            }
            case 1: {
                
                return onChangeProductInfo(((StatusBinding)(object)), fieldId);
            }
            case 2: {
                
                return onChangeProductName(((LiveData<String>)object), fieldId);
            }
            case 3: {
                
                return onChangeQuantity(((androidx.lifecycle.MutableLiveData<Integer>)object), fieldId);
            }
            case 4: {
                
                return onChangePriceLabel(((WebPageBinding)(object)), fieldId);
            }
            case 5: {
                
                return onChangeLoadingFlag(((LiveData<Boolean>)object), fieldId);
            }
            case 6: {
                
                return onChangeLoading(((LiveData<Boolean>)object), fieldId);
            }
            case 7: {
                
                return onChangeRibbonTop(((RibbonBinding)(object)), fieldId);
            }
            case 8: {
                
                return onChangeRibbonModel(((TitleSubtitleBinding)(object)), fieldId);
            }
            case 9: {
                
                return onChangeErrorFlag(((LiveData<Boolean>)object), fieldId);
            }
            case 10: {
                
                return onChangeToolbar(((ListItemBinding)(object)), fieldId);
            }
            case 11: {
                
                return onChangeWarnings(((LiveData<List<String>>)object), fieldId);
            }
            case 12: {
                
                return onChangeContentDescription(((LiveData<String>)object), fieldId);
            }
            case 13: {
                
                return onChangeBanner(((CardCountBinding)(object)), fieldId);
            }
            case 14: {
                
                return onChangeFavourite(((LiveData<Boolean>)object), fieldId);
            }
            case 15: {
                
                return onChangeRibbonBottom(((RibbonBinding)(object)), fieldId);
            }
            case 16: {
                
                return onChangeSignetList(((ToolbarScreenBinding)(object)), fieldId);
            }
            case 17: {
                
                return onChangeGallery(((LiveData<ProductDetailModel>)object), fieldId);
            }
            case 18: {
                
                return onChangePriceModel(((androidx.lifecycle.MutableLiveData<PriceModel>)object), fieldId);
            }
            case 19: {
                
                return onChangeDeliveryInfo(((PriceLabelBinding)(object)), fieldId);
            }
            case 20: {
                
                return onChangeStockInfo(((IncludedBinding)(object)), fieldId);
            }
            case 21: {
                
                return onChangeCallToAction(((SignetListBinding)(object)), fieldId);
            }
            case 22: {
                
                return onChangeViewModel(((ProductButtonsBinding)(object)), fieldId);
            }
            case 23: {
                
                return onChangeRatingCount(((LiveData<Integer>)object), fieldId);
            }
        }
        // A slot outside 0 to 23 reports no change, so no rebind is scheduled.
        return false;
        
    }
    
    /**
     * Passes the owner to the super class and to each of the 14 children, so LiveData observed
     * here and in the children follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        
        super.setLifecycleOwner(lifecycleOwner);
        this.ratingView.setLifecycleOwner(lifecycleOwner);
        this.loyaltyView.setLifecycleOwner(lifecycleOwner);
        this.deliveryView.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.colorSelector.setLifecycleOwner(lifecycleOwner);
        this.sizeSelector.setLifecycleOwner(lifecycleOwner);
        this.carousel.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.quantitySelector.setLifecycleOwner(lifecycleOwner);
        this.detailsView.setLifecycleOwner(lifecycleOwner);
        this.promoView.setLifecycleOwner(lifecycleOwner);
        this.mLoadingBinding.setLifecycleOwner(lifecycleOwner);
        this.favoriteButton.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        
    }
    
    /**
     * Called back through mCallback when the link text view reports a link. It forwards the text
     * as the second argument of the view model's updateTextFilter and does nothing while no
     * product view model is set.
     */
    @Override
    public final void onText(int arg0, String arg1) {
        
        // The field is read once into a local, so a setProductInfo(null) between the null check
        // and the call cannot cause a NullPointerException.
        ProductDetailViewModel2 productViewModel = this.productInfo;
        if(null != productViewModel) {
            
            productViewModel.updateTextFilter("", arg1);
        }
        
    }
    
    /**
     * Stores the value before setting bit 27 (0x8000000), so the pass that the bit triggers reads
     * the new value. That pass forwards it to promoView under mask 0x48000000.
     */
    @Override
    public void setStockInfo(@Nullable BrandViewModel stockInfo) {
        
        this.stockInfo = stockInfo;
        synchronized (this) {
            
            this.mDirtyFlags = (mDirtyFlags | 134217728L);
            
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings to pick up the new bit.
        notifyPropertyChanged(BR.stockInfo);
        super.requestRebind();
        
    }
    
    
    
    /**
     * Bit 24 (0x1000000). Under mask 0x41000000, the next pass hands the value to
     * promoView.setPriceInfo.
     */
    @Override
    public void setPriceInfo(@Nullable ProductRecommendationsViewModel priceInfo) {
        
        this.priceInfo = priceInfo;
        synchronized (this) {
            
            this.mDirtyFlags = (mDirtyFlags | 16777216L);
            
        }
        notifyPropertyChanged(BR.priceInfo);
        super.requestRebind();
        
    }
    
    
    
    /**
     * Bit 28 (0x10000000). Under mask 0x50000000, the next pass sets deliveryView's ribbon and
     * bases its visibility on whether the value is non-null.
     */
    @Override
    public void setPrimaryRibbon(@Nullable RibbonModel primaryRibbon) {
        
        this.primaryRibbon = primaryRibbon;
        synchronized (this) {
            
            this.mDirtyFlags = (mDirtyFlags | 268435456L);
            
        }
        notifyPropertyChanged(BR.primaryRibbon);
        super.requestRebind();
        
    }
    
    /**
     * Bit 26 (0x4000000). Under mask 0x44000000, the next pass sets loyaltyView's ribbon and
     * visibility and also picks deliveryView's top margin, so a change here moves the primary
     * ribbon too.
     */
    @Override
    public void setSecondaryRibbon(@Nullable RibbonModel secondaryRibbon) {
        
        this.secondaryRibbon = secondaryRibbon;
        synchronized (this) {
            
            this.mDirtyFlags = (mDirtyFlags | 67108864L);
            
        }
        notifyPropertyChanged(BR.secondaryRibbon);
        super.requestRebind();
        
    }
    
    /**
     * Runs in three phases. It snapshots the dirty bits, derives each value only if its mask
     * matches, and writes each view group only under the same mask that computed its inputs, so
     * placeholder defaults on skipped paths are never written. Finally it runs the children's
     * pending bindings.
     */
    @Override
    protected void executeBindings() {
        
        long dirtyFlags;
        // The bits are snapshotted and cleared under the lock. A change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        // The variables are copied to locals so the whole pass works on one consistent set, even
        // if a setter runs on another thread meanwhile.
        ProductRecommendationsViewModel priceInfo = this.priceInfo;
        Resources resources = this.resources;
        RibbonModel secondaryRibbon = this.secondaryRibbon;
        BrandViewModel stockInfo = this.stockInfo;
        RibbonModel primaryRibbon = this.primaryRibbon;
        ProductDetailViewModel2 productInfo = this.productInfo;
        
        int actionBarTitle;
        int actionBarColor;
        int actionBarIcon;
        // The toolbar icon, title and colour are fixed resource ids, computed and written only on
        // a full invalidation (bit 30).
        if ((dirtyFlags & 0x40000000L) != 0L) {
            actionBarTitle = R.string.productdetail_share_item;
            actionBarIcon = R.drawable.action_bar_share_top;
            actionBarColor = R.color.actionbar_background;
        } else {
            actionBarTitle = 0;
            actionBarColor = 0;
            actionBarIcon = 0;
        }
        // Mask 0x44000000 matches bit 26 (secondaryRibbon) or bit 30.
        long secondaryRibbonFlags = dirtyFlags & 0x44000000L;
        float priceLabelTopMargin = 0.0F;
        float primaryRibbonTopMargin;
        boolean hasSecondaryRibbon;
        if (secondaryRibbonFlags != 0L) {
            if (secondaryRibbon != null) {
                hasSecondaryRibbon = true;
            } else {
                hasSecondaryRibbon = false;
            }
            if (secondaryRibbonFlags != 0L) {
                // Bits above 30 ORed into the local copy, here and below, record which branch was
                // taken. They exist only for this pass, since mDirtyFlags was already cleared, and
                // every later mask tests bits 30 and below.
                dirtyFlags |= hasSecondaryRibbon ? 281474976710656L : 140737488355328L;
            }
            // Example: a non-null secondary ribbon selects R.dimen.ribbon_top_margin for
            // deliveryView's root and passes true to applyVisibility for loyaltyView. A null one
            // selects R.dimen.default_top_margin and passes false. getDimension returns the size
            // in pixels.
            if (hasSecondaryRibbon) {
                primaryRibbonTopMargin = getRoot().getResources().getDimension(R.dimen.ribbon_top_margin);
            } else {
                primaryRibbonTopMargin = getRoot().getResources().getDimension(R.dimen.default_top_margin);
            }
        } else {
            primaryRibbonTopMargin = 0.0F;
            hasSecondaryRibbon = false;
        }
        boolean hasPrimaryRibbon;
        // Mask 0x50000000 matches bit 28 (primaryRibbon) or bit 30. When neither is set, the false
        // value here is not written, because the write below tests the same mask.
        if ((dirtyFlags & 0x50000000L) != 0L && primaryRibbon != null) {
            hasPrimaryRibbon = true;
        } else {
            hasPrimaryRibbon = false;
        }
        int shoppingListIcon;
        boolean linkTextVisible;
        String shoppingListContentDescription;
        boolean loadingFlag;
        int overlayVisibility;
        boolean errorFlag;
        Boolean progressVisible;
        String linkText;
        int hintTextVisibility;
        boolean hasArModel;
        RatingModel ratingModel;
        boolean hasWarnings;
        Spanned shippingCostsSpanned;
        String hintText;
        Spanned digitalSaleLegalSpanned;
        String bargainHintText;
        int priceLabelVisibility;
        SignetListModel signetListModel;
        int separatorVisibility;
        String shippingFreeText;
        boolean deliveryTextVisible;
        Spanned additionalShippingSpanned;
        int callToActionVisibility;
        Spanned deliverySpanned;
        String reminderContentDescription;
        PriceModel priceModel;
        int reminderIcon;
        Spanned disclaimer;
        String minOrderQuantityHint;
        boolean displayDisclaimerBelowPrice;
        boolean hasMinOrderQuantityHint;
        boolean showBargainHint;
        OnClickListenerImpl1 shoppingListClickListener;
        boolean reminderVisible;
        int galleryPosition;
        List<String> warnings;
        boolean digitalSaleLegalVisible;
        int ratingVisibility;
        boolean marketingMessageVisible;
        String instantFinancingText;
        View.OnClickListener galleryClickListener;
        boolean additionalShippingVisible;
        boolean shippingCostsVisible;
        View.OnClickListener instantFinancingClickListener;
        boolean priceLayoutVisible;
        int signetListVisibility;
        boolean shippingFreeTextVisible;
        ProductDetailModel productModel;
        OnClickListenerImpl reminderClickListener;
        // The outer mask 0x60865a6c covers bits 2, 3, 5, 6, 9, 11, 12, 14, 17, 18 and 23 (the
        // LiveData slots) plus bits 29 and 30. Everything read from the product view model is
        // therefore skipped when only the ribbons, resources or the other two view models changed.
        if ((dirtyFlags & 0x60865a6cL) != 0L) {
            // Mask 0x60000020: bit 5, bit 29 or bit 30.
            if ((dirtyFlags & 0x60000020L) != 0L) {
                LiveData<Boolean> loadingFlagData;
                if (productInfo != null) {
                    loadingFlagData = productInfo.getLoadingFlag();
                } else {
                    loadingFlagData = null;
                }
                // Observes this LiveData in slot 5 and replaces whatever was registered there
                // before, so swapping the view model moves the observer. A null argument clears
                // the slot.
                updateLiveDataRegistration(5, loadingFlagData);
                // safeUnbox turns a null value, including the case where there is no LiveData,
                // into false.
                loadingFlag = ViewDataBinding.safeUnbox(loadingFlagData != null ? loadingFlagData.getValue() : null);
            } else {
                loadingFlag = false;
            }
            long loadingFlags = dirtyFlags & 0x60000040L;
            // Starts as GONE (8). It is switched to VISIBLE (0) below only when the product model
            // is read and its hint text is not empty.
            hintTextVisibility = 8;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loadingData;
                if (productInfo != null) {
                    loadingData = productInfo.getLoading();
                } else {
                    loadingData = null;
                }
                // Slot 6 matches onChangeLoading's bit 6.
                updateLiveDataRegistration(6, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 68719476736L : 34359738368L;
                }
                // loading true makes overlayComposeView VISIBLE (0), and false makes it GONE (8).
                if (!loading) {
                    overlayVisibility = 8;
                } else {
                    overlayVisibility = 0;
                }
            } else {
                overlayVisibility = 0;
            }
            if ((dirtyFlags & 0x60000200L) != 0L) {
                LiveData<Boolean> errorFlagData;
                if (productInfo != null) {
                    errorFlagData = productInfo.getErrorFlag();
                } else {
                    errorFlagData = null;
                }
                // Slot 9 ties the error flag to onChangeErrorFlag.
                updateLiveDataRegistration(9, errorFlagData);
                errorFlag = ViewDataBinding.safeUnbox(errorFlagData != null ? errorFlagData.getValue() : null);
            } else {
                errorFlag = false;
            }
            if ((dirtyFlags & 0x60000800L) != 0L) {
                LiveData<List<String>> warningsData;
                if (productInfo != null) {
                    warningsData = productInfo.getWarnings();
                } else {
                    warningsData = null;
                }
                // Slot 11 ties the warnings list to onChangeWarnings.
                updateLiveDataRegistration(11, warningsData);
                if (warningsData != null) {
                    warnings = warningsData.getValue();
                } else {
                    warnings = null;
                }
                // A null list and an empty list both count as no warnings. A list of two strings
                // gives true.
                if (warnings != null && warnings.size() > 0) {
                    hasWarnings = true;
                } else {
                    hasWarnings = false;
                }
            } else {
                warnings = null;
                hasWarnings = false;
            }
            if ((dirtyFlags & 0x60004000L) != 0L) {
                LiveData<Boolean> progressData;
                if (productInfo != null) {
                    progressData = productInfo.getProgressVisible();
                } else {
                    progressData = null;
                }
                // Slot 14 ties this LiveData to onChangeFavourite.
                updateLiveDataRegistration(14, progressData);
                // The value is kept as a Boolean, so a null value reaches
                // mLoadingBinding.setVisible unchanged.
                if (progressData != null) {
                    progressVisible = progressData.getValue();
                } else {
                    progressVisible = null;
                }
            } else {
                progressVisible = null;
            }
            // Mask 0x6086100c covers more than a change of the product model itself (bit 17). It
            // also covers a change in any LiveData reached through the model (bits 2, 3, 12, 18,
            // 23), because those LiveData are looked up from the model below.
            if ((dirtyFlags & 0x6086100cL) != 0L) {
                LiveData<ProductDetailModel> productModelData;
                if (productInfo != null) {
                    productModelData = productInfo.getProductModel();
                } else {
                    productModelData = null;
                }
                // Slot 17 ties the product model LiveData to onChangeGallery.
                updateLiveDataRegistration(17, productModelData);
                if (productModelData != null) {
                    productModel = productModelData.getValue();
                } else {
                    productModel = null;
                }
                // The plain product-model fields are derived only on bit 17, 29 or 30. A change in
                // a nested LiveData alone skips this part.
                long productModelFlags = dirtyFlags & 0x60020000L;
                if (productModelFlags != 0L) {
                    ProductGalleryModel galleryModel;
                    String digitalSaleLegalText;
                    boolean ratingVisible;
                    MarketingMessageCardModel marketingMessage;
                    boolean priceVisible;
                    boolean separatorVisible;
                    String deliveryText;
                    DeliveryModel deliveryModel;
                    String additionalShippingText;
                    boolean callToActionVisible;
                    String shippingCostsText;
                    boolean priceHidden;
                    if (productModel != null) {
                        linkText = productModel.getLinkText();
                        galleryModel = productModel.getGalleryModel();
                        digitalSaleLegalText = productModel.getDigitalSaleLegalText();
                        ratingVisible = productModel.isRatingVisible();
                        marketingMessage = productModel.getMarketingMessage();
                        priceVisible = productModel.isPriceVisible();
                        // The Spanned texts are built with the root view's Context.
                        shippingCostsSpanned = productModel.getShippingCostsSpanned(getRoot().getContext());
                        digitalSaleLegalSpanned = productModel.getDigitalSaleLegalSpanned(getRoot().getContext());
                        ratingModel = productModel.getRatingModel();
                        instantFinancingText = productModel.getInstantFinancingText();
                        additionalShippingSpanned = productModel.getAdditionalShippingSpanned(getRoot().getContext());
                        hintText = productModel.getHintText();
                        bargainHintText = productModel.getBargainHintText();
                        separatorVisible = productModel.isSeparatorVisible();
                        signetListModel = productModel.getSignetListModel();
                        deliveryText = productModel.getDeliveryText();
                        galleryClickListener = productModel.getGalleryClickListener();
                        deliveryModel = productModel.getDeliveryModel();
                        deliverySpanned = productModel.getDeliverySpanned(getRoot().getContext());
                        additionalShippingText = productModel.getAdditionalShippingText();
                        callToActionVisible = productModel.isCallToActionVisible();
                        shippingCostsText = productModel.getShippingCostsText();
                        priceHidden = productModel.isPriceHidden();
                        instantFinancingClickListener = productModel.getInstantFinancingClickListener();
                    } else {
                        // With no product model, every text, listener and nested model is null and
                        // every flag is false. The visibility flags computed from these values
                        // follow below.
                        deliverySpanned = null;
                        linkText = null;
                        galleryModel = null;
                        digitalSaleLegalText = null;
                        ratingVisible = false;
                        marketingMessage = null;
                        priceVisible = false;
                        ratingModel = null;
                        shippingCostsSpanned = null;
                        instantFinancingText = null;
                        hintText = null;
                        digitalSaleLegalSpanned = null;
                        bargainHintText = null;
                        separatorVisible = false;
                        signetListModel = null;
                        deliveryText = null;
                        galleryClickListener = null;
                        deliveryModel = null;
                        additionalShippingText = null;
                        additionalShippingSpanned = null;
                        callToActionVisible = false;
                        shippingCostsText = null;
                        priceHidden = false;
                        instantFinancingClickListener = null;
                    }
                    if (productModelFlags != 0L) {
                        // These bits record the branches taken for rating, price, separator,
                        // call-to-action and price-hidden in this pass only.
                        dirtyFlags |= ratingVisible ? 17592186044416L : 8796093022208L;
                    }
                    if ((dirtyFlags & 0x60020000L) != 0L) {
                        dirtyFlags |= priceVisible ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x60020000L) != 0L) {
                        dirtyFlags |= separatorVisible ? 274877906944L : 137438953472L;
                    }
                    if ((dirtyFlags & 0x60020000L) != 0L) {
                        dirtyFlags |= callToActionVisible ? 70368744177664L : 35184372088832L;
                    }
                    if ((dirtyFlags & 0x60020000L) != 0L) {
                        dirtyFlags |= priceHidden ? 4398046511104L : 2199023255552L;
                    }
                    // A null text counts as not empty, so a null link text still gives
                    // linkTextVisible true. Only an empty string gives false.
                    boolean linkTextEmpty = linkText != null ? linkText.isEmpty() : false;
                    // Each boolean maps to a raw visibility int: true gives VISIBLE (0) and false
                    // gives GONE (8).
                    if (ratingVisible) {
                        ratingVisibility = 0;
                    } else {
                        ratingVisibility = 8;
                    }
                    if (priceVisible) {
                        priceLabelVisibility = 0;
                    } else {
                        priceLabelVisibility = 8;
                    }
                    if (separatorVisible) {
                        separatorVisibility = 0;
                    } else {
                        separatorVisibility = 8;
                    }
                    if (callToActionVisible) {
                        callToActionVisibility = 0;
                    } else {
                        callToActionVisibility = 8;
                    }
                    // priceHidden works the other way round: true makes signetListContainer GONE
                    // and sets priceLayoutVisible to false.
                    if (priceHidden) {
                        signetListVisibility = 8;
                    } else {
                        signetListVisibility = 0;
                    }
                    priceLayoutVisible = !priceHidden;
                    // With no gallery model, hasArModel stays false.
                    if (galleryModel != null) {
                        hasArModel = galleryModel.hasArModel();
                    } else {
                        hasArModel = false;
                    }
                    // The same null rule as the link text applies to the legal, delivery, shipping
                    // and hint texts below.
                    boolean digitalSaleLegalEmpty = digitalSaleLegalText != null ? digitalSaleLegalText.isEmpty() : false;
                    if (marketingMessage != null) {
                        marketingMessageVisible = marketingMessage.isVisible();
                    } else {
                        marketingMessageVisible = false;
                    }
                    boolean hintTextEmpty;
                    if (hintText != null) {
                        hintTextEmpty = hintText.isEmpty();
                    } else {
                        hintTextEmpty = false;
                    }
                    if ((dirtyFlags & 0x60020000L) != 0L) {
                        // Records whether the hint branch was empty or not, for this pass only.
                        dirtyFlags |= hintTextEmpty ? 4294967296L : 2147483648L;
                    }
                    boolean deliveryTextEmpty = deliveryText != null ? deliveryText.isEmpty() : false;
                    if (deliveryModel != null) {
                        shippingFreeText = deliveryModel.getShippingFreeText();
                    } else {
                        shippingFreeText = null;
                    }
                    boolean additionalShippingEmpty = additionalShippingText != null ? additionalShippingText.isEmpty() : false;
                    boolean shippingCostsEmpty = shippingCostsText != null ? shippingCostsText.isEmpty() : false;
                    linkTextVisible = !linkTextEmpty;
                    digitalSaleLegalVisible = !digitalSaleLegalEmpty;
                    // Example: an empty hint keeps the GONE (8) set earlier, while a null hint or
                    // any non-empty hint gives VISIBLE (0).
                    if (!hintTextEmpty) {
                        hintTextVisibility = 0;
                    }
                    deliveryTextVisible = !deliveryTextEmpty;
                    additionalShippingVisible = !additionalShippingEmpty;
                    shippingCostsVisible = !shippingCostsEmpty;
                    // This is also true when there is no delivery model, since shippingFreeText is
                    // then null.
                    shippingFreeTextVisible = !(shippingFreeText != null ? shippingFreeText.isEmpty() : false);
                } else {
                    // Placeholders only. Every write of these values tests mask 0x60020000, which
                    // is clear on this path.
                    linkTextVisible = false;
                    deliverySpanned = null;
                    hintTextVisibility = 0;
                    linkText = null;
                    hasArModel = false;
                    digitalSaleLegalVisible = false;
                    ratingVisibility = 0;
                    marketingMessageVisible = false;
                    priceLabelVisibility = 0;
                    ratingModel = null;
                    shippingCostsSpanned = null;
                    instantFinancingText = null;
                    hintText = null;
                    digitalSaleLegalSpanned = null;
                    bargainHintText = null;
                    separatorVisibility = 0;
                    signetListModel = null;
                    deliveryTextVisible = false;
                    galleryClickListener = null;
                    shippingFreeText = null;
                    additionalShippingVisible = false;
                    additionalShippingSpanned = null;
                    callToActionVisibility = 0;
                    shippingCostsVisible = false;
                    priceLayoutVisible = false;
                    instantFinancingClickListener = null;
                    signetListVisibility = 0;
                    shippingFreeTextVisible = false;
                }
                // Mask 0x6002000c: the reminder values depend on the product model (bit 17) and on
                // the reminder's own LiveData (bit 2 for the description, bit 3 for the icon).
                if ((dirtyFlags & 0x6002000cL) != 0L) {
                    ProductReminderModel2 reminderModel;
                    if (productModel != null) {
                        reminderModel = productModel.getReminderModel();
                    } else {
                        reminderModel = null;
                    }
                    if ((dirtyFlags & 0x60020004L) != 0L) {
                        LiveData<String> reminderDescriptionData;
                        if (reminderModel != null) {
                            reminderDescriptionData = reminderModel.getContentDescription();
                        } else {
                            reminderDescriptionData = null;
                        }
                        // Slot 2 ties the reminder's description LiveData to onChangeProductName.
                        updateLiveDataRegistration(2, reminderDescriptionData);
                        if (reminderDescriptionData != null) {
                            reminderContentDescription = reminderDescriptionData.getValue();
                        } else {
                            reminderContentDescription = null;
                        }
                    } else {
                        reminderContentDescription = null;
                    }
                    if ((dirtyFlags & 0x60020008L) != 0L) {
                        LiveData<Integer> reminderIconData;
                        if (reminderModel != null) {
                            reminderIconData = reminderModel.getIcon();
                        } else {
                            reminderIconData = null;
                        }
                        // Slot 3 ties the reminder icon to onChangeQuantity.
                        updateLiveDataRegistration(3, reminderIconData);
                        // A missing LiveData or a null value becomes icon 0 through safeUnbox.
                        reminderIcon = ViewDataBinding.safeUnbox(reminderIconData != null ? reminderIconData.getValue() : null);
                    } else {
                        reminderIcon = 0;
                    }
                    // The reminder's visibility and click listener come from the reminder model
                    // itself. They are refreshed only when the product model or the whole binding
                    // changed, not on description or icon updates.
                    if ((dirtyFlags & 0x60020000L) != 0L && reminderModel != null) {
                        reminderVisible = reminderModel.isVisible();
                        OnClickListenerImpl buttonClickListener = this.mButtonClickListener;
                        if (buttonClickListener == null) {
                            buttonClickListener = new OnClickListenerImpl();
                            this.mButtonClickListener = buttonClickListener;
                        }
                        // bind points the cached listener at this reminder model and returns it,
                        // so the same listener object stays on the button across passes.
                        reminderClickListener = buttonClickListener.bind(reminderModel);
                    } else {
                        reminderClickListener = null;
                        reminderVisible = false;
                    }
                } else {
                    reminderIcon = 0;
                    reminderClickListener = null;
                    reminderVisible = false;
                    reminderContentDescription = null;
                }
                // Mask 0x60060000: the price values follow the product model (bit 17) and its
                // price LiveData (bit 18).
                long priceModelFlags = dirtyFlags & 0x60060000L;
                if (priceModelFlags != 0L) {
                    LiveData<PriceModel> priceModelData;
                    if (productModel != null) {
                        priceModelData = productModel.getPriceModel();
                    } else {
                        priceModelData = null;
                    }
                    // Slot 18 ties the price model LiveData to onChangePriceModel.
                    updateLiveDataRegistration(18, priceModelData);
                    if (priceModelData != null) {
                        priceModel = priceModelData.getValue();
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
                    if (priceModelFlags != 0L) {
                        dirtyFlags |= showBargainHint ? 1099511627776L : 549755813888L;
                    }
                    Resources rootResources;
                    int marginRes;
                    // Example: showBargainHint true selects R.dimen.bargain_top_margin as the top
                    // margin of sizeSelector's root, and false selects R.dimen.default_top_margin.
                    if (showBargainHint) {
                        rootResources = getRoot().getResources();
                        marginRes = R.dimen.bargain_top_margin;
                    } else {
                        rootResources = getRoot().getResources();
                        marginRes = R.dimen.default_top_margin;
                    }
                    priceLabelTopMargin = rootResources.getDimension(marginRes);
                    // Unlike the text checks above, a null hint counts as absent here. The
                    // minimum-order hint shows only when it is non-null with a length above zero.
                    hasMinOrderQuantityHint = minOrderQuantityHint != null && minOrderQuantityHint.length() > 0;
                } else {
                    hasMinOrderQuantityHint = false;
                    showBargainHint = false;
                    priceModel = null;
                    disclaimer = null;
                    minOrderQuantityHint = null;
                    displayDisclaimerBelowPrice = false;
                }
                // Mask 0x60821000: the shopping-list values follow the product model (bit 17) and
                // the list's own LiveData (bit 12 for the description, bit 23 for the icon).
                if ((dirtyFlags & 0x60821000L) != 0L) {
                    ProductDetailShoppingListModel shoppingListModel;
                    if (productModel != null) {
                        shoppingListModel = productModel.getShoppingListModel();
                    } else {
                        shoppingListModel = null;
                    }
                    if ((dirtyFlags & 0x60021000L) != 0L) {
                        LiveData<String> shoppingListDescriptionData;
                        if (shoppingListModel != null) {
                            shoppingListDescriptionData = shoppingListModel.getContentDescription();
                        } else {
                            shoppingListDescriptionData = null;
                        }
                        // Slot 12 ties the shopping-list description to
                        // onChangeContentDescription.
                        updateLiveDataRegistration(12, shoppingListDescriptionData);
                        if (shoppingListDescriptionData != null) {
                            shoppingListContentDescription = shoppingListDescriptionData.getValue();
                        } else {
                            shoppingListContentDescription = null;
                        }
                    } else {
                        shoppingListContentDescription = null;
                    }
                    // Like the reminder listener, this one is rebound only on bit 17, 29 or 30,
                    // and only when a shopping-list model exists.
                    if ((dirtyFlags & 0x60020000L) != 0L && shoppingListModel != null) {
                        OnClickListenerImpl1 priceInfoListener = this.mPriceInfoListener;
                        if (priceInfoListener == null) {
                            priceInfoListener = new OnClickListenerImpl1();
                            this.mPriceInfoListener = priceInfoListener;
                        }
                        shoppingListClickListener = priceInfoListener.bind(shoppingListModel);
                    } else {
                        shoppingListClickListener = null;
                    }
                    if ((dirtyFlags & 0x60820000L) != 0L) {
                        LiveData<Integer> shoppingListIconData;
                        if (shoppingListModel != null) {
                            shoppingListIconData = shoppingListModel.getIcon();
                        } else {
                            shoppingListIconData = null;
                        }
                        // Slot 23 ties the shopping-list icon to onChangeRatingCount.
                        updateLiveDataRegistration(23, shoppingListIconData);
                        shoppingListIcon = ViewDataBinding.safeUnbox(shoppingListIconData != null ? shoppingListIconData.getValue() : null);
                    } else {
                        shoppingListIcon = 0;
                    }
                } else {
                    shoppingListIcon = 0;
                    shoppingListClickListener = null;
                    shoppingListContentDescription = null;
                }
            } else {
                // No product-model input changed. None of these placeholders is written, because
                // every write that uses them tests a mask lying inside 0x6086100c.
                shoppingListIcon = 0;
                shoppingListClickListener = null;
                linkTextVisible = false;
                reminderVisible = false;
                shoppingListContentDescription = null;
                linkText = null;
                hintTextVisibility = 0;
                hasArModel = false;
                digitalSaleLegalVisible = false;
                ratingVisibility = 0;
                marketingMessageVisible = false;
                ratingModel = null;
                shippingCostsSpanned = null;
                instantFinancingText = null;
                hintText = null;
                digitalSaleLegalSpanned = null;
                bargainHintText = null;
                priceLabelVisibility = 0;
                signetListModel = null;
                separatorVisibility = 0;
                galleryClickListener = null;
                shippingFreeText = null;
                deliveryTextVisible = false;
                additionalShippingSpanned = null;
                additionalShippingVisible = false;
                callToActionVisibility = 0;
                shippingCostsVisible = false;
                instantFinancingClickListener = null;
                priceLayoutVisible = false;
                signetListVisibility = 0;
                shippingFreeTextVisible = false;
                deliverySpanned = null;
                reminderContentDescription = null;
                priceModel = null;
                reminderIcon = 0;
                reminderClickListener = null;
                disclaimer = null;
                minOrderQuantityHint = null;
                displayDisclaimerBelowPrice = false;
                hasMinOrderQuantityHint = false;
                productModel = null;
                showBargainHint = false;
            }
            // The gallery position is read straight from the view model, and only when the
            // product-model group is rebuilt.
            if ((dirtyFlags & 0x60020000L) != 0L && productInfo != null) {
                galleryPosition = productInfo.getGalleryPosition();
            } else {
                galleryPosition = 0;
            }
        } else {
            // The outer mask is clear, so none of the writes that use these values runs: each
            // tests a mask lying inside 0x60865a6c.
            priceLabelTopMargin = 0.0F;
            shoppingListClickListener = null;
            hasArModel = false;
            galleryPosition = 0;
            reminderVisible = false;
            instantFinancingText = null;
            callToActionVisibility = 0;
            reminderClickListener = null;
            priceLayoutVisible = false;
            signetListVisibility = 0;
            galleryClickListener = null;
            instantFinancingClickListener = null;
            productModel = null;
            warnings = null;
            progressVisible = null;
            shippingFreeTextVisible = false;
            shippingCostsVisible = false;
            additionalShippingVisible = false;
            digitalSaleLegalVisible = false;
            ratingVisibility = 0;
            priceLabelVisibility = 0;
            deliveryTextVisible = false;
            linkTextVisible = false;
            hintTextVisibility = 0;
            separatorVisibility = 0;
            loadingFlag = false;
            shoppingListIcon = 0;
            reminderIcon = 0;
            showBargainHint = false;
            hasMinOrderQuantityHint = false;
            displayDisclaimerBelowPrice = false;
            errorFlag = false;
            overlayVisibility = 0;
            hasWarnings = false;
            ratingModel = null;
            signetListModel = null;
            digitalSaleLegalSpanned = null;
            bargainHintText = null;
            additionalShippingSpanned = null;
            shippingCostsSpanned = null;
            shippingFreeText = null;
            deliverySpanned = null;
            linkText = null;
            hintText = null;
            shoppingListContentDescription = null;
            reminderContentDescription = null;
            priceModel = null;
            minOrderQuantityHint = null;
            disclaimer = null;
            marketingMessageVisible = false;
        }
        // Writes everything derived from the product model in one group. The group runs on bit 17,
        // 29 or 30 and uses only values computed under the same mask.
        if ((dirtyFlags & 0x60020000L) != 0L) {
            // header's root visibility follows the call-to-action flag, and header also receives
            // the whole product model.
            this.header.getRoot().setVisibility(callToActionVisibility);
            this.header.setProductModel(productModel);
            ViewAdapters.applyVisibilityCondition(this.priceLayout, priceLayoutVisible, null);
            // actionBar's root visibility follows whether the gallery model reports an AR model.
            ViewAdapters.applyVisibility(this.actionBar.getRoot(), hasArModel);
            ViewAdapters.applyVisibilityCondition(this.marketingComposeView, marketingMessageVisible, null);
            this.signetListContainer.setVisibility(signetListVisibility);
            // The gallery receives the product model, its click listener and the view model's
            // stored position together.
            GalleryBindings.bindGallery(this.productImages, productModel, galleryClickListener, galleryPosition);
            this.carousel.getRoot().setOnClickListener(instantFinancingClickListener);
            this.carousel.setText(instantFinancingText);
            // Null listeners clear any earlier listener when the shopping-list or reminder model
            // is absent.
            this.shoppingListButton.setOnClickListener(shoppingListClickListener);
            this.reminderButton.setOnClickListener(reminderClickListener);
            ViewAdapters.applyVisibilityCondition(this.reminderButton, reminderVisible, null);
            // sizeSelector's root follows the price-visible flag, and colorSelector's root follows
            // the rating-visible flag, as these were computed above.
            this.sizeSelector.getRoot().setVisibility(priceLabelVisibility);
            this.colorSelector.getRoot().setVisibility(ratingVisibility);
            this.colorSelector.setRatingModel(ratingModel);
            this.quantitySelector.setProductModel(productModel);
            this.bannerView.setSignetListModel(signetListModel);
            TextViewBindingAdapter.setText(this.digitalSaleLegalView, digitalSaleLegalSpanned);
            ViewAdapters.applyVisibilityCondition(this.digitalSaleLegalView, digitalSaleLegalVisible, null);
            TextViewBindingAdapter.setText(this.bargainHintView, bargainHintText);
            TextViewBindingAdapter.setText(this.additionalShippingView, additionalShippingSpanned);
            ViewAdapters.applyVisibilityCondition(this.additionalShippingView, additionalShippingVisible, null);
            TextViewBindingAdapter.setText(this.shippingCostsView, shippingCostsSpanned);
            ViewAdapters.applyVisibilityCondition(this.shippingCostsView, shippingCostsVisible, null);
            TextViewBindingAdapter.setText(this.shippingFreeView, shippingFreeText);
            ViewAdapters.applyVisibilityCondition(this.shippingFreeView, shippingFreeTextVisible, null);
            TextViewBindingAdapter.setText(this.deliveryTextView, deliverySpanned);
            ViewAdapters.applyVisibilityCondition(this.deliveryTextView, deliveryTextVisible, null);
            // The link text is set with mCallback as its link handler, which routes link text back
            // into onText.
            TextViewBindings.setHtmlText(this.linkTextView, linkText, this.mCallback, true);
            ViewAdapters.applyVisibilityCondition(this.linkTextView, linkTextVisible, null);
            TextViewBindingAdapter.setText(this.hintTextView, hintText);
            // hintTextView takes the raw visibility int directly, so the GONE or VISIBLE choice
            // made above applies as it stands.
            this.hintTextView.setVisibility(hintTextVisibility);
            this.separator.setVisibility(separatorVisibility);
        }
        // stateComposeView follows the loading flag from slot 5.
        if ((dirtyFlags & 0x60000020L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.stateComposeView, loadingFlag, null);
        }
        // The constant toolbar icon, title and background colour are written only on a full
        // invalidation.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            this.actionBar.setIcon(actionBarIcon);
            this.actionBar.setTitle(actionBarTitle);
            ViewAdapters.setCornerBackground(this.actionBarBackground, 10, actionBarColor);
        }
        // View.setContentDescription exists from API level 4, hence the build-SDK guard. The text
        // tracks slot 12.
        if ((dirtyFlags & 0x60021000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.shoppingListButton.setContentDescription(shoppingListContentDescription);
        }
        // The shopping-list icon follows slot 23, and 0 is passed when no icon is available.
        if ((dirtyFlags & 0x60820000L) != 0L) {
            ImageViewBindings.setIcon(this.shoppingListButton, shoppingListIcon);
        }
        // The reminder description follows slot 2 and uses the same API-level guard.
        if ((dirtyFlags & 0x60020004L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.reminderButton.setContentDescription(reminderContentDescription);
        }
        if ((dirtyFlags & 0x60020008L) != 0L) {
            ImageViewBindings.setIcon(this.reminderButton, reminderIcon);
        }
        // Each variable is forwarded into the child bindings under its own bit plus bit 30.
        if ((dirtyFlags & 0x48000000L) != 0L) {
            this.promoView.setStockInfo(stockInfo);
        }
        if ((dirtyFlags & 0x41000000L) != 0L) {
            this.promoView.setPriceInfo(priceInfo);
        }
        // productInfo (bit 29) goes to both promoView and detailsView.
        if ((dirtyFlags & 0x60000000L) != 0L) {
            this.promoView.setProductInfo(productInfo);
            this.detailsView.setProductInfo(productInfo);
        }
        // Resources (bit 25) reach detailsView only.
        if ((dirtyFlags & 0x42000000L) != 0L) {
            this.detailsView.setResources(resources);
        }
        // Price group, written on bit 17, 18, 29 or 30. The margin chosen from showBargainHint is
        // applied to sizeSelector's root before the price model is handed to it.
        if ((dirtyFlags & 0x60060000L) != 0L) {
            ViewAdapters.setMarginTop(this.sizeSelector.getRoot(), priceLabelTopMargin);
            this.sizeSelector.setPriceModel(priceModel);
            ViewAdapters.applyVisibilityCondition(this.bargainHintView, showBargainHint, null);
            TextViewBindingAdapter.setText(this.minOrderQuantityView, minOrderQuantityHint);
            ViewAdapters.applyVisibilityCondition(this.minOrderQuantityView, hasMinOrderQuantityHint, null);
            TextViewBindingAdapter.setText(this.disclaimerView, disclaimer);
            ViewAdapters.applyVisibilityCondition(this.disclaimerView, displayDisclaimerBelowPrice, null);
        }
        // Progress visibility from slot 14 goes to the progress child binding.
        if ((dirtyFlags & 0x60004000L) != 0L) {
            this.mLoadingBinding.setVisible(progressVisible);
        }
        // mProductImage's visibility follows the error flag from slot 9.
        if ((dirtyFlags & 0x60000200L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.mProductImage, errorFlag, null);
        }
        // Secondary ribbon group: loyaltyView's visibility and ribbon are set, and deliveryView's
        // top margin depends on whether a secondary ribbon exists.
        if ((dirtyFlags & 0x44000000L) != 0L) {
            ViewAdapters.applyVisibility(this.loyaltyView.getRoot(), hasSecondaryRibbon);
            this.loyaltyView.setRibbon(secondaryRibbon);
            ViewAdapters.setMarginTop(this.deliveryView.getRoot(), primaryRibbonTopMargin);
        }
        // Primary ribbon group: deliveryView's visibility follows whether primaryRibbon is
        // non-null.
        if ((dirtyFlags & 0x50000000L) != 0L) {
            ViewAdapters.applyVisibility(this.deliveryView.getRoot(), hasPrimaryRibbon);
            this.deliveryView.setRibbon(primaryRibbon);
        }
        // The overlay uses the raw visibility int from the loading LiveData in slot 6.
        if ((dirtyFlags & 0x60000040L) != 0L) {
            this.overlayComposeView.setVisibility(overlayVisibility);
        }
        // The warnings list and its non-empty flag both go to favoriteButton.
        if ((dirtyFlags & 0x60000800L) != 0L) {
            this.favoriteButton.setMessages(warnings);
            ViewAdapters.applyVisibility(this.favoriteButton.getRoot(), hasWarnings);
        }
        // Runs each child's pending bindings now, after their variables were set above, so the
        // children show this pass's values in this same pass. The order matches hasPendingBindings
        // and invalidateAll.
        ViewDataBinding.executeBindingsOn(this.ratingView);
        ViewDataBinding.executeBindingsOn(this.loyaltyView);
        ViewDataBinding.executeBindingsOn(this.deliveryView);
        ViewDataBinding.executeBindingsOn(this.actionBar);
        ViewDataBinding.executeBindingsOn(this.colorSelector);
        ViewDataBinding.executeBindingsOn(this.sizeSelector);
        ViewDataBinding.executeBindingsOn(this.carousel);
        ViewDataBinding.executeBindingsOn(this.bannerView);
        ViewDataBinding.executeBindingsOn(this.quantitySelector);
        ViewDataBinding.executeBindingsOn(this.detailsView);
        ViewDataBinding.executeBindingsOn(this.promoView);
        ViewDataBinding.executeBindingsOn(this.mLoadingBinding);
        ViewDataBinding.executeBindingsOn(this.favoriteButton);
        ViewDataBinding.executeBindingsOn(this.header);
        
    }

    /**
     * Bit 25 (0x2000000). Under mask 0x42000000, the next pass hands the value to detailsView.
     */
    @Override
    public void setResources(@Nullable Resources resources) {
        this.resources = resources;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.resources);
        super.requestRebind();
    }

    /**
     * Bit 29 is part of most masks, so a new view model re-reads and re-registers every LiveData
     * slot and rewrites every view fed from it. Null unregisters them all, because each getter
     * result is then null.
     */
    @Override
    public void setProductInfo(@Nullable ProductDetailViewModel2 productInfo) {
        this.productInfo = productInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.productInfo);
        super.requestRebind();
    }

    /**
     * Receives the filled 47-slot array. It passes 24, the number of observable slots handled in
     * onFieldChange, together with the cast views and child bindings to the super constructor,
     * whose parameter order decides which slot becomes which field.
     */
    private ProductDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] flatBindings){
        super (bindingComponent, root, 24
        , null
        , (ProductButtonsBinding) flatBindings[38]
        , (ConstraintLayout) flatBindings[41]
        , (ConstraintLayout) flatBindings[2]
        , (ConstraintLayout) flatBindings[0]
        , null
        , (ConstraintLayout) flatBindings[12]
        , (CoordinatorLayout) flatBindings[1]
        , (ComposeView) flatBindings[24]
        , (ComposeView) flatBindings[46]
        , (CardCountBinding) flatBindings[28]
        , (ComposeView) flatBindings[45]
        , (ComposeView) flatBindings[3]
        , (ComposeView) flatBindings[43]
        , (ComposeView) flatBindings[42]
        , (ComposeView) flatBindings[44]
        , (ComposeView) flatBindings[40]
        , null
        , (ConstraintLayout) flatBindings[4]
        , (FrameLayout) flatBindings[23]
        , (ImageGallery) flatBindings[5]
        , (TitleSubtitleBinding) flatBindings[31]
        , (AppCompatImageView) flatBindings[7]
        , (AppCompatImageView) flatBindings[8]
        , (WebPageBinding) flatBindings[35]
        , (ProductDetailBinding6) flatBindings[34]
        , (PriceLabelBinding) flatBindings[30]
        , (IncludedBinding) flatBindings[29]
        , (StatusBinding) flatBindings[33]
        , (SignetListBinding) flatBindings[32]
        , (RibbonBinding) flatBindings[26]
        , (RibbonBinding) flatBindings[27]
        , (NestedScrollView) flatBindings[39]
        , (ToolbarScreenBinding) flatBindings[25]
        , (AppCompatTextView) flatBindings[17]
        , (AppCompatTextView) flatBindings[13]
        , (AppCompatTextView) flatBindings[22]
        , (AppCompatTextView) flatBindings[19]
        , (AppCompatTextView) flatBindings[15]
        , (AppCompatTextView) flatBindings[14]
        , (AppCompatTextView) flatBindings[18]
        , (AppCompatTextView) flatBindings[16]
        , (AppCompatTextView) flatBindings[21]
        , (AppCompatTextView) flatBindings[20]
        , (View) flatBindings[11]
        , (View) flatBindings[9]
        , (ComposeView) flatBindings[10]
        , (ListItemBinding) flatBindings[37]
        , null
        );
        // setContainedBinding links each child binding to this one as its parent. The 14 calls
        // cover the same children used in hasPendingBindings.
        setContainedBinding(this.header);
        // Clears the tag that each bound view carried so that mapBindings could find it.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.stateComposeView.setTag(null);
        setContainedBinding(this.actionBar);
        this.marketingComposeView.setTag(null);
        this.ribbonLayout.setTag(null);
        this.signetListContainer.setTag(null);
        this.productImages.setTag(null);
        setContainedBinding(this.carousel);
        this.shoppingListButton.setTag(null);
        this.reminderButton.setTag(null);
        setContainedBinding(this.promoView);
        setContainedBinding(this.detailsView);
        setContainedBinding(this.sizeSelector);
        setContainedBinding(this.colorSelector);
        setContainedBinding(this.quantitySelector);
        setContainedBinding(this.bannerView);
        // This class's own final fields are set here, after the super call and before
        // invalidateAll. invalidateAll calls mLoadingBinding.invalidateAll and would otherwise hit
        // a null field.
        this.mLoadingBinding = (ProgressBinding) flatBindings[36];
        setContainedBinding(this.mLoadingBinding);
        // Slot 6 is cast here instead of being passed to the super constructor.
        this.mProductImage = (AppCompatImageView) flatBindings[6];
        this.mProductImage.setTag(null);
        setContainedBinding(this.loyaltyView);
        setContainedBinding(this.deliveryView);
        setContainedBinding(this.ratingView);
        this.digitalSaleLegalView.setTag(null);
        this.bargainHintView.setTag(null);
        this.additionalShippingView.setTag(null);
        this.shippingCostsView.setTag(null);
        this.shippingFreeView.setTag(null);
        this.minOrderQuantityView.setTag(null);
        this.disclaimerView.setTag(null);
        this.deliveryTextView.setTag(null);
        this.linkTextView.setTag(null);
        this.hintTextView.setTag(null);
        this.actionBarBackground.setTag(null);
        this.separator.setTag(null);
        this.overlayComposeView.setTag(null);
        setContainedBinding(this.favoriteButton);
        // setRootTag ties this binding to the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Created after the super call so this binding can be passed in. It must exist before the
        // first executeBindings, which hands it to setHtmlText.
        this.mCallback = new IndexedTextForwarder(this, 1);
        // Replaces the initial -1 flags with bit 30 alone and schedules the first full pass.
        invalidateAll();
        
    }
}
