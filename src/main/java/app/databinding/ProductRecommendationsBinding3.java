/*
 * Concrete binding for the product recommendations layout: a loading animation, a compose view,
 * the container, a recycler view and a title text. Three plain variables (view model 0x10,
 * recommendations 0x20, title 0x8) and three observed view-model values (item count 0x1, loading
 * 0x2, refreshing 0x4) each own a dirty bit, and 0x40 means invalidate all. executeBindings
 * re-reads and re-registers the observables whose bits are set. It then shows or hides the
 * animation from loading, hands the list to ProductBindings, sets the title text and toggles
 * all-caps on it from refreshing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.mobile.model.local.ProductRecommendation;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ProductBindings;
import resources.BindingIds;
import app.resources.ViewIds;
import app.product2.ProductRecommendationsViewModel;
import app.ui.binding4.ViewAdapters;

public class ProductRecommendationsBinding3 extends ProductRecommendationsBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the compose view is found by id (slot 4); slots 0 to 3 are the views passed to the base
    // class.
    sViewsWithIds.put(ViewIds.composeView, 4);
  }

  private long dirtyFlags = -1;

  public ProductRecommendationsBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProductRecommendationsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields are observed: slot 0 is the item count, slot 1 the loading LiveData and
    // slot 2 refreshing. These ids must match the cases in onFieldChange and the registration
    // calls in executeBindings.
    super(bindingComponent, root, 3
        , (LottieAnimationView) bindings[3]
        , (ComposeView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.loadingAnimation.setTag(null);
    this.container.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every view mask below (0x51, 0x52, 0x54, 0x60, 0x48), so a full
        // invalidate rewrites every bound view.
        dirtyFlags = 0x40L;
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
    if (BindingIds.viewModel == variableId) {
      setViewModel((ProductRecommendationsViewModel) variable);
    }
    else if (BindingIds.recommendations == variableId) {
      setRecommendations((List<ProductRecommendation>) variable);
    }
    else if (BindingIds.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches a change from the observable registered at localFieldId. Each handler sets that
    // slot's bit only for BindingIds.all and returns true, which makes the library schedule a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Handles slot 0, the view model's item count, and marks bit 0x1.
   */
  private boolean onChangeLoading(ObservableField<Integer> viewModelItemCount, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles slot 1, the loading LiveData, and marks bit 0x2.
   */
  private boolean onChangeVisible(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles slot 2, the refreshing field, and marks bit 0x4.
   */
  private boolean onChangeEnabled(ObservableField<Boolean> viewModelRefreshing, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ProductRecommendationsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x10 is in masks 0x51, 0x52 and 0x54, so a new view model re-reads and re-registers all
      // three observables.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setRecommendations(List<ProductRecommendation> recommendations) {
    this.recommendations = recommendations;
    synchronized(this) {
      // 0x20 only reaches the list binding, through mask 0x60.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.recommendations);
    super.requestRebind();
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      // 0x8 only reaches the title text, through mask 0x48.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableField<Integer> viewModelItemCount = null;
    String title = this.title;
    Integer viewModelItemCountGet = null;
    ObservableField<Boolean> viewModelRefreshing = null;
    int visibleViewModelLoadingIntVisibility = 0;
    boolean viewModelRefreshingGetBoolean = false;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelItemCountGetViewModelItemCountGet0 = 0;
    ProductRecommendationsViewModel viewModel = this.viewModel;
    LiveData<Boolean> viewModelLoading = null;
    Boolean visibleViewModelLoading = null;
    List<ProductRecommendation> recommendations = this.recommendations;
    boolean boolean0 = false;

    // 0x57 is the union of the three observable masks, so a change to only the title or the
    // recommendations skips this block.
    if ((dirtyFlags & 0x57L) != 0) {

      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          // read viewModel.itemCount
          viewModelItemCount = viewModel.getItemCount();
        }
        // Moves the slot 0 observer to this field, or clears it when the field is null, so updates
        // from a replaced view model's field stop arriving.
        updateRegistration(0, viewModelItemCount);

        if (viewModelItemCount != null) {
          // read viewModel.itemCount.get()
          viewModelItemCountGet = viewModelItemCount.get();
        }
        // safeUnbox turns a null count into 0.
        androidxDatabindingViewDataBindingSafeUnboxViewModelItemCountGetViewModelItemCountGet0 = ViewDataBinding.safeUnbox(viewModelItemCountGet);
      }
      if ((dirtyFlags & 0x52L) != 0) {
        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.getLoading();
        }
        // LiveData in slot 1 only delivers updates while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(1, viewModelLoading);

        if (viewModelLoading != null) {
          // read viewModel.loading.getValue()
          visibleViewModelLoading = viewModelLoading.getValue();
        }
        // A null LiveData or a null value unboxes to false, which makes the animation GONE; a
        // value of true gives VISIBLE.
        boolean0 = ViewDataBinding.safeUnbox(visibleViewModelLoading);
      if((dirtyFlags & 0x52L) != 0) {
        if(boolean0) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }

        // read visible ? View.VISIBLE : View.GONE
        visibleViewModelLoadingIntVisibility = ((boolean0) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x54L) != 0) {
        if (viewModel != null) {
          // read viewModel.refreshing
          viewModelRefreshing = viewModel.getRefreshing();
        }
        updateRegistration(2, viewModelRefreshing);

        if (viewModelRefreshing != null) {
          // read viewModel.refreshing.get()
          viewModelRefreshingGetBoolean = ViewDataBinding.safeUnbox(viewModelRefreshing.get());
        }
      }
    }
        // Views are written from here on; each block checks its own mask, so only the views whose
        // inputs changed are touched.
        if ((dirtyFlags & 0x60L) != 0) {
            ProductBindings.setRecommendations(this.recyclerView, recommendations);
        }    if ((dirtyFlags & 0x52L) != 0) {
            this.loadingAnimation.setVisibility(visibleViewModelLoadingIntVisibility);
        }    if ((dirtyFlags & 0x51L) != 0) {
        }    if ((dirtyFlags & 0x48L) != 0) {
            // Runs for the title bit 0x8 or a full invalidate; a null title is passed straight to
            // the adapter.
            TextViewBindingAdapter.setText(this.titleText, title);
        }    if ((dirtyFlags & 0x54L) != 0) {
            if (getBuildSdkInt() >= 14) {
                // All-caps follows the refreshing flag, which is false when the view model or
                // field is null. The call is guarded by API level 14.
                this.titleText.setAllCaps(viewModelRefreshingGetBoolean);
            }
        }
  }
}
