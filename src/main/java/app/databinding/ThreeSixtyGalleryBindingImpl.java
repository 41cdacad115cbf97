/*
 * Binds a ThreeSixtyGalleryViewModel to an animation view and a row of image buttons. The view
 * model's getReady and getPlaying LiveData are observed as local fields 0 and 1, and their changes
 * raise bits 0x1 and 0x2. setViewModel raises 0x4 and invalidateAll raises 0x8. executeBindings
 * recomputes the first group of views (animation visibility, button enablement and alpha) when 0xd
 * is hit, and the third button's icon when 0xe is hit. The LiveData updates reach the binding only
 * while a lifecycle owner is set on it.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources.ResourceIds;
import bindingadapters.DrawableBindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.eci.ui.product.detail.gallery.viewmodel.ThreeSixtyGalleryViewModel;

public class ThreeSixtyGalleryBindingImpl extends ThreeSixtyGalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 keeps the binding pending until the first pass; the constructor narrows it to
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public ThreeSixtyGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((ThreeSixtyGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the getReady LiveData and field 1 the getPlaying LiveData, matching the ids
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingObservable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEnabledObservable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingObservable(androidx.lifecycle.MutableLiveData<Boolean> loadingObservable, int fieldId) {
        // Only a change reported for all properties dirties the view; any other field id returns
        // false.
        if (fieldId == ResourceIds.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledObservable(androidx.lifecycle.MutableLiveData<Boolean> enabledObservable, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ThreeSixtyGalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The view model bit is part of both masks 0xd and 0xe, so a new view model refreshes
            // every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ResourceIds.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThreeSixtyGalleryViewModel viewModel = this.viewModel;
        LiveData<Boolean> loadingObservable = null;
        LiveData<Boolean> enabledObservable = null;
        Drawable thirdButtonDrawableDraw = null;
        boolean loadingViewModelgetValue = false;
        int animationViewVisibility = 0;
        boolean controlsLayoutViewClickable = false;
        float buttonAlpha = 0.0f;
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd combines invalidation, a new view model and a getReady change.
            if ((dirtyFlags & 0xdL) != 0L) {
                loadingObservable = viewModel != null ? viewModel.getReady() : null;
                // Re-registering on each pass moves the observer to the current view model's
                // LiveData.
                this.updateLiveDataRegistration(0, loadingObservable);
                // A missing view model or an empty LiveData unboxes to false.
                loadingViewModelgetValue = ViewDataBinding.safeUnbox(loadingObservable!= null ? loadingObservable.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= loadingViewModelgetValue ? 0xa80L : 0x540L;
                }
                // When getReady holds true, the animation is visible (0), and the three buttons
                // are neither clickable nor focusable and are dimmed to alpha 0.5. When it holds
                // false, the animation is gone (8) and the buttons are enabled at alpha 1.0.
                controlsLayoutViewClickable = !loadingViewModelgetValue;
                animationViewVisibility = loadingViewModelgetValue ? 0 : 8;
                buttonAlpha = loadingViewModelgetValue ? 0.5f : 1.0f;
            }
            // 0xe combines invalidation, a new view model and a getPlaying change.
            if ((dirtyFlags & 0xeL) != 0L) {
                enabledObservable = viewModel != null ? viewModel.getPlaying() : null;
                this.updateLiveDataRegistration(1, enabledObservable);
                final boolean enabledViewModelgetValue = ViewDataBinding.safeUnbox(enabledObservable != null ? enabledObservable.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= enabledViewModelgetValue ? 0x20L : 0x10L;
                }
                // getPlaying true selects iconPause, otherwise iconPlay; the drawable is resolved
                // with the third button's context.
                final int thirdButtonDrawable = enabledViewModelgetValue ? ResourceIds.DrawableRes.iconPause : ResourceIds.DrawableRes.iconPlay;
                if (enabledViewModelgetValue) {
                    Context thirdButton = this.thirdButton.getContext();
                    thirdButtonDrawableDraw = androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdButton, thirdButtonDrawable);
                } else {
                    Context thirdButton = this.thirdButton.getContext();
                    thirdButtonDrawableDraw = androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdButton, thirdButtonDrawable);
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.animationView.setVisibility(animationViewVisibility);
            // Only the first three buttons are updated; fourthButton is not touched by this
            // binding.
            this.firstButton.setClickable(controlsLayoutViewClickable);
            this.firstButton.setFocusable(controlsLayoutViewClickable);
            this.secondButton.setClickable(controlsLayoutViewClickable);
            this.secondButton.setFocusable(controlsLayoutViewClickable);
            this.thirdButton.setClickable(controlsLayoutViewClickable);
            this.thirdButton.setFocusable(controlsLayoutViewClickable);
            // View.setAlpha exists from API 11, so alpha is applied only when the build SDK
            // reaches that level.
            if (getBuildSdkInt() >= 11) {
                this.firstButton.setAlpha(buttonAlpha);
                this.secondButton.setAlpha(buttonAlpha);
                this.thirdButton.setAlpha(buttonAlpha);
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // The play or pause icon is applied as the third button's background.
            DrawableBindingAdapters.setBackground(this.thirdButton, thirdButtonDrawableDraw);
        }
    }

    private ThreeSixtyGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the two LiveData observers. The slot order is not the
        // order of the base parameters: second button is slot 4, third is slot 3.
        super(bindingComponent, root, 2 , (LottieAnimationView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[6]);
        this.animationView.setTag(null);
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass binds every view.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fourthButton and controlsLayout are found by id and fill slots 5 and 6, so their tags
        // are not cleared in the constructor.
        sViewsWithIds.put(ResourceIds.ViewIds.fourthButton, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.controlsLayout, 6);
    }
}
