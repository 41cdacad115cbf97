/*
 * Exposes the animation view and its container from a progress layout, with no data variables to
 * set. The inflate methods create the layout through the data binding library. The three-argument
 * form passes the default binding component to the four-argument form, which returns the result
 * cast to this type.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.R;

/**
 * The abstract base class for the data binding generated version of this UI component.
 */
public abstract class LottieBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Both views are set once in the constructor; no bound value drives the animation, so callers
     * control it directly through this field.
     */
    @NonNull public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull public final android.widget.LinearLayout container;
    

    protected LottieBinding(Object bindingComponent, View root, int localFieldCount
        ,  com.airbnb.lottie.LottieAnimationView animationView
        ,  android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.container = container;
    }

    @NonNull
    public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is inflated from R.layout.view_non_flashing_progress.
        return (LottieBinding)ViewDataBinding.<LottieBinding>inflateInternal(inflater, R.layout.view_non_flashing_progress, root, attachToRoot, component);
    }
}
