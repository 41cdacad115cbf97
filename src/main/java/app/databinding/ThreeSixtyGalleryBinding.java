/*
 * Abstract base binding for the layout_three_sixty_gallery layout. It exposes a Lottie animation
 * view, the root and controls layouts and four image buttons as final fields, and stores a
 * ThreeSixtyGalleryViewModel. A concrete subclass binds that view model through setViewModel, and
 * getViewModel returns it. Instances are created through the static inflate overloads, which call
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.eci.ui.product.detail.gallery.viewmodel.ThreeSixtyGalleryViewModel;

public abstract class ThreeSixtyGalleryBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView firstButton;
    @NonNull
    public final AppCompatImageView secondButton;
    @NonNull
    public final AppCompatImageView thirdButton;
    @NonNull
    public final AppCompatImageView fourthButton;
    @NonNull
    public final ConstraintLayout controlsLayout;
    /**
     * Backing field for the view model, written by the subclass setter and returned by
     * getViewModel.
     */
    @Bindable
    protected ThreeSixtyGalleryViewModel viewModel;

    protected ThreeSixtyGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, ConstraintLayout rootLayout,
            AppCompatImageView firstButton, AppCompatImageView secondButton,
            AppCompatImageView thirdButton, AppCompatImageView fourthButton,
            ConstraintLayout controlsLayout) {
        // Stores the references resolved by the subclass; _localFieldCount is the number of
        // observables it may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.controlsLayout = controlsLayout;
    }

    /**
     * Null is allowed and unbinds the view model.
     */
    public abstract void setViewModel(@Nullable ThreeSixtyGalleryViewModel viewModel);

    @Nullable
    public ThreeSixtyGalleryViewModel getViewModel() {
        return viewModel;
    }

    public static ThreeSixtyGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThreeSixtyGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup viewGroup, boolean attachToParent,
                                                   @Nullable Object bindingComponent) {
        // Inflates layout_three_sixty_gallery and casts the result to this binding type.
        return ViewDataBinding.<ThreeSixtyGalleryBinding>inflateInternal(inflater, ResourceIds.LayoutRes.layout_three_sixty_gallery, viewGroup, attachToParent, bindingComponent);
    }
}
