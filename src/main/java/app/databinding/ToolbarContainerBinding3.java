/*
 * Concrete binding for the toolbar content layout. It includes a nested toolbar binding, shows the
 * view model's URL in the title as link text, and passes link callbacks back to the view model.
 * Local slot 0 watches the view model's url field and slot 1 the toolbar binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also pass on to the toolbar. When
 * the forwarder created in the constructor fires, onText asks the view model to resolve the
 * received text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.IndexedTextForwarder;
import resources.BindingIds;
import app.resources.UrlClickListener;
import ui.SharedLayoutIds;
import app.product2.UrlMappingViewModel;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ToolbarScreenBinding;

public class ToolbarContainerBinding3 extends ContentBinding implements IndexedTextForwarder.IndexedTextCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three binding slots in total; the include table is attached to the root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // the toolbar layout is included into the root at binding index 2
    sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {2},
            new int[] {SharedLayoutIds.viewToolbar});
    // No view is found by id alone, so the map is null.
    sViewsWithIds = null;
  }
  private final UrlClickListener mCallback1;

  private long dirtyFlags = -1;
  public ToolbarContainerBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarContainerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 is the url field and slot 1 the toolbar binding, matching the cases
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[0]
        , (ToolbarScreenBinding) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.container.setTag(null);
    // Links the included toolbar binding to this one as its container.
    setContainedBinding(this.toolbar);
    this.title.setTag(null);
    setRootTag(root);
      // Index 1 comes back as the first argument of onText. The forwarder must exist before
      // invalidateAll, so the first bind can hand it to setLinkText.
      mCallback1 = new IndexedTextForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    // The toolbar is invalidated too, so a full rebind also refreshes the included layout.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingIds.urlViewModel == variableId) {
      setViewModel((UrlMappingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> viewModelUrl, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarScreenBinding toolbar, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so its LiveData bindings follow the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void onText(int arg0, String arg1) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    UrlMappingViewModel viewModel = mViewModel;

    // With no view model the text is dropped. The index argument is not used.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.resolveUrl(arg1);
    }
  }

  @Override
  public void setViewModel(UrlMappingViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is part of mask 0xd, so a new view model re-reads and re-registers its url field.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.urlViewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    UrlMappingViewModel viewModel = mViewModel;
    ObservableField<String> viewModelUrl = null;
    String viewModelUrlGet = null;

    // 0xd combines the url field (0x1), the view model (0x4) and invalidate-all (0x8). A
    // toolbar-only change (0x2) skips the title.
    if ((dirtyFlags & 0xdL) != 0) {
      if (viewModel != null) {
        // read viewModel.url
        viewModelUrl = viewModel.getUrl();
      }
      // Moves the slot 0 observer to the current url field, or clears it when the view model or
      // field is null, so changes from a replaced view model stop arriving.
      updateRegistration(0, viewModelUrl);

      if (viewModelUrl != null) {
        // read viewModel.url.get()
        viewModelUrlGet = viewModelUrl.get();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // mCallback1 is what routes link callbacks from the title back to onText.
      TextViewBindings.setLinkText(this.title, viewModelUrlGet, mCallback1, false);
    }
        // The toolbar's bindings run on every pass, after the title, whichever flags were set
        // here.
        executeBindingsOn(toolbar);
  }
}
