/*
 * Binds a ConnectivityErrorViewModel to a connectivity error layout of a root and seven text
 * views. The text views get strings from the model, and two LiveData<Boolean> values from the
 * model set cancel and settings visibility and whether help is enabled. Setters and LiveData
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings then snapshots and clears
 * the bits and updates only the views whose bits are set. Bit 0x1 marks the offline LiveData, 0x2
 * the link LiveData, 0x4 a new view model and 0x8 a full rebind from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ViewIds;
import app.ui.binding4.ViewAdapters;
import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel;

public class ConnectivityErrorBinding2
  extends ConnectivityErrorBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The content and actions containers are found by view id rather than by binding tag, and they
   * fill slots 8 and 9 of the ten-slot array that mapBindings builds; slots 0 to 7 hold the tagged
   * root and text views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long dirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(ViewIds.connectivityErrorContent, 8);
    sViewsWithIds.put(ViewIds.connectivityErrorActions, 9);
  }
  
  public ConnectivityErrorBinding2(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 10, sIncludes, sViewsWithIds));
  }
  
  private ConnectivityErrorBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The literal 2 is the number of observed fields, matching the two LiveData registration slots
    // 0 and 1 used in executeBindings.
    super(paramDataBindingComponent, paramView, 2, (LinearLayout)paramArrayOfObject[8], (LinearLayout)paramArrayOfObject[9], (RelativeLayout)paramArrayOfObject[0], (AppCompatTextView)paramArrayOfObject[2], (AppCompatTextView)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[7], (AppCompatTextView)paramArrayOfObject[6], (AppCompatTextView)paramArrayOfObject[5], (AppCompatTextView)paramArrayOfObject[4], (AppCompatTextView)paramArrayOfObject[3]);
    this.errorLayout.setTag(null);
    this.descriptionText.setTag(null);
    this.headerText.setTag(null);
    this.cancelText.setTag(null);
    this.helpText.setTag(null);
    this.closeText.setTag(null);
    this.settingsText.setTag(null);
    this.retryText.setTag(null);
    // setRootTag records this binding on the root view, and invalidateAll schedules the first full
    // bind.
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Handles observable field 0, the LiveData from getOfflineVisible. Only the whole-value change
   * id marks bit 0x1, and returning true tells ViewDataBinding that a rebind is needed.
   */
  private boolean onFirstFlagChanged(MutableLiveData<Boolean> paramLiveData, int paramInt)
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
  
  /**
   * Handles field 1, the LiveData from getLinkEnabled; its bit 0x2 reaches only the settings
   * visibility update.
   */
  private boolean onSecondFlagChanged(MutableLiveData<Boolean> paramLiveData, int paramInt)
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
      // Assigning instead of OR-ing drops any pending bits without loss, because 0x8 lies inside
      // every mask in executeBindings and so re-reads everything.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller that this layout does not
        // declare it.
        if (BR.viewModel == variableId) {
            setViewModel((ConnectivityErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Field ids 0 and 1 go to the two LiveData handlers; any other id returns false and causes no
    // rebind.
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1) {
        return false;
      }
      return onSecondFlagChanged((MutableLiveData)paramObject, paramInt2);
    }
    return onFirstFlagChanged((MutableLiveData)paramObject, paramInt2);
  }
  
  @Override
  public void setViewModel(ConnectivityErrorViewModel paramConnectivityErrorViewModel)
  {
    this.viewModel = paramConnectivityErrorViewModel;
    synchronized (this)
    {
      // Bit 0x4 lies in masks 0xC, 0xD and 0xE, so a new model refreshes the texts and both
      // LiveData registrations.
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Reading and clearing the flags under the lock means a change that arrives during binding
      // sets fresh bits for the next pass instead of being lost.
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ConnectivityErrorViewModel model = this.viewModel;
    boolean linkEnabled = false;
    boolean helpEnabled;
    boolean cancelVisible;
    String settings;
    String description;
    String retry;
    String close;
    String header;
    String cancel;
    String help;
    // Worked case: a change from the link LiveData alone gives l = 0x2. That passes 0xF and 0xE
    // but not 0xC or 0xD, so only linkEnabled is re-read and only the settingsText visibility
    // changes.
    if ((0xFL & l) != 0L)
    {
      // With a null model the texts become null, and the 0xC block below still runs, so the seven
      // text views are cleared.
      if ((l & 0xCL) != 0L && model != null)
      {
        settings = model.getSettingsText();
        description = model.getDescriptionText();
        retry = model.getRetryText();
        close = model.getCloseText();
        header = model.getHeaderText();
        cancel = model.getCancelText();
        help = model.getHelpText();
      }
      else
      {
        settings = null;
        description = null;
        retry = null;
        close = null;
        header = null;
        cancel = null;
        help = null;
      }
      if ((l & 0xDL) != 0L)
      {
        LiveData helpEnabledData;
        if (model != null) {
          helpEnabledData = model.getOfflineVisible();
        } else {
          helpEnabledData = null;
        }
        // Passing null when there is no model drops the observer in slot 0. A null LiveData or a
        // null value unboxes to false, so helpText is disabled and cancelVisible is true.
        updateLiveDataRegistration(0, helpEnabledData);
        helpEnabled = ViewDataBinding.safeUnbox(helpEnabledData != null ? (Boolean)helpEnabledData.getValue() : null);
        // The cancel action is only shown while help is not available
        cancelVisible = !helpEnabled;
      }
      else
      {
        helpEnabled = false;
        cancelVisible = false;
      }
      if ((l & 0xEL) != 0L)
      {
        LiveData linkEnabledData;
        if (model != null) {
          linkEnabledData = model.getLinkEnabled();
        } else {
          linkEnabledData = null;
        }
        // The registration must use slot 1, matching field id 1 in onFieldChange, so that link
        // changes reach onSecondFlagChanged.
        updateLiveDataRegistration(1, linkEnabledData);
        linkEnabled = ViewDataBinding.safeUnbox(linkEnabledData != null ? (Boolean)linkEnabledData.getValue() : null);
      }
    }
    else
    {
      helpEnabled = false;
      cancelVisible = false;
      help = null;
      settings = null;
      retry = null;
      close = null;
      header = null;
      cancel = null;
      description = null;
    }
    if ((0xCL & l) != 0L)
    {
      TextViewBindingAdapter.setText(this.descriptionText, description);
      TextViewBindingAdapter.setText(this.headerText, header);
      TextViewBindingAdapter.setText(this.cancelText, cancel);
      TextViewBindingAdapter.setText(this.helpText, help);
      TextViewBindingAdapter.setText(this.closeText, close);
      TextViewBindingAdapter.setText(this.settingsText, settings);
      TextViewBindingAdapter.setText(this.retryText, retry);
    }
    if ((0xDL & l) != 0L)
    {
      ViewAdapters.applyVisibilityCondition(this.cancelText, cancelVisible, null);
      this.helpText.setEnabled(helpEnabled);
    }
    if ((l & 0xEL) != 0L) {
      ViewAdapters.applyVisibilityCondition(this.settingsText, linkEnabled, null);
    }
  }
}
