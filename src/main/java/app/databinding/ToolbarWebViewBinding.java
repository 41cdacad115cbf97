/*
 * Binds a WebViewViewModel to a web-view screen with an included toolbar, where a
 * LiveData<Boolean> from getGetLoadingState switches between showing the web view and showing the
 * divider. The dirty bits are 0x1 for that LiveData, 0x2 for the toolbar include, 0x4 for a new
 * view state and 0x8 for a full rebind. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also cover the toolbar, and executeBindings runs the toolbar's bindings after its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.checkout4.CheckoutViewModel;
import app.ids.LayoutIds;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.pages.WebViewViewModel;
import com.velvevex.eci.old.ui.views.ObservableWebView;

public class ToolbarWebViewBinding
  extends WebViewLayoutBinding
{
  /**
   * There are seven slots. The root in slot 0 includes view_toolbar into slot 3, and the web view
   * is the tagged view in slot 1. The divider, container, image and title are found by view id and
   * fill slots 2, 4, 5 and 6.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds;
  private long dirtyFlags = -1L;
  
  static
  {
    sIncludes.setIncludes(0, new String[] { "view_toolbar" }, new int[] { 3 }, new int[] { com.velvevex.mobile.app.R.layout.view_toolbar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.webViewDivider, 2);
    sViewsWithIds.put(ViewIds.webViewContainer, 4);
    sViewsWithIds.put(ViewIds.webViewImage, 5);
    sViewsWithIds.put(ViewIds.webViewTitle, 6);
  }
  
  public ToolbarWebViewBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 7, sIncludes, sViewsWithIds));
  }
  
  private ToolbarWebViewBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 2, (AppCompatImageView)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[4], (View)paramArrayOfObject[2], (RelativeLayout)paramArrayOfObject[0], (ToolbarScreenBinding)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[6], (ObservableWebView)paramArrayOfObject[1]);
    this.relativeLayout.setTag(null);
    // Making the toolbar a contained binding routes its rebind requests through this binding.
    setContainedBinding(this.toolbar);
    this.webView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Field 1 is the toolbar include. Its bit 0x2 lies outside the 0xD mask, so a toolbar change
   * leads only to the toolbar's own bindings running at the end of executeBindings.
   */
  private boolean onToolbarChanged(ToolbarScreenBinding paramToolbarScreenBinding, int paramInt)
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
  
  /**
   * Field 0 is the loading-state LiveData registered in executeBindings; its bit 0x1 lies inside
   * 0xD and so updates both visibilities.
   */
  private boolean onVisibleChanged(LiveData<Boolean> paramLiveData, int paramInt)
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
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x8 passes the 0xD mask, so a full rebind re-reads the loading state and sets both
      // visibilities.
      this.dirtyFlags = 8L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState((WebViewViewModel) variable);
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
      return onToolbarChanged((ToolbarScreenBinding)paramObject, paramInt2);
    }
    return onVisibleChanged((LiveData)paramObject, paramInt2);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.toolbar.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public void setViewState(WebViewViewModel paramWebViewViewModel)
  {
    this.viewState = paramWebViewViewModel;
    synchronized (this)
    {
      // Bit 0x4 passes 0xD, so on the next pass the new state's LiveData is registered and
      // applied.
      this.dirtyFlags |= 0x4;
    }
    // Notifies under the view-state id.
    notifyPropertyChanged(BR.viewState);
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
    WebViewViewModel viewModel = this.viewState;
    long webViewHiddenDirty = l & 0xDL;
    int dividerVisibility = 0;
    int webViewVisibility;
    if (webViewHiddenDirty != 0L)
    {
      LiveData<Boolean> webViewHiddenData;
      if (viewModel != null) {
        webViewHiddenData = viewModel.getGetLoadingState();
      } else {
        webViewHiddenData = null;
      }
      // Registering in slot 0 routes changes to onVisibleChanged. With no view state, null drops
      // the old observer and the value unboxes to false.
      updateLiveDataRegistration(0, webViewHiddenData);
      boolean webViewHidden = ViewDataBinding.safeUnbox(webViewHiddenData != null ? webViewHiddenData.getValue() : null);
      if (webViewHiddenDirty != 0L) {
        l |= webViewHidden ? 160L : 80L;
      }
      // The divider is shown exactly while the web view is hidden
      dividerVisibility = webViewHidden ? 0 : 8;
      // Worked case: true gives the divider 0 (View.VISIBLE) and the web view 8 (View.GONE); false
      // or a missing value gives the reverse.
      webViewVisibility = webViewHidden ? 8 : 0;
    }
    else
    {
      webViewVisibility = 0;
    }
    // dividerVisibility starts at 0 but is used only here, under the same 0xD mask, so the branch
    // above has always set it.
    if ((l & 0xDL) != 0L)
    {
      this.divider.setVisibility(dividerVisibility);
      this.webView.setVisibility(webViewVisibility);
    }
    // Runs last so the toolbar's pending changes are applied in the same pass as this binding's.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
}
