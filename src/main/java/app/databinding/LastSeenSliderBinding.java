/*
 * Declares the views of the last-seen product slider layout and the slot for a
 * StartLastSeenProductSliderModel, and inflates LayoutIds.lastSeenSlider into a binding of this
 * type. The views are a Lottie animation, a content layout, an image, a header layout, a product
 * RecyclerView and two text views. A caller inflates through a static method and then hands the
 * model to setModel. Which views the model drives is decided by the subclass that implements
 * setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.eci.service.viewstatemodel.start.StartLastSeenProductSliderModel;

import resources.LayoutIds;

public abstract class LastSeenSliderBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    /**
     * Written by the subclass's setModel. It may be null.
     */
    protected StartLastSeenProductSliderModel mModel;

    /**
     * The last two arguments are both AppCompatTextView. A subclass that swaps them still
     * compiles, but the title view is then stored in the subtitle field and the other way round.
     */
    protected LastSeenSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, ConstraintLayout contentLayout,
            AppCompatImageView imageView, LinearLayout headerLayout, RecyclerView productList,
            AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.productList = productList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static LastSeenSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LastSeenSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while LayoutIds.lastSeenSlider maps to a subclass of this type.
        return (LastSeenSliderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.lastSeenSlider, root, attachToRoot, component);
    }

    public abstract void setModel(@Nullable StartLastSeenProductSliderModel model);
}
