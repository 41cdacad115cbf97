/*
 * Binds a ProductDetailViewModel2 and a Resources object to a product detail screen. The screen
 * has four nested bindings, a list, a status text, a size title and a content layout. The detail
 * model exposes LiveData for stock, availability (FenteRo), badge and product state.
 * executeBindings registers each under its own local field id, so a change arrives through
 * onFieldChange, sets a bit and schedules a pass. Each pass re-reads only the sources whose bits
 * are set, derives visibilities and listeners, pushes them to views and nested bindings, and
 * finally runs the nested bindings.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.product2.ProductDetailViewModel2;
import app.productdetail.ProductDetailModel;
import app.rating.IncludedBinding;
import app.ratingresources.RatingResourceIds;
import app.resources.ResourceIds;
import app.product.model2.FenteRoModel;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel;
import com.velvevex.mobile.model.local.product.RatingModel;

public class ProductDetailBinding7 extends ProductDetailBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 stock, 0x2, 0x10, 0x40 and 0x80 nested bindings, 0x4 availability, 0x8 badge, 0x20
     * product state, 0x200 resources, 0x400 detail model, 0x800 invalidateAll. Bits 0x1000 to
     * 0x20000 are only set on the local copy in executeBindings, to record which branch a derived
     * value took.
     */
    private long dirtyFlags;
    /**
     * Listeners are created once and rebound to the current model on later passes, so the views
     * keep the same listener objects.
     */
    private ProductDetailBinding7.ProductClickListener productClickListener;
    private ProductDetailBinding7.RatingClickListener ratingClickListener;
    /**
     * Not among the parent's fields; taken from slot 4 in the constructor.
     */
    private final AppCompatTextView sizeTitle;

    static {
        // Thirteen slots in total. The root at slot 0 includes the energy labels, store
        // availability and size-fit layouts at slots 5 to 7, and the view at slot 3 includes the
        // rating layout at slot 8.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{
                        "layout_energy_labels",
                        "layout_store_availability",
                        "item_size_fit"},
                new int[] {5, 6, 7},
                new int[] {
                        ResourceIds.LayoutRes.layout_energy_labels,
                        ResourceIds.LayoutRes.layout_store_availability,
                        ResourceIds.LayoutRes.item_size_fit});
        includes.setIncludes(3,
                new String[]{"view_product_rating"},
                new int[]{8},
                new int[]{RatingResourceIds.LayoutIds.view_product_rating});
        sViewsWithIds = new SparseIntArray();
        // These four views are located by view id rather than by binding tag, at slots 9 to 12.
        sViewsWithIds.put(ResourceIds.ViewIds.topComposeView, 9);
        sViewsWithIds.put(ResourceIds.ViewIds.centerComposeView, 10);
        sViewsWithIds.put(ResourceIds.ViewIds.barrier, 11);
        sViewsWithIds.put(ResourceIds.ViewIds.bottomComposeView, 12);
    }

    public ProductDetailBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Reached through local field 7, the EnergyLabelBinding; sets 0x80.
     */
    private boolean onChangeFenteRo(EnergyLabelBinding binding, int fieldId) {
        // Every onChange handler here reacts only to BR._all, which is also the id LiveData
        // changes are reported with. Returning true makes the runtime request a rebind, while any
        // other field id returns false and schedules nothing.
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reached through local field 1, the IncludedBinding; sets 0x2.
     */
    private boolean onChangeEnergyLabels(IncludedBinding binding, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the nested bindings are asked only when
            // none are set.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.productInfo.hasPendingBindings()) {
            return true;
        } else if (this.productActions.hasPendingBindings()) {
            return true;
        } else if (this.productImages.hasPendingBindings()) {
            return true;
        } else if (this.productPrice.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x800 alone. That bit is in every update mask in
            // executeBindings, so exactly one full pass follows.
            this.dirtyFlags = 2048L;
        }

        // The nested bindings are invalidated too, so the executeBindingsOn calls at the end of
        // the pass redraw them completely.
        this.productInfo.invalidateAll();
        this.productActions.invalidateAll();
        this.productImages.invalidateAll();
        this.productPrice.invalidateAll();
        super.requestRebind();
    }

    /**
     * Reached through local field 4, the SizeFitBinding2; sets 0x10.
     */
    private boolean onChangeSizeFitBinding(SizeFitBinding2 binding, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reached through local field 6, the ProductInfoBinding; sets 0x40.
     */
    private boolean onChangeItemSizeFit(ProductInfoBinding binding, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reached through local field 0, which executeBindings registers with the detail model's
     * showStock LiveData; sets 0x1.
     */
    private boolean onChangeLoadingState(LiveData<Boolean> data, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reached through local field 5, the product state LiveData; sets 0x20.
     */
    private boolean onChangeProductState(LiveData<ProductDetailModel> data, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reached through local field 3, the showBadge LiveData; sets 0x8.
     */
    private boolean onChangeFavoriteState(LiveData<Boolean> data, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Reached through local field 2, the FenteRo LiveData; sets 0x4.
     */
    private boolean onChangePriceState(LiveData<FenteRoModel> data, int fieldId) {
        if(fieldId == ResourceIds.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only resources and detailModel are accepted; any other id returns false and changes
        // nothing.
        if (com.velvevex.mobile.model.BR.resources == variableId) {
            setResources((Resources) variable);
        }
        else if (com.velvevex.mobile.model.BR.detailModel == variableId) {
            setDetailModel((ProductDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 2, 3 and 5 match the ids passed to updateLiveDataRegistration in
        // executeBindings; each case casts the changed object to the type registered under that
        // id.
        switch(localFieldId) {
            case 0:
                return this.onChangeLoadingState((LiveData) object, fieldId);
            case 1:
                return this.onChangeEnergyLabels((IncludedBinding) object, fieldId);
            case 2:
                return this.onChangePriceState((LiveData) object, fieldId);
            case 3:
                return this.onChangeFavoriteState((LiveData) object, fieldId);
            case 4:
                return this.onChangeSizeFitBinding((SizeFitBinding2) object, fieldId);
            case 5:
                return this.onChangeProductState((LiveData) object, fieldId);
            case 6:
                return this.onChangeItemSizeFit((ProductInfoBinding) object, fieldId);
            case 7:
                return this.onChangeFenteRo((EnergyLabelBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to the four nested bindings, because LiveData registered by a binding is
        // observed only once that binding has a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.productInfo.setLifecycleOwner(lifecycleOwner);
        this.productActions.setLifecycleOwner(lifecycleOwner);
        this.productImages.setLifecycleOwner(lifecycleOwner);
        this.productPrice.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setResources(Resources resources) {
        // Bit 0x200 is covered only by mask 0xa00, so new resources just reach productActions
        // without re-reading any LiveData.
        this.appResources = resources;
        synchronized(this) {
            this.dirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(ResourceIds.BR.resources);
        super.requestRebind();
    }
    @Override
    public void setDetailModel(ProductDetailViewModel2 detailModel) {
        // Bit 0x400 sits in every mask that reads the model, so a new detail model re-reads all
        // four LiveData sources and rebinds the status text listener.
        this.detailModel = detailModel;
        synchronized(this) {
            this.dirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(ResourceIds.BR.detailModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so changes arriving mid-pass schedule a fresh pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Resources appResources = this.appResources;
        ProductDetailViewModel2 detailModel = this.detailModel;
        int statusTextRes;
        int sizeTitleRes;
        // The two string ids never change, so they are resolved and bound only on invalidateAll;
        // otherwise they stay 0 and go unused.
        if((dirtyFlags & 0x800L) != 0L) {
            statusTextRes = ResourceIds.StringRes.status_text;
            sizeTitleRes = ResourceIds.StringRes.size_title;
        } else {
            statusTextRes = 0;
            sizeTitleRes = 0;
        }

        boolean fenteRoShown = true;
        boolean hasFenteRo;
        SizeFitModel sizeFitModel;
        boolean showPrice;
        Boolean showBadge;
        int sizeFitVisibility;
        RatingModel ratingModel;
        ProductDetailBinding7.RatingClickListener ratingClick;
        boolean showRating;
        View.OnClickListener sizeFitClickListener;
        ProductDetailBinding7.ProductClickListener productClick;
        ProductDetailModel productState;
        boolean showList;
        boolean showStatusText;
        LiveData<Boolean> showStockData;
        FenteRoModel fenteRo;
        Boolean showStock;
        // 0xc2d combines the stock, availability, badge, product state, model and invalidate bits.
        // When none is set, every derived value takes its default.
        if((dirtyFlags & 0xc2dL) != 0L) {
            // The listener is bound only for a non-null model; otherwise the status text receives
            // a null listener below.
            if((dirtyFlags & 0xc00L) != 0L && detailModel != null) {
                ProductDetailBinding7.ProductClickListener listener = this.productClickListener;
                if(listener == null) {
                    listener = new ProductDetailBinding7.ProductClickListener();
                    this.productClickListener = listener;
                }

                productClick = listener.bind(detailModel);
            } else {
                productClick = null;
            }

            if((dirtyFlags & 0xc01L) != 0L) {
                if(detailModel != null) {
                    showStockData = detailModel.getShowStock();
                } else {
                    showStockData = null;
                }

                // Replaces whatever was registered under local field 0 with this LiveData, or
                // drops it when null, so an old model's source stops triggering passes.
                this.updateLiveDataRegistration(0, showStockData);
                if(showStockData != null) {
                    showStock = showStockData.getValue();
                } else {
                    showStock = null;
                }
            } else {
                showStockData = null;
                showStock = null;
            }

            long availabilityFlags = dirtyFlags & 0xc05L;
            if(availabilityFlags != 0L) {
                LiveData<FenteRoModel> availabilityData;
                if(detailModel != null) {
                    availabilityData = detailModel.getFenteRo();
                } else {
                    availabilityData = null;
                }

                this.updateLiveDataRegistration(2, availabilityData);
                if(availabilityData != null) {
                    fenteRo = availabilityData.getValue();
                } else {
                    fenteRo = null;
                }

                // For example, a non-null FenteRo value sets 0x8000 and the stock value is never
                // consulted; a null one sets 0x4000, which makes the block after the existing
                // stock comment read the stock LiveData.
                hasFenteRo = fenteRo != null;
                if(availabilityFlags != 0L) {
                    if(hasFenteRo) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                fenteRo = null;
                hasFenteRo = false;
            }

            if((dirtyFlags & 0xc08L) != 0L) {
                LiveData<Boolean> showBadgeData;
                if(detailModel != null) {
                    showBadgeData = detailModel.getShowBadge();
                } else {
                    showBadgeData = null;
                }

                this.updateLiveDataRegistration(3, showBadgeData);
                if(showBadgeData != null) {
                    showBadge = showBadgeData.getValue();
                } else {
                    showBadge = null;
                }
            } else {
                showBadge = null;
            }

            long productFlags = dirtyFlags & 0xc20L;
            if(productFlags != 0L) {
                LiveData<ProductDetailModel> productData;
                if(detailModel != null) {
                    productData = detailModel.getProductState();
                } else {
                    productData = null;
                }

                this.updateLiveDataRegistration(5, productData);
                if(productData != null) {
                    productState = productData.getValue();
                } else {
                    productState = null;
                }

                // A null product state turns every flag false and clears both models and the
                // size-fit listener.
                if(productState != null) {
                    sizeFitModel = productState.getSizeFitModel();
                    showRating = productState.getShowRating();
                    sizeFitClickListener = productState.getSizeFitClickListener();
                    showList = productState.getShowList();
                    showStatusText = productState.getShowStatusText();
                    ratingModel = productState.getRatingModel();
                    showPrice = productState.getShowPrice();
                } else {
                    ratingModel = null;
                    sizeFitModel = null;
                    showRating = false;
                    sizeFitClickListener = null;
                    showList = false;
                    showStatusText = false;
                    showPrice = false;
                }

                boolean hasSizeFit = sizeFitModel != null;
                if(productFlags != 0L) {
                    if(hasSizeFit) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }

                // The rating listener exists only when there is a rating model; without one,
                // contentLayout gets a null listener.
                if(ratingModel != null) {
                    ProductDetailBinding7.RatingClickListener listener = this.ratingClickListener;
                    if(listener == null) {
                        listener = new ProductDetailBinding7.RatingClickListener();
                        this.ratingClickListener = listener;
                    }

                    ratingClick = listener.bind(ratingModel);
                } else {
                    ratingClick = null;
                }

                // The size-fit part is VISIBLE only when a size-fit model exists, otherwise GONE.
                sizeFitVisibility = hasSizeFit ? View.VISIBLE : View.GONE;
            } else {
                sizeFitVisibility = 0;
                showRating = false;
                sizeFitClickListener = null;
                showList = false;
                showStatusText = false;
                productState = null;
                ratingClick = null;
                sizeFitModel = null;
                showPrice = false;
                ratingModel = null;
            }
        } else {
            sizeFitVisibility = 0;
            showBadge = null;
            showRating = false;
            sizeFitClickListener = null;
            ratingModel = null;
            showList = false;
            fenteRo = null;
            showStatusText = false;
            productState = null;
            hasFenteRo = false;
            ratingClick = null;
            sizeFitModel = null;
            showStockData = null;
            showStock = null;
            productClick = null;
            showPrice = false;
        }

        // The stock value is only read when no store availability is present
        boolean showStockValue;
        // The LiveData is fetched and registered again here because the earlier stock block may
        // not have run. For example, when only 0x4 changed and FenteRo is null, the 0xc01 block
        // was skipped.
        if((dirtyFlags & 0x4000L) != 0L) {
            if(detailModel != null) {
                showStockData = detailModel.getShowStock();
            }

            this.updateLiveDataRegistration(0, showStockData);
            if(showStockData != null) {
                showStock = showStockData.getValue();
            }

            // safeUnbox turns a null Boolean into false.
            showStockValue = ViewDataBinding.safeUnbox(showStock);
        } else {
            showStockValue = false;
        }

        long visibilityFlags = dirtyFlags & 0xc05L;
        int fenteRoVisibility;
        // fenteRoShown starts true and is overwritten only when FenteRo is absent. Present gives
        // VISIBLE; absent with stock true gives VISIBLE; absent with stock false or null gives
        // GONE.
        if(visibilityFlags != 0L) {
            if(!hasFenteRo) {
                fenteRoShown = showStockValue;
            }

            if(visibilityFlags != 0L) {
                if(fenteRoShown) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            fenteRoVisibility = fenteRoShown ? View.VISIBLE : View.GONE;
        } else {
            fenteRoVisibility = 0;
        }

        if((dirtyFlags & 0xc20L) != 0L) {
            // Product-state updates: the rating listener, the visibility conditions and the models
            // for the nested bindings.
            this.contentLayout.setOnClickListener(ratingClick);
            ViewAdapters.applyVisibilityCondition(this.contentLayout, showRating, null);
            this.productInfo.setEnergyLabel(productState);
            this.productPrice.setRatingModel(ratingModel);
            // The nested root is shown or hidden in the same step that passes it the size-fit
            // model and its click listener.
            this.productImages.getRoot().setVisibility(sizeFitVisibility);
            this.productImages.setClickListener(sizeFitClickListener);
            this.productImages.setSizeFitModel(sizeFitModel);
            this.productActions.setShowPrice(showPrice);
            ViewAdapters.applyVisibilityCondition(this.list, showList, null);
            ViewAdapters.applyVisibilityCondition(this.statusText, showStatusText, null);
        }

        if((dirtyFlags & 0xc05L) != 0L) {
            // The availability visibility is applied to the productActions root, which also
            // receives badge, stock, info and resources below.
            this.productActions.getRoot().setVisibility(fenteRoVisibility);
        }

        if((dirtyFlags & 0xc08L) != 0L) {
            this.productActions.setShowBadge(showBadge);
        }

        if((dirtyFlags & 0xc01L) != 0L) {
            this.productActions.setShowStock(showStock);
        }

        if((0xc04L & dirtyFlags) != 0L) {
            this.productActions.setInfo(fenteRo);
        }

        // Resources reach productActions only on a new Resources object or invalidateAll; a new
        // detail model alone leaves them as they were.
        if((0xa00L & dirtyFlags) != 0L) {
            this.productActions.setResources(appResources);
        }

        if((0x800L & dirtyFlags) != 0L) {
            // bindText receives the string resource ids chosen at the start of the pass.
            TextViewBindings.bindText(this.sizeTitle, sizeTitleRes, null, null, null);
            TextViewBindings.bindText(this.statusText, statusTextRes, null, null, null);
        }

        if((dirtyFlags & 0xc00L) != 0L) {
            // Null when there is no detail model, which removes any earlier listener.
            this.statusText.setOnClickListener(productClick);
        }

        // Nested bindings run last so they pick up, in this same pass, the values set on them
        // above.
        ViewDataBinding.executeBindingsOn(this.productInfo);
        ViewDataBinding.executeBindingsOn(this.productActions);
        ViewDataBinding.executeBindingsOn(this.productImages);
        ViewDataBinding.executeBindingsOn(this.productPrice);
    }

    private ProductDetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields match cases 0 to 7 in onFieldChange. Slots 5 to 8 are cast to the
        // nested binding types in the order the static block includes their layouts.
        super(bindingComponent, root, 8, (Barrier)bindings[11], (ConstraintLayout)bindings[3], (ComposeView)bindings[12], (ComposeView)bindings[10], (ComposeView)bindings[9], (EnergyLabelBinding)bindings[5], (IncludedBinding)bindings[8], (SizeFitBinding2)bindings[7], (ProductInfoBinding)bindings[6], (RelativeLayout)bindings[0], (RecyclerView)bindings[1], (AppCompatTextView)bindings[2]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        // setContainedBinding makes each nested binding's rebind requests go through this binding.
        this.setContainedBinding(this.productInfo);
        this.setContainedBinding(this.productPrice);
        this.setContainedBinding(this.productImages);
        this.setContainedBinding(this.productActions);
        this.sizeTitle = (AppCompatTextView)bindings[4];
        this.sizeTitle.setTag(null);
        this.panel.setTag(null);
        this.list.setTag(null);
        this.statusText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    /**
     * Rebindable click listener: bind returns null for a null model, so the view ends up with no
     * listener. A click forwards the view to the model's onStatusTextClick.
     */
    public static class ProductClickListener implements View.OnClickListener {

        private ProductDetailViewModel2 product;

        public ProductDetailBinding7.ProductClickListener bind(ProductDetailViewModel2 product) {
            this.product = product;
            return product == null?null:this;
        }

        @Override
        public void onClick(View view) {
            this.product.onStatusTextClick(view);
        }
    }

    /**
     * Same pattern for ratings: bind returns null for a null RatingModel, and a click forwards to
     * onRatingClick.
     */
    public static class RatingClickListener implements View.OnClickListener {

        private RatingModel rating;

        public ProductDetailBinding7.RatingClickListener bind(RatingModel rating) {
            this.rating = rating;
            return rating == null?null:this;
        }

        @Override
        public void onClick(View view) {
            this.rating.onRatingClick(view);
        }
    }
}
