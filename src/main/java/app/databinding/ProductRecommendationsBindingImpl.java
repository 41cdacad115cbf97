/*
 * Binds a ProductRecommendationsViewModel to a title, a recommendation list, a loading animation
 * and the root container's background. Besides the view model, the binding observes five of its
 * properties, three ObservableFields and two LiveData. Each property sits in its own local field
 * slot, and its change callback sets one dirty bit. executeBindings takes and clears the bits,
 * re-registers each affected property from the current view model and applies only the views whose
 * inputs changed. A new view model or a full rebind therefore refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductBindings;
import app.product2.ProductRecommendationsViewModel;
import app.resources.BR;
import app.ui.binding4.ViewAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.mobile.model.local.ProductRecommendation;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductRecommendationsBindingImpl extends ProductRecommendationsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null: every bound view is found through its binding tag, none by id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // Bits 0x1-0x10 mark changes of the observed view model fields, 0x20 of the view model, 0x40 requests a full rebind.
  private long mDirtyFlags;

  public ProductRecommendationsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ProductRecommendationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observed property slots, 0 to 4, used by updateRegistration and
    // updateLiveDataRegistration below.
    super(bindingComponent, root, 5, (LottieAnimationView) bindings[3], (RelativeLayout) bindings[0], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
    this.mDirtyFlags = -1L;
    this.animation.setTag(null);
    this.container.setTag(null);
    this.list.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 passes every mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), forcing all five
      // properties to be re-read and re-registered.
      this.mDirtyFlags = 64L;
    } 
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductRecommendationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the registrations in executeBindings: 0 selectedIndex, 1 loading, 2 title, 3
    // recommendations, 4 visible; slot 0 leaves the switch and reaches the final return.
    switch (localFieldId) {
      default:
        return false;
      case 4:
        return onChangeViewModelVisible((ObservableField<Boolean>)object, fieldId);
      case 3:
        return onChangeViewModelRecommendations((MutableLiveData<List<ProductRecommendation>>)object, fieldId);
      case 2:
        return onChangeViewModelTitle((ObservableField<String>)object, fieldId);
      case 1:
        return onChangeViewModelLoading((MutableLiveData<Boolean>)object, fieldId);
      case 0:
        break;
    } 
    return onChangeViewModelSelectedIndex((ObservableField<Integer>)object, fieldId);
  }

  private boolean onChangeViewModelSelectedIndex(ObservableField<Integer> ViewModelSelectedIndex, int fieldId) {
    // Only a whole-property change (BR._all) marks the slot dirty; returning true lets the base
    // class schedule a rebind, false schedules none. The four handlers below follow the same rule
    // with bits 0x2 to 0x10.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeViewModelRecommendations(MutableLiveData<List<ProductRecommendation>> ViewModelRecommendations, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeViewModelVisible(ObservableField<Boolean> ViewModelVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public void setViewModel(ProductRecommendationsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x20 is in every property mask, so a new view model makes all five properties re-read
      // and moves each registration to the new model's objects.
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ProductRecommendationsViewModel viewModel = this.viewModel;
    int selectedIndex;
    int animationVisibility;
    boolean allCaps;
    String title;
    List recommendations;
    // 0x7F covers all property bits plus view model and full rebind; if none is set, the defaults
    // below are taken but never applied, because each apply step checks the same mask as its
    // compute step.
    if ((0x7FL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x61L) != 0L) {
        ObservableField<Integer> viewModelSelectedIndex;
        if (viewModel != null) {
          viewModelSelectedIndex = viewModel.getSelectedIndex();
        } else {
          viewModelSelectedIndex = null;
        } 
        // Registering a null property drops the observer on the previous one, so an old view model
        // no longer triggers rebinds.
        updateRegistration(0, viewModelSelectedIndex);
        // safeUnbox turns a missing value into 0, so a null view model or unset index passes 0 to
        // the background adapter.
        selectedIndex = safeUnbox(viewModelSelectedIndex != null ? viewModelSelectedIndex.get() : null);
      } else {
        selectedIndex = 0;
      } 
      long loadingChanged = dirtyFlags & 0x62L;
      if (loadingChanged != 0L) {
        LiveData viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoading();
        } else {
          viewModelLoading = null;
        } 
        updateLiveDataRegistration(1, viewModelLoading);
        // A null LiveData value unboxes to false, which hides the animation.
        boolean loading = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
        if (loadingChanged != 0L) {
          dirtyFlags |= loading ? 256L : 128L;
        } 
        // Example: loading true gives 0 (VISIBLE); false or null gives 8 (GONE).
        if (!loading) {
          animationVisibility = 8;
        } else {
          animationVisibility = 0;
        } 
      } else {
        animationVisibility = 0;
      } 
      if ((dirtyFlags & 0x64L) != 0L) {
        ObservableField<String> viewModelTitle;
        if (viewModel != null) {
          viewModelTitle = viewModel.getTitle();
        } else {
          viewModelTitle = null;
        } 
        updateRegistration(2, viewModelTitle);
        if (viewModelTitle != null) {
          title = viewModelTitle.get();
        } else {
          title = null;
        } 
      } else {
        title = null;
      } 
      if ((dirtyFlags & 0x68L) != 0L) {
        LiveData viewModelRecommendations;
        if (viewModel != null) {
          viewModelRecommendations = viewModel.getRecommendations();
        } else {
          viewModelRecommendations = null;
        } 
        updateLiveDataRegistration(3, viewModelRecommendations);
        if (viewModelRecommendations != null) {
          // The current LiveData value is read directly; a null list is passed on to
          // setRecommendations as is.
          recommendations = (List) viewModelRecommendations.getValue();
        } else {
          recommendations = null;
        } 
      } else {
        recommendations = null;
      } 
      if ((dirtyFlags & 0x70L) != 0L) {
        ObservableField<Boolean> viewModelVisible;
        if (viewModel != null) {
          viewModelVisible = viewModel.getVisible();
        } else {
          viewModelVisible = null;
        } 
        updateRegistration(4, viewModelVisible);
        // The visible property's value, false when null, drives setAllCaps on the title.
        allCaps = safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
      } else {
        allCaps = false;
      } 
    } else {
      allCaps = false;
      selectedIndex = 0;
      animationVisibility = 0;
      recommendations = null;
      title = null;
    } 
    if ((dirtyFlags & 0x62L) != 0L) {
      this.animation.setVisibility(animationVisibility);
    } 
    if ((dirtyFlags & 0x61L) != 0L) {
      ViewAdapters.applyBackgroundResource(this.container, selectedIndex);
    } 
    if ((dirtyFlags & 0x68L) != 0L) {
      ProductBindings.setRecommendations(this.list, recommendations);
    } 
    if ((0x64L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.title, title);
    } 
    // setAllCaps needs API 14; on older builds the title's caps setting is left unchanged.
    if ((dirtyFlags & 0x70L) != 0L && getBuildSdkInt() >= 14) {
      this.title.setAllCaps(allCaps);
    } 
  }
}
