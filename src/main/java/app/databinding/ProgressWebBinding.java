/*
 * Binds a CheckoutViewModel to a layout holding a WebView, a NonFlashingProgressView and an
 * included toolbar binding. setWebViewModel, invalidateAll and the three observed sources (loading
 * LiveData, ObservableBoolean, toolbar) each mark bits in mDirtyFlags and cause a rebind.
 * executeBindings reads both loading sources and re-registers them so later changes return through
 * onFieldChange. It then shows the progress view when the LiveData is true or the
 * ObservableBoolean is false, and sets the web view's visibility from the ObservableBoolean. The
 * toolbar binding is invalidated, executed and given the lifecycle owner along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.checkout2.CheckoutViewModel;
import app.resources.BR;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;
import app.ui.resources.UiLayoutIds;

import com.velvevex.mobile.cake.NonFlashingProgressView;

public class ProgressWebBinding extends WebViewBinding2
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NonFlashingProgressView mboundView1;
    // Dirty bits: 1 loading LiveData, 2 toolbar, 4 loading state, 8 view model, 16 invalidate all
    private long mDirtyFlags = -1L;
    
    static 
    {
        // Four slots, matching mapBindings below. The root's include of view_toolbar lands in slot
        // 3, while slots 0 to 2 hold the container, the web view and the progress view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {
            "view_toolbar"
        }, new int[] {
            3
        }, new int[] {
            UiLayoutIds.viewToolbar
        });
        sViewsWithIds = null;
    }

    public ProgressWebBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ProgressWebBinding(DataBindingComponent bindingComponent, View view, Object aobj[])
    {
        // 3 is the number of observed local fields, matching the indexes in onFieldChange: 0
        // LiveData, 1 toolbar, 2 ObservableBoolean.
        super(bindingComponent, view, 3, (ConstraintLayout)aobj[0], (ToolbarScreenBinding)aobj[3], (WebView)aobj[1]);
        container.setTag(null);
        mboundView1 = (NonFlashingProgressView)aobj[2];
        mboundView1.setTag(null);
        setContainedBinding(toolbarScreen);
        webView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeToolbar(ToolbarScreenBinding toolbarscreenbinding, int i)
    {
        // Only BR.all marks the flag. Returning true makes ViewDataBinding schedule a rebind, and
        // false ignores the notice.
        if (i == BR.all)
        {
            synchronized (this) {
                mDirtyFlags = 2 | mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<Boolean> livedata, int i)
    {
        if (i == BR.all)
        {
            synchronized (this) {
                mDirtyFlags = 1 | mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeObservable(ObservableBoolean observableboolean, int i)
    {
        if (i == BR.all)
        {
            synchronized (this) {
                mDirtyFlags = 4 | mDirtyFlags;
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
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own bits are
        // clear.
        if (toolbarScreen.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Assigning 16 drops other pending bits. Nothing is lost, because both masks used in
            // executeBindings (29 and 28) include 16.
            mDirtyFlags = 16L;
        }
        toolbarScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch (i)
        {
        default:
            return false;

        case 0:
            return onChangeViewModelData((LiveData)obj, j);

        case 1:
            return onChangeToolbar((ToolbarScreenBinding)obj, j);

        case 2:
            return onChangeObservable((ObservableBoolean)obj, j);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleowner)
    {
        super.setLifecycleOwner(lifecycleowner);
        toolbarScreen.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public void setWebViewModel(CheckoutViewModel checkoutviewmodel)
    {
        mWebViewModel = checkoutviewmodel;
        synchronized (this) {
            // Bit 8 falls under both masks, so a new view model refreshes the progress view and
            // the web view visibility.
            mDirtyFlags = 8L | mDirtyFlags;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CheckoutViewModel checkoutviewmodel = mWebViewModel;
        // 29 is every bit except the toolbar's bit 2 (1+4+8+16). A toolbar-only change skips all
        // work here and reaches only executeBindingsOn below.
        long loadingDirty = l & 29L;
        boolean loading = false;
        boolean loadingValue;
        ObservableBoolean loadingState;
        boolean loadingStateValue;
        if (loadingDirty != 0L)
        {
            LiveData<Boolean> livedata;
            if (checkoutviewmodel != null)
            {
                livedata = checkoutviewmodel.getGetLoadingState();
            } else
            {
                livedata = null;
            }
            // Registering slot 0 with a null LiveData drops the previous observation. safeUnbox
            // turns a missing or null value into false.
            updateLiveDataRegistration(0, livedata);
            loadingValue = ViewDataBinding.safeUnbox(livedata != null ? livedata.getValue() : null);
            if (loadingDirty != 0L)
            {
                // Records the LiveData result in the local copy l only, as bit 64 for true or bit
                // 32 for false. Bit 32 later decides whether the ObservableBoolean must be read.
                if (loadingValue)
                {
                    l |= 64L;
                } else
                {
                    l |= 32L;
                }
            }
            // 28 covers bits 4, 8 and 16, meaning the ObservableBoolean or the view model changed.
            // When only bit 1 is set, this read is skipped here.
            if ((l & 28L) != 0L)
            {
                if (checkoutviewmodel != null)
                {
                    loadingState = checkoutviewmodel.getLoadingState2();
                } else
                {
                    loadingState = null;
                }
                updateRegistration(2, loadingState);
                if (loadingState != null)
                {
                    loadingStateValue = loadingState.get();
                } else
                {
                    loadingStateValue = false;
                }
            } else
            {
                loadingStateValue = false;
                loadingState = null;
            }
        } else
        {
            loadingValue = false;
            loadingStateValue = false;
            loadingState = null;
        }
        boolean notLoadingState;
        // The ObservableBoolean matters to the progress view only when the LiveData is false, so
        // it is fetched again here. This also covers a pass with only bit 1 set, which skipped the
        // read above.
        if ((32L & l) != 0L)
        {
            if (checkoutviewmodel != null)
            {
                loadingState = checkoutviewmodel.getLoadingState2();
            }
            updateRegistration(2, loadingState);
            if (loadingState != null)
            {
                loadingStateValue = loadingState.get();
            }
            notLoadingState = !loadingStateValue;
        } else
        {
            notLoadingState = false;
        }
        long progressDirty = 29L & l;
        if (progressDirty != 0L)
        {
            // loading is LiveData or not ObservableBoolean. LiveData true gives true. LiveData
            // false gives false when the ObservableBoolean is true, and true when it is false.
            loading = loadingValue ? true : notLoadingState;
        }
        if (progressDirty != 0L)
        {
            mboundView1.setLoading(loading);
        }
        if ((l & 28L) != 0L)
        {
            // Runs only under mask 28, because the web view depends on the ObservableBoolean and
            // not on the LiveData.
            ViewAdapters.applyVisibilityCondition(webView, loadingStateValue, null);
        }
        // Runs on every pass, so pending toolbar work is applied even when none of this binding's
        // bits were set.
        ViewDataBinding.executeBindingsOn(toolbarScreen);
    }
}
