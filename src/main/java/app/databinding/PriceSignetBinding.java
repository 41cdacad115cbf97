/*
 * Binds a ProductDetailModel to a price block made of a container, an extended-content text view
 * and two included layouts, a signet list and a PDP price label. The model sets container
 * visibility from whether it is a retail product, price label visibility from purchase
 * availability, the signet list, and the label text and visibility. It also supplies a PriceModel
 * through a LiveData. invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to
 * both included bindings, and executeBindings runs them at its end. The dirty bits are 0x1 price
 * label include, 0x2 price LiveData, 0x4 view model and 0x8 full rebind.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.LayoutIds;
import app.price.PriceLayoutIds;
import app.productdetail.ProductDetailModel;
import app.pricelabel.PriceLabelBinding;
import app.resources.BR;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.ViewAdapters;
import com.velvevex.mobile.model.local.product.PriceModel;
import com.velvevex.mobile.model.local.product.SignetListModel;

public class PriceSignetBinding
  extends StatusBinding
{
  /**
   * There are four slots. The root in slot 0 includes layout_signet_list into slot 2 and
   * view_price_label_pdp into slot 3, and the label text view is the tagged view in slot 1.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;
  private final SignetListBinding signetListBinding;
  
  static
  {
    sIncludes.setIncludes(0, new String[] { "layout_signet_list", "view_price_label_pdp" }, new int[] { 2, 3 }, new int[] { LayoutIds.layoutSignetList, PriceLayoutIds.viewPriceLabelPdp });
  }
  
  public PriceSignetBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private PriceSignetBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The price label include arrives as the superclass's progress field, and the literal 2
    // declares the two observed fields handled in onFieldChange.
    super(paramDataBindingComponent, paramView, 2, (ConstraintLayout)paramArrayOfObject[0], (PriceLabelBinding)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[1]);
    this.container.setTag(null);
    // Marking each include as a contained binding routes its rebind requests through this binding.
    setContainedBinding(this.progress);
    this.signetListBinding = (SignetListBinding)paramArrayOfObject[2];
    setContainedBinding(this.signetListBinding);
    this.label.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onPriceChanged(MutableLiveData<PriceModel> paramLiveData, int paramInt)
  {
    if (paramInt == BR.all) {
      synchronized (this)
      {
        this.dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  private boolean onPriceLabelChanged(PriceLabelBinding paramPriceLabelBinding, int paramInt)
  {
    if (paramInt == BR.all) {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Pending work in either include counts as pending here, because this binding executes them.
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.signetListBinding.hasPendingBindings()) {
      return true;
    }
    if (this.progress.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x8 lies in both 0xC and 0xE, so a full rebind reapplies every model-driven value. The
      // includes are invalidated too, so they redraw all of their own state.
      this.dirtyFlags = 8L;
    }
    this.signetListBinding.invalidateAll();
    this.progress.invalidateAll();
    requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1) {
        return false;
      }
      return onPriceChanged((MutableLiveData)paramObject, paramInt2);
    }
    // Field 0 is the price label include and field 1 is the price LiveData. Bit 0x1 matches none
    // of the masks in executeBindings, so a change signalled by the include leads only to both
    // includes running their bindings.
    return onPriceLabelChanged((PriceLabelBinding)paramObject, paramInt2);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    // Passing the owner on keeps the includes' LiveData observers tied to the same lifecycle as
    // this binding's.
    this.signetListBinding.setLifecycleOwner(paramLifecycleOwner);
    this.progress.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public void setViewModel(ProductDetailModel paramProductDetailModel)
  {
    this.viewModel = paramProductDetailModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ProductDetailModel model = this.viewModel;
    SignetListModel signetList;
    int priceLabelVisibility;
    Spanned extendedContentSpanned;
    boolean retailProduct;
    PriceModel price;
    int labelVisibility;
    if ((l & 0xEL) != 0L)
    {
      // Model-derived values are read only for bits 0x4 or 0x8. A price-only change (l = 0x2)
      // skips them, and the 0xC block below is skipped too, so these views stay untouched.
      long modelDirty = l & 0xCL;
      if (modelDirty != 0L)
      {
        boolean availableForPurchase;
        String extendedContent;
        if (model != null)
        {
          retailProduct = model.isRetailProduct();
          availableForPurchase = model.isAvailableForPurchase();
          signetList = model.getSignetModels();
          extendedContent = model.getExtendedContent();
          extendedContentSpanned = model.getExtendedContentSpanned(getRoot().getContext());
        }
        else
        {
          extendedContentSpanned = null;
          signetList = null;
          extendedContent = null;
          retailProduct = false;
          availableForPurchase = false;
        }
        if (modelDirty != 0L) {
          l |= availableForPurchase ? 128L : 64L;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the price label is visible only when the
        // product is available for purchase.
        priceLabelVisibility = availableForPurchase ? 0 : 8;
        boolean empty;
        // A null extended content counts as not empty, so the label stays visible with null text;
        // only an empty string hides it.
        if (extendedContent != null) {
          empty = extendedContent.isEmpty();
        } else {
          empty = false;
        }
        if ((l & 0xCL) != 0L) {
          l |= empty ? 32L : 16L;
        }
        labelVisibility = empty ? 8 : 0;
      }
      else
      {
        extendedContentSpanned = null;
        signetList = null;
        retailProduct = false;
        priceLabelVisibility = 0;
        labelVisibility = 0;
      }
      LiveData priceData;
      if (model != null) {
        priceData = model.getPriceModel();
      } else {
        priceData = null;
      }
      // The price LiveData is re-read and registered in slot 1 whenever bit 0x2, 0x4 or 0x8 is
      // set. With no model, null unregisters it and the price becomes null.
      updateLiveDataRegistration(1, priceData);
      price = priceData != null ? (PriceModel)priceData.getValue() : null;
    }
    else
    {
      price = null;
      extendedContentSpanned = null;
      signetList = null;
      retailProduct = false;
      labelVisibility = 0;
      priceLabelVisibility = 0;
    }
    if ((0xCL & l) != 0L)
    {
      ViewAdapters.applyVisibilityCondition(this.container, retailProduct, null);
      this.progress.getRoot().setVisibility(priceLabelVisibility);
      this.signetListBinding.setSignetList(signetList);
      TextViewBindingAdapter.setText(this.label, extendedContentSpanned);
      this.label.setVisibility(labelVisibility);
    }
    if ((l & 0xEL) != 0L) {
      this.progress.setPriceModel(price);
    }
    // Running the includes last lets them apply, in the same pass, the signet list and price just
    // set on them.
    ViewDataBinding.executeBindingsOn(this.signetListBinding);
    ViewDataBinding.executeBindingsOn(this.progress);
  }
}
