/*
 * Binds a ShoppingCardQrCodeViewModel to the QR tax-code screen, tracking changes in a bit mask
 * and pushing only the affected values into the views. Changes arrive three ways: setViewModel
 * sets bit 0x100, invalidateAll sets bit 0x200, and the observables registered during
 * executeBindings report through onFieldChange, which sets one bit per slot 0 to 7. setViewModel
 * and invalidateAll request a rebind themselves. executeBindings then snapshots and clears the
 * mask under the object lock and reads only the view-model values whose bits are set. It
 * re-registers the observables it read, applies the values, and finally runs the included toolbar
 * and blue-button bindings.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.button.BlueButtonModel;
import resources.BR;
import resources.Colors;
import resources.Drawables;
import resources.Ids;
import resources.Strings;
import shared.SharedLayoutIds;
import app.shoppingcard.qrcode.ShoppingCardQrCodeViewModel;
import app.ui.binding4.ContainerItemBinding;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import checkout.userdata.OrderUserData;

import java.util.List;

public class PageListBindingImpl extends PageListBinding {

  /**
   * There are 18 slots. The toolbar include goes to slot 14 inside the root (slot 0), and the
   * blue-button include goes to slot 15 inside headerLayout (slot 12). The constructor casts those
   * slots to the nested binding types.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * These views are found by resource id rather than by binding tag: the barrier goes to slot 16
   * and the pager to slot 17. Neither receives a bound value in executeBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
        new String[] {"view_toolbar"},
        new int[] {14},
        new int[] {SharedLayoutIds.view_toolbar});
    sIncludes.setIncludes(12, 
        new String[] {"item_blue_button"},
        new int[] {15},
        new int[] {SharedLayoutIds.item_blue_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.barrier, 16);
    sViewsWithIds.put(Ids.pager, 17);
  }

  /**
   * The listener is created once and reused across rebinds. executeBindings only retargets it at
   * the current view model, so secondIcon keeps the same listener object while the model changes.
   */
  private OnClickListenerImpl mViewModelOnOpenClickedAndroidViewViewOnClickListener;

  /**
   * Same caching, for the listener attached to toggleSwitch.
   */
  private OnClickListenerImpl1 mViewModelOnSwitchToggledAndroidViewViewOnClickListener;

  // Bit flags of the bindings that still have to be executed
  private long mDirtyFlags = -1L;

  /**
   * Unnamed container at slot 1. executeBindings switches its background between the quick-access
   * drawable and the default color.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  /**
   * Unnamed text view at slot 10. It receives the title text and follows the onboarding-mode
   * visibility.
   */
  private final androidx.appcompat.widget.AppCompatTextView mboundView10;

  public PageListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and fills an 18-slot array using the view tags,
    // sIncludes and sViewsWithIds. The private constructor then unpacks that array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private PageListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange. The slot
    // indices here must agree with sIncludes and sViewsWithIds; for example, slot 14 is the
    // toolbar include and slot 16 the barrier.
    super(bindingComponent, root, 8
      , (androidx.constraintlayout.widget.Barrier) bindings[16]
      , (ContainerItemBinding) bindings[15]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[0]
      , (androidx.appcompat.widget.SwitchCompat) bindings[3]
      , (ToolbarScreenBinding) bindings[14]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (android.view.View) bindings[11]
      , (androidx.viewpager2.widget.ViewPager2) bindings[17]
      );
    // Attaches blueButton as a contained binding of this one; toolbar is attached the same way
    // further down.
    setContainedBinding(this.blueButton);
    // Clears the markers that mapBindings used to locate each bound view, so they do not stay on
    // the views.
    this.headerLayout.setTag(null);
    this.footerLayout.setTag(null);
    this.fab.setTag(null);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
    this.mboundView10.setTag(null);
    this.contentContainer.setTag(null);
    this.toggleSwitch.setTag(null);
    setContainedBinding(this.toolbar);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.fourthLabel.setTag(null);
    this.divider.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Replaces the initial -1 mask with 0x200 and schedules the first full bind, which also loads
    // the constant text resources.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR is enough, because every mask tested in executeBindings includes
      // 0x200. That bit alone therefore refreshes every view.
      mDirtyFlags = 512L;
    }
    // The nested bindings keep their own masks, so each is invalidated separately.
    toolbar.invalidateAll();
    blueButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (blueButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ShoppingCardQrCodeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x100 is contained in every mask that executeBindings tests. A new model therefore
      // refreshes every model-dependent view and re-registers all observables.
      mDirtyFlags |= 0x100L;
    }
    // Notifies observers of this binding that the viewModel variable changed, then schedules the
    // pass that actually updates the views.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded to the nested bindings so their observers are tied to the same owner. LiveData
    // registered through updateLiveDataRegistration is observed only while an owner is set.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    blueButton.setLifecycleOwner(lifecycleOwner);
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id is ignored. A value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ShoppingCardQrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings. Slots 2 and 6 both hold viewModel.isQuickAccessMode(), and each feeds a
    // different group of views.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsDefaultMode((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelIsOnboardingMode((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelIsQuickAccessMode((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelActivationState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
      case 5 :
        return onChangeViewModelCards((androidx.lifecycle.LiveData<java.util.List<OrderUserData>>) object, fieldId);
      case 6 :
        return onChangeViewModelIsQuickAccessMode1((androidx.databinding.ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeIncludedItem((ContainerItemBinding) object, fieldId);
    }
    // Unknown slots report no change.
    return false;
  }
  private boolean onChangeViewModelIsDefaultMode(androidx.databinding.ObservableBoolean ViewModelIsDefaultMode, int fieldId) {
    // Only whole-object notifications mark the slot dirty. Any other field id returns false and
    // records nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsOnboardingMode(androidx.databinding.ObservableBoolean ViewModelIsOnboardingMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsQuickAccessMode(androidx.databinding.ObservableBoolean ViewModelIsQuickAccessMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelActivationState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelActivationState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20 makes executeBindings recount the card list, which drives noCards and hasCards.
   */
  private boolean onChangeViewModelCards(androidx.lifecycle.LiveData<java.util.List<OrderUserData>> ViewModelCards, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x40 refreshes secondIcon visibility, the container background and toolbar visibility.
   * Slot 2 drives the second and third labels separately.
   */
  private boolean onChangeViewModelIsQuickAccessMode1(androidx.databinding.ObservableBoolean ViewModelIsQuickAccessMode1, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedItem(ContainerItemBinding IncludedItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the mask under the lock. Changes reported while the views are being updated
    // then set fresh bits for the following pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShoppingCardQrCodeViewModel viewModel = mViewModel;
    int titleText;
    int firstLabelText;
    int fourthLabelText;
    int thirdLabelText;
    int secondLabelText;
    // The text resources are constants, so they are loaded only on a full invalidate (0x200).
    // Otherwise the zeros are kept and never applied, because the same bit guards setTextResource
    // below.
    if ((dirtyFlags & 0x200L) != 0) {
      fourthLabelText = Strings.fourthLabelText;
      secondLabelText = Strings.secondLabelText;
      thirdLabelText = Strings.thirdLabelText;
      titleText = Strings.titleText;
      firstLabelText = Strings.firstLabelText;
    }
    else {
      fourthLabelText = 0;
      secondLabelText = 0;
      thirdLabelText = 0;
      titleText = 0;
      firstLabelText = 0;
    }
    boolean isQuickAccessMode1;
    int toolbarVisibility;
    OnClickListenerImpl openClickListener;
    boolean isOnboardingMode;
    boolean hasCards;
    boolean isDefaultMode;
    boolean noCards;
    BlueButtonModel blueButtonModel;
    OnClickListenerImpl1 switchClickListener;
    boolean activationState;
    boolean isQuickAccessMode;
    // 0x36f covers every model-derived value: bits 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40, plus the
    // model and invalidate bits. When none of these is set, all derived locals default to false,
    // null or 0 and the model is not read.
    if ((dirtyFlags & 0x36fL) != 0) {
      if ((dirtyFlags & 0x321L) != 0) {
        ObservableBoolean viewModelIsDefaultMode;
        LiveData<List<OrderUserData>> viewModelCards;
        if (viewModel != null) {
          viewModelIsDefaultMode = viewModel.isDefaultMode();
          viewModelCards = viewModel.getCards();
        }
        else {
          viewModelCards = null;
          viewModelIsDefaultMode = null;
        }
        // Registering the current object on each pass moves the observation to a new observable if
        // the model returns a different one, and to nothing when the model is null.
        updateRegistration(0, viewModelIsDefaultMode);
        updateLiveDataRegistration(5, viewModelCards);
        isDefaultMode = viewModelIsDefaultMode != null ? viewModelIsDefaultMode.get() : false;
        List<OrderUserData> cards;
        if (viewModelCards != null) {
          cards = viewModelCards.getValue();
        }
        else {
          cards = null;
        }
        int cardCount;
        // Example: a cards value of three items gives cardCount 3, hasCards true and noCards
        // false. A null model, LiveData or value counts as 0, giving hasCards false, and noCards
        // true when bit 0x20, 0x100 or 0x200 is set.
        if (cards != null) {
          cardCount = cards.size();
        }
        else {
          cardCount = 0;
        }
        hasCards = cardCount != 0;
        // noCards needs a card-related bit, so it stays false when only bit 0x1 is set. In that
        // case the header, footer and divider are not touched, because their block requires 0x320.
        noCards = (dirtyFlags & 0x320L) != 0 && cardCount == 0;
      }
      else {
        noCards = false;
        isDefaultMode = false;
        hasCards = false;
      }
      if ((dirtyFlags & 0x302L) != 0) {
        ObservableBoolean viewModelIsOnboardingMode;
        if (viewModel != null) {
          viewModelIsOnboardingMode = viewModel.isOnboardingMode();
        }
        else {
          viewModelIsOnboardingMode = null;
        }
        updateRegistration(1, viewModelIsOnboardingMode);
        if (viewModelIsOnboardingMode != null) {
          isOnboardingMode = viewModelIsOnboardingMode.get();
        }
        else {
          isOnboardingMode = false;
        }
      }
      else {
        isOnboardingMode = false;
      }
      // With a null model, both listeners and blueButtonModel stay null. Applying them below
      // removes the click listeners and passes null to setViewState.
      if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
        OnClickListenerImpl openListener = mViewModelOnOpenClickedAndroidViewViewOnClickListener;
        if (openListener == null) {
          openListener = new OnClickListenerImpl();
          mViewModelOnOpenClickedAndroidViewViewOnClickListener = openListener;
        }
        // setValue returns the listener itself for a non-null model.
        openClickListener = openListener.setValue(viewModel);
        blueButtonModel = viewModel.getToolbarState();
        OnClickListenerImpl1 switchListener = mViewModelOnSwitchToggledAndroidViewViewOnClickListener;
        if (switchListener == null) {
          switchListener = new OnClickListenerImpl1();
          mViewModelOnSwitchToggledAndroidViewViewOnClickListener = switchListener;
        }
        switchClickListener = switchListener.setValue(viewModel);
      }
      else {
        switchClickListener = null;
        openClickListener = null;
        blueButtonModel = null;
      }
      if ((dirtyFlags & 0x304L) != 0) {
        ObservableBoolean viewModelIsQuickAccessMode;
        if (viewModel != null) {
          viewModelIsQuickAccessMode = viewModel.isQuickAccessMode();
        }
        else {
          viewModelIsQuickAccessMode = null;
        }
        updateRegistration(2, viewModelIsQuickAccessMode);
        if (viewModelIsQuickAccessMode != null) {
          isQuickAccessMode = viewModelIsQuickAccessMode.get();
        }
        else {
          isQuickAccessMode = false;
        }
      }
      else {
        isQuickAccessMode = false;
      }
      if ((dirtyFlags & 0x308L) != 0) {
        LiveData<java.lang.Boolean> viewModelActivationState;
        if (viewModel != null) {
          viewModelActivationState = viewModel.getActivationState();
        }
        else {
          viewModelActivationState = null;
        }
        updateLiveDataRegistration(3, viewModelActivationState);
        // safeUnbox turns a missing or null value into false, so the switch reads unchecked until
        // the LiveData has a value.
        activationState = ViewDataBinding.safeUnbox(viewModelActivationState != null ? viewModelActivationState.getValue() : null);
      }
      else {
        activationState = false;
      }
      long quickAccessFlags = dirtyFlags & 0x340L;
      if (quickAccessFlags != 0) {
        ObservableBoolean viewModelIsQuickAccessMode1;
        if (viewModel != null) {
          viewModelIsQuickAccessMode1 = viewModel.isQuickAccessMode();
        }
        else {
          viewModelIsQuickAccessMode1 = null;
        }
        updateRegistration(6, viewModelIsQuickAccessMode1);
        if (viewModelIsQuickAccessMode1 != null) {
          isQuickAccessMode1 = viewModelIsQuickAccessMode1.get();
        }
        else {
          isQuickAccessMode1 = false;
        }
        if (quickAccessFlags != 0) {
          // Records which background branch is active: true adds 0x2000 (the drawable) and 0x800,
          // and false adds 0x1000 (the color) and 0x400. The 0x1000 and 0x2000 bits select which
          // resource id is loaded below.
          dirtyFlags |= isQuickAccessMode1 ? 0x2800L : 0x1400L;
        }
        // The toolbar is hidden in quick-access mode and shown otherwise.
        toolbarVisibility = isQuickAccessMode1 ? android.view.View.GONE : android.view.View.VISIBLE;
      }
      else {
        isQuickAccessMode1 = false;
        toolbarVisibility = 0;
      }
    }
    else {
      isQuickAccessMode1 = false;
      toolbarVisibility = 0;
      openClickListener = null;
      blueButtonModel = null;
      noCards = false;
      switchClickListener = null;
      isDefaultMode = false;
      hasCards = false;
      isOnboardingMode = false;
      isQuickAccessMode = false;
      activationState = false;
    }
    // Example: after construction the mask is 0x200, so quickAccessFlags is nonzero. With
    // quick-access false, bit 0x1000 was added, so defaultBackground is the color id and
    // quickAccessBackground is 0. The container therefore receives the color.
    int defaultBackground = (dirtyFlags & 0x1000L) != 0 ? Colors.defaultBackground : 0;
    int quickAccessBackground = (dirtyFlags & 0x2000L) != 0 ? Drawables.quickAccessBackground : 0;
    // Recomputed here because the earlier quickAccessFlags exists only inside the model block.
    // Bits 0x340 have not changed since then.
    long quickAccessFlags = dirtyFlags & 0x340L;
    int containerBackground;
    if (quickAccessFlags != 0) {
      containerBackground = isQuickAccessMode1 ? quickAccessBackground : defaultBackground;
    }
    else {
      containerBackground = 0;
    }
    // This block runs whenever the model was set or everything was invalidated, so the listeners
    // and button state always follow the current model.
    if ((dirtyFlags & 0x300L) != 0) {
      this.blueButton.setViewState(blueButtonModel);
      this.secondIcon.setOnClickListener(openClickListener);
      this.toggleSwitch.setOnClickListener(switchClickListener);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      ViewAdapters.applyVisibilityCondition(this.headerLayout, noCards, null);
      ViewAdapters.applyVisibilityCondition(this.footerLayout, noCards, null);
      ViewAdapters.applyVisibilityCondition(this.divider, noCards, null);
    }
    if ((dirtyFlags & 0x321L) != 0) {
      // The fab gets both the card presence and the default-mode flag. Its block therefore reruns
      // on either the cards bit or the default-mode bit.
      ViewAdapters.applyVisibilityCondition(this.fab, hasCards, isDefaultMode);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      ViewAdapters.applyVisibilityCondition(this.firstIcon, isOnboardingMode, null);
      ViewAdapters.applyVisibilityCondition(this.mboundView10, isOnboardingMode, null);
      ViewAdapters.applyVisibilityCondition(this.firstLabel, isOnboardingMode, null);
    }
    if (quickAccessFlags != 0) {
      ViewAdapters.applyVisibilityCondition(this.secondIcon, isQuickAccessMode1, null);
      ViewAdapters.applyBackgroundResource(this.mboundView1, containerBackground);
      // The toolbar is an included binding, so its visibility is set on its root view.
      this.toolbar.getRoot().setVisibility(toolbarVisibility);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      TextViewBindings.setTextResource(this.mboundView10, titleText, null, null, null);
      TextViewBindings.setTextResource(this.firstLabel, firstLabelText, null, null, null);
      TextViewBindings.setTextResource(this.secondLabel, secondLabelText, null, null, null);
      TextViewBindings.setTextResource(this.thirdLabel, thirdLabelText, null, null, null);
      TextViewBindings.setTextResource(this.fourthLabel, fourthLabelText, null, null, null);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      // The checked state comes from activationState, while clicks on the switch go to
      // onSwitchToggled through the listener set above.
      CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, activationState);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      // The switch is shown or hidden by default mode but checked by activation state; the two are
      // guarded by different bits.
      ViewAdapters.applyVisibilityCondition(this.toggleSwitch, isDefaultMode, null);
      ViewAdapters.applyVisibilityCondition(this.fourthLabel, isDefaultMode, null);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      ViewAdapters.applyVisibilityCondition(this.secondLabel, isQuickAccessMode, null);
      ViewAdapters.applyVisibilityCondition(this.thirdLabel, isQuickAccessMode, null);
    }
    // The nested bindings run last, after this pass has already pushed blueButtonModel into
    // blueButton through setViewState.
    ViewDataBinding.executeBindingsOn(toolbar);
    ViewDataBinding.executeBindingsOn(blueButton);
  }

  /**
   * Forwards clicks to onOpenClicked on the model last passed to setValue. setValue returns null
   * for a null model, so no listener is attached in that case.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private ShoppingCardQrCodeViewModel value;

    public OnClickListenerImpl setValue(ShoppingCardQrCodeViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onOpenClicked(arg0);
    }
  }

  /**
   * Same pattern as OnClickListenerImpl, forwarding clicks to onSwitchToggled.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private ShoppingCardQrCodeViewModel value;

    public OnClickListenerImpl1 setValue(ShoppingCardQrCodeViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSwitchToggled(arg0);
    }
  }
}
