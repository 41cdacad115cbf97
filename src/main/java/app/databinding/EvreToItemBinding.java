/*
 * Binds one app-linking card. An EvreToModel's title, subtitle, image URL and installed flag go
 * into two text views, an image loader call, the card's content description and the visibility of
 * two icons. setModel and invalidateAll only set dirty bits and request a rebind; executeBindings
 * takes and clears the bits under the lock, reads the model once and writes every view in one
 * pass. It observes no fields, so onFieldChange marks nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import images.ImageBindingAdapters;

import com.velvevex.eci.service.viewstatemodel.EvreToModel;

/**
 * Dirty bits: 0x1 model, 0x2 invalidateAll. The model is read through plain getters, so changes
 * inside the same EvreToModel only show after setModel or invalidateAll.
 */
public class EvreToItemBinding extends EvreToBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray includeViewIds;

  private final AppCompatTextView titleView;

  private final AppCompatTextView subtitleView;

  private final AppCompatImageView installedIcon;

  private long dirtyFlags = -1L;

  static {
    includeViewIds = new SparseIntArray();
    // Puts the container view, found by its id, in slot 6 of the seven-slot array built by
    // mapBindings; slots 0 to 5 hold the other views passed to the constructor.
    includeViewIds.put(ViewIds.evreToContainer, 6);
  }

  public EvreToItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, includeViewIds));
  }

  private EvreToItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[6]
        );
    this.card.setTag(null);
    this.leftImage.setTag(null);
    this.rightImage.setTag(null);
    this.titleView = (AppCompatTextView) bindings[3];
    this.titleView.setTag(null);
    this.subtitleView = (AppCompatTextView) bindings[4];
    this.subtitleView.setTag(null);
    this.installedIcon = (AppCompatImageView) bindings[5];
    this.installedIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((EvreToModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    EvreToModel model = this.model;
    // Either the model bit or the invalidate bit recomputes every value; with neither set, nothing
    // is written.
    long modelFlags = dirtyFlags & 0x3L;
    java.lang.String modelTitle;
    java.lang.String modelSubtitle;
    java.lang.String modelImageUrl;
    java.lang.String modelTitleSpaceModelSubtitle;
    int rightImageVisibility;
    int installedIconVisibility;

    if (modelFlags != 0L) {
        boolean modelIsInstalled;
        if (model != null) {
            modelSubtitle = model.getSubtitle();
            modelIsInstalled = model.isInstalled();
            modelTitle = model.getTitle();
            modelImageUrl = model.getImageUrl();
        } else {
            // A null model reads as not installed, with a null title, subtitle and URL.
            modelIsInstalled = false;
            modelImageUrl = null;
            modelSubtitle = null;
            modelTitle = null;
        }
        if (modelFlags != 0L) {
            dirtyFlags |= modelIsInstalled ? 40L : 20L;
        }
        // Installed: right image 4 (INVISIBLE, keeps its space) and installed icon 0 (VISIBLE).
        // Not installed: right image 0 and installed icon 8 (GONE).
        rightImageVisibility = modelIsInstalled ? 4 : 0;
        installedIconVisibility = modelIsInstalled ? 0 : 8;
        // Title "Shop" and subtitle "Deals" give "Shop Deals"; Java string concatenation writes a
        // null part as the text "null".
        java.lang.String modelTitleSpace = modelTitle + " ";
        modelTitleSpaceModelSubtitle = modelTitleSpace + modelSubtitle;
    } else {
        installedIconVisibility = 0;
        modelImageUrl = null;
        modelSubtitle = null;
        modelTitleSpaceModelSubtitle = null;
        modelTitle = null;
        rightImageVisibility = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.card.setContentDescription(modelTitleSpaceModelSubtitle);
        }
        AppCompatImageView leftImage = this.leftImage;
        // The placeholder drawable is resolved from the image view's context on every pass and
        // handed to the loader together with the URL.
        ImageBindingAdapters.loadImage(leftImage, modelImageUrl,
            androidx.appcompat.content.res.AppCompatResources.getDrawable(leftImage.getContext(), DrawableRes.placeholderImage), null);
        this.rightImage.setVisibility(rightImageVisibility);
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
        // current one.
        TextViewBindingAdapter.setText(this.titleView, modelTitle);
        TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
        this.installedIcon.setVisibility(installedIconVisibility);
    }
  }
  @Override
  public void setModel(EvreToModel model) {
            // The views update only on the scheduled rebind, so several setModel calls before it
            // produce a single pass with the last model.
            this.model = model;
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
  }
}
