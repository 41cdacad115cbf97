/*
 * Binds a FlyerDetailPreviewModel to a thumbnail icon and a page label, and restyles both when the
 * model's active flag flips. Setters and observable callbacks only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those flags in one
 * locked step and touches only the views whose bits were set. The active flag drives the icon
 * overlay, label font and label colour. The thumbnail URL and page number are read only on a model
 * change or a full rebind.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.LidlFonts;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding4.TextViewBindings;
import images.ImageBindingAdapters;
import app.preview.FlyerDetailPreviewModel;
import resources.BR;
import resources.ColorIds;
import resources.DrawableIds;
import app.ui.view.ViewUtils;

public class ImageItemBindingImpl extends ImageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The parent class has no public field for the label, so this subclass keeps it; it comes from
   * bindings slot 2.
   */
  @NonNull
  private final AppCompatTextView labelText;

  // 0x1 selected state, 0x2 model, 0x4 full rebind
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ImageItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 3-slot array: 0 is the container, 1 the icon and 2
    // the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used by updateRegistration(0, ...) for the active flag.
    super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (LinearLayout) bindings[0]);
    this.icon.setTag(null);
    this.container.setTag(null);
    labelText = (AppCompatTextView) bindings[2];
    labelText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all views, even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((FlyerDetailPreviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int lFieldId, Object object, int fieldId) {
    switch (lFieldId) {
      case 0 :
        return onChangeModelSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /**
   * Only a BR.all change of the observed flag sets bit 0x1. Returning true tells the runtime that
   * a rebind is needed.
   */
  private boolean onChangeModelSelected(ObservableBoolean ModelSelected, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable FlyerDetailPreviewModel Model) {
    this.mViewModel = Model;
    synchronized (this) {
      // Bit 0x2 alone makes executeBindings reread the flag, the thumbnail and the page number.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FlyerDetailPreviewModel model = mViewModel;
    long dirtyModelSelected = dirtyFlags & 0x7L;
    int iconForegroundColor;
    LidlFonts labelFont;
    int labelTextColor;
    String modelGetModelNumber;
    String modelGetImageUrl;
    if (dirtyModelSelected != 0) {
      ObservableBoolean modelSelected = null;
      if (model != null) {
        modelSelected = model.isActive();
      }
      // Moves the slot-0 listener to the current model's flag and drops the previous one; with a
      // null flag nothing is observed.
      updateRegistration(0, modelSelected);
      // A missing model or a missing flag counts as unselected.
      boolean modelSelectedGet = modelSelected != null ? modelSelected.get() : false;
      if (dirtyModelSelected != 0) {
        dirtyFlags |= modelSelectedGet ? 336L : 168L;
      }
      // Selected gives a transparent foreground, the bold font and the selected text colour.
      // Unselected gives the overlay colour, the regular font and the unselected colour.
      iconForegroundColor = ViewDataBinding.getColorFromResource(this.icon, modelSelectedGet ? android.R.color.transparent : ColorIds.unselectedOverlay);
      labelFont = modelSelectedGet ? LidlFonts.FONT_COND_PRO_BOLD : LidlFonts.FONT_COND_PRO_REGULAR;
      labelTextColor = ViewDataBinding.getColorFromResource(this.labelText, modelSelectedGet ? ColorIds.selectedText : ColorIds.unselectedText);
      // Only a model change (0x2) or a full rebind (0x4) refetches these. A bare selection change
      // (0x1) leaves the image and text as they are, because the final block is skipped.
      if ((dirtyFlags & 0x6L) != 0 && model != null) {
        modelGetModelNumber = model.getPageNumber();
        modelGetImageUrl = model.getThumbnail();
      } else {
        modelGetImageUrl = null;
        modelGetModelNumber = null;
      }
    } else {
      modelGetImageUrl = null;
      labelFont = null;
      modelGetModelNumber = null;
      iconForegroundColor = 0;
      labelTextColor = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // setForeground on a plain View needs API 23
      if (ViewDataBinding.getBuildSdkInt() >= 23) {
        this.icon.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(iconForegroundColor));
      }
      ViewUtils.applyFont(this.labelText, labelFont);
      this.labelText.setTextColor(labelTextColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      AppCompatImageView iconView = this.icon;
      // The placeholder drawable is resolved on each call and handed to the loader with the URL,
      // which is null when no model is set.
      ImageBindingAdapters.loadImage(iconView, modelGetImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), DrawableIds.placeholder), null);
      TextViewBindingAdapter.setText(this.labelText, modelGetModelNumber);
    }
  }
}
