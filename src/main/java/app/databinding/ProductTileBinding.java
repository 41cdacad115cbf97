/*
 * Binds a badge tile, a root layout with an icon and a label, to a ProductButton whose enabled
 * state, content description, image, text visibility, root visibility and text resource are
 * observable fields. Setting the ProductButton marks 0x40, a change in one of its six observed
 * fields marks that field's bit through onFieldChange, and invalidateAll marks 0x80.
 * executeBindings then recomputes and writes only the values whose mask hits a set bit. It
 * re-registers each observable it reads, so later changes to the current ProductButton start
 * another pass. Clicks go through one cached ItemClickListener bound to the current ProductButton.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.productbutton.ProductButton;
import app.resources.BR;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

public class ProductTileBinding extends BadgeBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray includeViewIds = null;

  /**
   * Created on the first pass that has a ProductButton and reused afterwards; bind only swaps the
   * button it forwards to.
   */
  private ProductTileBinding.ItemClickListener clickListener;

  /**
   * Bits 0x1 to 0x20 belong to local fields 0 to 5, 0x40 to the ProductButton and 0x80 to a full
   * invalidate. The -1 start keeps all of them set until the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ProductTileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, includeViewIds));
  }

  private ProductTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six local fields are reserved for the observables registered in executeBindings; the three
    // views come from slots 0 to 2.
    super(bindingComponent, root, 6
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.root.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x80L;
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
        if (BR.badgeViewState == variableId) {
            setBadgeViewState((ProductButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field id is the number passed to updateRegistration in executeBindings: 0 is the
    // enabled flag, 1 the content description, 2 the image, 3 text visibility, 4 root visibility
    // and 5 the text resource.
    switch (localFieldId) {
      case 0 :
        return onChangeIsSelected((ObservableBoolean) variable, fieldId);
      case 1 :
        return onChangeItemCount((ObservableInt) variable, fieldId);
      case 2 :
        return onChangeItemUnit((ObservableInt) variable, fieldId);
      case 3 :
        return onChangeIsEnabled((ObservableBoolean) variable, fieldId);
      case 4 :
        return onChangeItemColor((ObservableField<Integer>) variable, fieldId);
      case 5 :
        return onChangeItemPrice((ObservableInt) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeIsSelected(ObservableBoolean ProductButtonisSelected, int fieldId) {
    // Only a BR.all notification marks the bit; any other id returns false.
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemCount(ObservableInt ProductButtonitemCount, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemUnit(ObservableInt ProductButtonitemUnit, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsEnabled(ObservableBoolean ProductButtonisEnabled, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemColor(ObservableField<Integer> ProductButtonitemColor, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPrice(ObservableInt ProductButtonitemPrice, int fieldId) {
    if (fieldId == BR.all) {
      synchronized (this) {
              dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ProductButton badgeViewState = this.badgeViewState;
    boolean isEnabled;
    int contentDescription;
    int textResource;
    String tag;
    ItemClickListener clickListenerValue;
    int imageResource;
    boolean isTextVisible;
    Integer visibility;
    boolean hasVisibility;
    String dynamicText;
    // Bits 0-5 mark the observable fields of the ProductButton, bit 6 the ProductButton itself.
    if ((dirtyFlags & 0xffL) != 0L) {
      // 0xc1 is field 0 plus the ProductButton and invalidate bits. The later blocks follow the
      // same pattern with their own field bit, for example 0xc2 for field 1 and 0xd0 for field 4.
      if ((dirtyFlags & 0xc1L) != 0L) {
        ObservableBoolean productButtonIsEnabled;
        if (badgeViewState != null) {
          productButtonIsEnabled = badgeViewState.isEnabled();
        } else {
          productButtonIsEnabled = null;
        }
        // Moves the change listener from any previously registered observable to this one, or
        // drops it when the button is null.
        updateRegistration(0, productButtonIsEnabled);
        // A missing observable reads as false.
        isEnabled = ViewDataBinding.safeUnbox(
            productButtonIsEnabled != null ? productButtonIsEnabled.get() : false);
      } else {
        isEnabled = false;
      }
      if ((dirtyFlags & 0xc2L) != 0L) {
        ObservableInt productButtonContentDescription;
        if (badgeViewState != null) {
          productButtonContentDescription = badgeViewState.getContentDescription();
        } else {
          productButtonContentDescription = null;
        }
        updateRegistration(1, productButtonContentDescription);
        if (productButtonContentDescription != null) {
          contentDescription = productButtonContentDescription.get();
        } else {
          contentDescription = 0;
        }
      } else {
        contentDescription = 0;
      }
      // 0xe0 adds field 5 to the button bits. dynamicText comes from a plain getter, so a change
      // to it alone does not start a pass.
      if ((dirtyFlags & 0xe0L) != 0L) {
        ObservableInt productButtonTextResource;
        if (badgeViewState != null) {
          dynamicText = badgeViewState.getDynamicText();
          productButtonTextResource = badgeViewState.getTextResource();
        } else {
          productButtonTextResource = null;
          dynamicText = null;
        }
        updateRegistration(5, productButtonTextResource);
        textResource = productButtonTextResource != null ? productButtonTextResource.get() : 0;
      } else {
        textResource = 0;
        dynamicText = null;
      }
      // Tag and listener depend only on the button itself, so a null button clears both on root.
      if ((dirtyFlags & 0xc0L) != 0L && badgeViewState != null) {
        tag = badgeViewState.getAtTag();
        ItemClickListener listener = clickListener;
        if (listener == null) {
          listener = new ItemClickListener();
          clickListener = listener;
        }
        // The button is non-null here, so bind returns the shared listener, now pointing at this
        // button.
        clickListenerValue = listener.bind(badgeViewState);
      } else {
        clickListenerValue = null;
        tag = null;
      }
      if ((dirtyFlags & 0xc4L) != 0L) {
        ObservableInt productButtonImageResource;
        if (badgeViewState != null) {
          productButtonImageResource = badgeViewState.getImageResource();
        } else {
          productButtonImageResource = null;
        }
        updateRegistration(2, productButtonImageResource);
        if (productButtonImageResource != null) {
          imageResource = productButtonImageResource.get();
        } else {
          imageResource = 0;
        }
      } else {
        imageResource = 0;
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
        ObservableBoolean productButtonIsTextVisible;
        if (badgeViewState != null) {
          productButtonIsTextVisible = badgeViewState.isTextVisible();
        } else {
          productButtonIsTextVisible = null;
        }
        updateRegistration(3, productButtonIsTextVisible);
        if (productButtonIsTextVisible != null) {
          isTextVisible = productButtonIsTextVisible.get();
        } else {
          isTextVisible = false;
        }
      } else {
        isTextVisible = false;
      }
      long visibilityFlags = dirtyFlags & 0xd0L;
      if (visibilityFlags != 0L) {
        ObservableField<Integer> productButtonVisibility;
        if (badgeViewState != null) {
          productButtonVisibility = badgeViewState.getVisibility();
        } else {
          productButtonVisibility = null;
        }
        updateRegistration(4, productButtonVisibility);
        if (productButtonVisibility != null) {
          visibility = productButtonVisibility.get();
        } else {
          visibility = null;
        }
        // Keeps a null Integer apart from a set value, so that root can fall back to a default
        // below.
        hasVisibility = visibility != null;
        if (visibilityFlags != 0L) {
          dirtyFlags |= hasVisibility ? 512L : 256L;
        }
      } else {
        visibility = null;
        hasVisibility = false;
      }
    } else {
      visibility = null;
      isEnabled = false;
      textResource = 0;
      contentDescription = 0;
      dynamicText = null;
      imageResource = 0;
      isTextVisible = false;
      clickListenerValue = null;
      tag = null;
      hasVisibility = false;
    }
    long visibilityFlags = dirtyFlags & 0xd0L;
    // A field holding 4 gives 4; a null field or a null button gives 8 (GONE). When 0x10, 0x40 and
    // 0x80 are all clear, nothing is applied.
    int rootVisibility = visibilityFlags != 0L
        ? ViewDataBinding.safeUnbox(Integer.valueOf(hasVisibility ? visibility.intValue() : 8))
        : 0;
    if ((dirtyFlags & 0xc1L) != 0L) {
        this.root.setEnabled(isEnabled);
        this.icon.setEnabled(isEnabled);
        this.label.setEnabled(isEnabled);
    }
    if ((dirtyFlags & 0xc0L) != 0L) {
        this.root.setOnClickListener(clickListenerValue);
        this.root.setTag(tag);
    }
    if (visibilityFlags != 0L) {
        this.root.setVisibility(rootVisibility);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
        // Passes the raw int from the observable, which is 0 when the field or the button is
        // missing.
        ViewAdapters.applyContentDescription(this.root, contentDescription);
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
        ImageViewBindings.setImageResourceIfValid(this.icon, imageResource);
    }
    if ((dirtyFlags & 0xe0L) != 0L) {
        // Text resource and dynamic text go to the formatter together; both are rewritten when
        // either source bit is set.
        TextViewBindings.setFormattedText(this.label, textResource, dynamicText, null, null);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
        ViewAdapters.applyVisibilityCondition(this.label, isTextVisible, null);
    }
  }
  @Override
  public void setBadgeViewState(ProductButton badgeViewStateRef) {
        this.badgeViewState = badgeViewStateRef;
    synchronized(this) {
        dirtyFlags |= 0x40L;
    }
        notifyPropertyChanged(BR.badgeViewState);
        super.requestRebind();
  }

  /**
   * One instance is kept per binding, and it forwards each click to whichever ProductButton was
   * bound last.
   */
  public static class ItemClickListener implements View.OnClickListener {
      private ProductButton value;
      public ProductTileBinding.ItemClickListener bind(ProductButton value) {
          this.value = value;
          // Returning null for a null button lets the caller pass the result straight to
          // setOnClickListener to clear it.
          return (value == null) ? null : this;
      }

      @Override
      public void onClick(View arg0) {
              // This binding attaches the listener only right after binding a non-null button.
              this.value.onClick(arg0);
      }
  }
}
