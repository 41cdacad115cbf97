/*
 * Concrete ProductPageBinding for a welcome pager screen that drives an action text, a title text
 * and a page indicator from a WelcomeViewModel. Dirty bits: 1 for the isLastPage LiveData (slot
 * 0), 2 for the getActionText field (slot 1), 4 for the getTitleText field (slot 2), 8 for the
 * view model and 16 for full invalidation. executeBindings reruns only the sections whose masks
 * meet the snapshot. On the last page the title and indicator are hidden and the action text uses
 * a different start margin. Two cached click listeners forward taps on the texts to the model.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.resources.BR;
import app.resources.DimenRes;
import app.resources.ViewIds;
import app.ui.binding4.ViewAdapters;
import app.welcome.WelcomeViewModel;

import com.velvevex.eci.old.ui.views.IndicatorView;

public class IndicatorBinding extends ProductPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts fully dirty; the constructor's invalidateAll then replaces this with 16.
     */
    private long mDirtyFlags = -1L;
    /**
     * Cached across binding passes so the same listener instance is reused and only its model is
     * swapped.
     */
    private PrimaryClickListener mBindingOnClick;
    private SecondaryClickListener mPagerListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.viewPager, 4);
        sparseIntArray.put(ViewIds.barrier, 5);
        sparseIntArray.put(ViewIds.linearLayout, 6);
    }

    public IndicatorBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 (getTitleText) marks bit 4 on a whole-field change; other field ids return false.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (getActionText) marks bit 2 on a whole-field change.
     */
    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (isLastPage) marks bit 1 on a whole-value change.
     */
    private boolean onVisibleChanged(LiveData<Boolean> visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is included in every section mask (25, 26, 24, 28), so everything is recomputed.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.viewModel is accepted; the cast throws ClassCastException for any other type.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int fieldId) {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return false;
                }
                return onTitleChanged((ObservableField) o, fieldId);
            }
            return onSubtitleChanged((ObservableField) o, fieldId);
        }
        return onVisibleChanged((LiveData) o, fieldId);
    }

    @Override
    public void setViewModel(WelcomeViewModel welcomeViewModel) {
        // The model is stored before bit 8 is set so the next pass sees it.
        mViewModel = welcomeViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean visible = false;
        String subtitleValue;
        float startMargin = 0.0f;
        PrimaryClickListener primaryClickListener;
        SecondaryClickListener secondaryClickListener;
        String actionValue;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WelcomeViewModel welcomeViewModel = mViewModel;
        // 31 is any of the five bits.
        if ((dirtyFlags & 31) != 0) {
            // 25 is bits 1, 8 and 16: last-page state is recomputed when it changed, the model
            // changed or everything is rebound.
            long lastPageFlags = dirtyFlags & 25;
            if (lastPageFlags != 0) {
                LiveData<Boolean> isLastPage;
                if (welcomeViewModel != null) {
                    isLastPage = welcomeViewModel.isLastPage();
                } else {
                    isLastPage = null;
                }
                updateLiveDataRegistration(0, isLastPage);
                // A missing model or value unboxes to false, which is treated as not the last
                // page: title and indicator visible, default margin.
                boolean isValid = ViewDataBinding.safeUnbox(isLastPage != null ? isLastPage.getValue() : null);
                if (lastPageFlags != 0) {
                    dirtyFlags |= isValid ? 64L : 32L;
                }
                boolean notLastPage = !isValid;
                Resources resources;
                int res;
                if (isValid) {
                    resources = actionText.getResources();
                    res = DimenRes.marginLastPage;
                } else {
                    resources = actionText.getResources();
                    res = DimenRes.marginDefault;
                }
                // getDimension returns pixels as a float; example: last page true picks
                // marginLastPage and hides the title and indicator.
                startMargin = resources.getDimension(res);
                visible = ViewDataBinding.safeUnbox(notLastPage);
            }
            // 26 is bits 2, 8 and 16; registering null with no model stops observing slot 1.
            if ((dirtyFlags & 26) != 0) {
                ObservableField<String> value;
                if (welcomeViewModel != null) {
                    value = welcomeViewModel.getActionText();
                } else {
                    value = null;
                }
                updateRegistration(1, value);
                actionValue = value != null ? value.get() : null;
            } else {
                actionValue = null;
            }
            // 24 is bits 8 and 16: listeners change only with the model, and with a null model
            // both become null, which removes the click handlers.
            if ((dirtyFlags & 24) != 0 && welcomeViewModel != null) {
                PrimaryClickListener primaryListener = mBindingOnClick;
                if (primaryListener == null) {
                    primaryListener = new PrimaryClickListener();
                    mBindingOnClick = primaryListener;
                }
                // setModel returns the listener itself because the model is known to be non-null
                // here.
                primaryClickListener = primaryListener.setModel(welcomeViewModel);
                SecondaryClickListener secondaryListener = mPagerListener;
                if (secondaryListener == null) {
                    secondaryListener = new SecondaryClickListener();
                    mPagerListener = secondaryListener;
                }
                secondaryClickListener = secondaryListener.setModel(welcomeViewModel);
            } else {
                primaryClickListener = null;
                secondaryClickListener = null;
            }
            // 28 is bits 4, 8 and 16; the title field's value goes into subtitleValue and is
            // applied to titleText.
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> value;
                if (welcomeViewModel != null) {
                    value = welcomeViewModel.getTitleText();
                } else {
                    value = null;
                }
                updateRegistration(2, value);
                subtitleValue = value != null ? value.get() : null;
            } else {
                subtitleValue = null;
            }
        } else {
            actionValue = null;
            subtitleValue = null;
            primaryClickListener = null;
            secondaryClickListener = null;
        }
        // Start margin and visibility depend on whether the last page is shown.
        if ((25 & dirtyFlags) != 0) {
            ViewAdapters.applyStartMargin(this.actionText, startMargin);
            ViewAdapters.applyVisibilityCondition(this.titleText, visible, null);
            ViewAdapters.applyVisibilityCondition(this.indicator, visible, null);
        }
        if ((dirtyFlags & 24) != 0) {
            // Taps on actionText call onSecondActionClick, and taps on titleText call
            // onFirstActionClick.
            actionText.setOnClickListener(secondaryClickListener);
            titleText.setOnClickListener(primaryClickListener);
        }
        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionValue);
        }
        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitleValue);
        }
    }

    private IndicatorBinding(DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount 3 matches the three observed slots; views are taken from the mapped
        // array, with indices 4 to 6 being the id-only views.
        super(component, view, 3, (Barrier) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (IndicatorView) bindings[1], (ViewPager) bindings[4]);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.indicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Forwards clicks to the model's onFirstActionClick; setModel returns null for a null model so
     * the view gets no listener rather than one with no target.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private WelcomeViewModel model;

        public PrimaryClickListener setModel(WelcomeViewModel viewModel) {
            model = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            model.onFirstActionClick(v);
        }
    }

    /**
     * Forwards clicks to the model's onSecondActionClick; null handling in setModel matches the
     * primary listener.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private WelcomeViewModel model;

        public SecondaryClickListener setModel(WelcomeViewModel viewModel) {
            model = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            model.onSecondActionClick(v);
        }
    }
}
