/*
 * Binds a CouponModel to a coupon card. The model's headline and code go into two text views, and
 * the PDF link view's visibility condition is whether the model's PDF URL is non-empty. Three text
 * views get fixed string resources. No fields are observed, so rebinding comes only from
 * setCouponModel, which sets bit 0x1, and from invalidateAll, which sets bit 0x2. executeBindings
 * applies the model part for either bit and the fixed strings only for 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.Strings;
import app.resources.ViewIds;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import com.velvevex.eci.service.viewstatemodel.productoverview.CouponModel;
import com.velvevex.mobile.cake.textview.HighlightTextView;

public class CouponBinding3
  extends CouponBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The image, overlay, text container and info text are found by view id and fill slots 6 to 9.
   * Slots 0 to 5 hold the tagged views whose tags are cleared below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long dirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(ViewIds.couponImage, 6);
    sViewsWithIds.put(ViewIds.couponImageOverlay, 7);
    sViewsWithIds.put(ViewIds.couponTextContainer, 8);
    sViewsWithIds.put(ViewIds.couponInfoText, 9);
  }
  
  public CouponBinding3(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 10, sIncludes, sViewsWithIds));
  }
  
  private CouponBinding3(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The literal 0 declares no observed fields, which matches onFieldChange returning false.
    super(paramDataBindingComponent, paramView, 0, (FrameLayout)paramArrayOfObject[0], null, (AppCompatImageView)paramArrayOfObject[6], (AppCompatImageView)paramArrayOfObject[7], (LinearLayoutCompat)paramArrayOfObject[8], (HighlightTextView)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[5], (AppCompatTextView)paramArrayOfObject[4], (AppCompatTextView)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[9], (AppCompatTextView)paramArrayOfObject[2]);
    this.container.setTag(null);
    this.highlightText.setTag(null);
    this.tvPdfLink.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.codeText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.couponModel == variableId) {
            setCouponModel((CouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setCouponModel(CouponModel paramCouponModel)
  {
    this.mCouponModel = paramCouponModel;
    synchronized (this)
    {
      // Bit 0x1 lies inside the 0x3 mask but not the 0x2 mask, so a new model updates the three
      // model-driven views and leaves the fixed strings as they are.
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.couponModel);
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
    CouponModel model = this.mCouponModel;
    // Worked case: after the first bind, setCouponModel gives l = 0x1, so modelDirty = 0x1 and
    // fullRebind = 0. The constructor's invalidateAll gives l = 0x2, which passes both masks and
    // applies everything.
    long modelDirty = 3L & l;
    int titleTextRes = 0;
    String price;
    String highlight;
    boolean hasTitle;
    if (modelDirty != 0L)
    {
      String title;
      if (model != null)
      {
        title = model.getContentPdfUrl();
        // price holds getCode, and that value is written to priceText.
        price = model.getCode();
        highlight = model.getHeadline();
      }
      else
      {
        highlight = null;
        title = null;
        price = null;
      }
      // The local named title holds getContentPdfUrl; a null URL and an empty URL both give false.
      hasTitle = title != null && title.length() > 0;
    }
    else
    {
      hasTitle = false;
      highlight = null;
      price = null;
    }
    // Static texts are only applied on a full rebind
    long fullRebind = l & 2L;
    int subtitleTextRes;
    int codeTextRes;
    if (fullRebind != 0L)
    {
      // When bit 0x2 is clear the resource ids stay 0, but they are read only inside the same
      // guard below, so a 0 id is never passed on.
      codeTextRes = Strings.product_list_filter_coupons;
      subtitleTextRes = Strings.coupon_filter_brand;
      titleTextRes = Strings.coupon_home_see_pdf;
    }
    else
    {
      subtitleTextRes = 0;
      codeTextRes = 0;
    }
    if (modelDirty != 0L)
    {
      TextViewBindingAdapter.setText(this.highlightText, highlight);
      ViewAdapters.applyVisibilityCondition(this.tvPdfLink, hasTitle, null);
      TextViewBindingAdapter.setText(this.priceText, price);
    }
    if (fullRebind != 0L)
    {
      // The underline and the three formatted texts come from fixed resources, so they need
      // setting only on a full rebind.
      TextViewBindings.setUnderline(this.tvPdfLink, true);
      TextViewBindings.setFormattedText(this.tvPdfLink, titleTextRes, null, null, null);
      TextViewBindings.setFormattedText(this.subtitleText, subtitleTextRes, null, null, null);
      TextViewBindings.setFormattedText(this.codeText, codeTextRes, null, null, null);
    }
  }
}
