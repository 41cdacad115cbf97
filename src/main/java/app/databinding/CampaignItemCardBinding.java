/*
 * Concrete binding for the campaign card layout. It maps the inflated view tree into seven slots,
 * hands the card, constraint layout and content row to the base class, and keeps the two images
 * and two text views itself. Setting the model marks bit 0x1 and schedules a rebind, and
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock, reads
 * the model once, and pushes the background colour, image ratio, image URL, both titles and a
 * combined content description into the views. A null model leaves every value at null or 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import resources.BindingIds;
import app.resources.ViewIds;

public class CampaignItemCardBinding extends CampaignItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views that have an id but no binding expression get fixed slots 5 and 6 in the array that
    // mapBindings fills. Slots 0 to 4 hold the views cast in the constructor, and the count of 7
    // passed below must cover all of them.
    sViewsWithIds.put(ViewIds.campaignLayout, 5);
    sViewsWithIds.put(ViewIds.contentLayout, 6);
  }

  private final AppCompatImageView mboundView1;
  private final AppCompatImageView mboundView2;
  private final AppCompatTextView mboundView3;
  private final AppCompatTextView mboundView4;
  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2; any non-zero
   * value counts as pending work in hasPendingBindings.
   */
  private long dirtyFlags = -1;

  public CampaignItemCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CampaignItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (CardView) bindings[0]
        , (LinearLayout) bindings[6]
        );
    // Clearing the tags removes the binding markers the inflater left on these views once they are
    // held in fields.
    this.card.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Forces a first full bind, so the views show the model state even if setModel is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. executeBindings tests mask 0x3, so either this bit or the
        // model bit 0x1 triggers the full refresh.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the model id is recognised. Any other id returns false without casting the value, so
    // the caller can tell the variable was not applied.
    if (BindingIds.model == variableId) {
      setModel((CampaignItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so this always reports that no
    // rebind is needed.
    return false;
  }

  @Override
  public void setModel(CampaignItemModel model) {
    // The field is written before the flag is set, so the scheduled executeBindings reads the new
    // model.
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under the lock. A setModel that arrives during the bind sets the
      // flag again and causes another pass, so the change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CampaignItemModel model = mModel;
    String modelSubTitle = null;
    String modelImageUrl = null;
    String modelShortTitle = null;
    String modelShortTitleSubTitle = null;
    int modelCardBackgroundColor = 0;
    String modelAspectRatio = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        // read model.imageUrl
        modelImageUrl = model.getImageUrl();
        // read model.backgroundColor
        // (the model holds the colour as its text: parsed here, none gives 0 as a null model does)
        Integer parsedBackgroundColor = app.ui.helpers.StringUtils.parseColorOrNull(model.getBackgroundColor());
        modelCardBackgroundColor = parsedBackgroundColor != null ? parsedBackgroundColor : 0;
        // read model.subTitle
        modelSubTitle = model.getSubTitle();
        // read model.shortTitle
        modelShortTitle = model.getShortTitle();
        // read model.aspectRatio (the model's imageRatio)
        modelAspectRatio = model.getImageRatio();
      }

        // read model.shortTitle + " " + model.subTitle
        modelShortTitleSubTitle = modelShortTitle + " " + modelSubTitle;
    }
        if ((dirtyFlags & 0x3L) != 0) {
            this.card.setCardBackgroundColor(modelCardBackgroundColor);
            // Both images get the same ratio, but only mboundView2 receives the URL, and its two
            // trailing arguments are null.
            ImageBindingAdapters.setImageRatio(this.mboundView1, modelAspectRatio);
            ImageBindingAdapters.setImageRatio(this.mboundView2, modelAspectRatio);
            ImageBindingAdapters.loadImage(this.mboundView2, modelImageUrl, null, null);
            TextViewBindingAdapter.setText(this.mboundView3, modelShortTitle);
            TextViewBindingAdapter.setText(this.mboundView4, modelSubTitle);
            if (getBuildSdkInt() >= 4) {
                // With a null model this description is the text "null null", because Java string
                // concatenation turns each null into "null". For example, shortTitle "Sale" and
                // subTitle "Shoes" give "Sale Shoes".
                this.card.setContentDescription(modelShortTitleSubTitle);
            }
        }
  }
}
