/*
 * Abstract binding for a sort-filter row made of an icon, an SVG rating bar, a label and a divider
 * under a ConstraintLayout root. Three @Bindable inputs, a SortFilter, a rating-visibility Boolean
 * and a Float rating, are set through abstract setters that a concrete subclass implements.
 * inflate uses Layouts.layoutRatingSortFilter through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.core.common.extensions.SvgRatingBarExtension;
import com.velvevex.mobile.model.remote.search.SortFilter;

import resources.Layouts;

public abstract class RatingSortFilterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final SvgRatingBarExtension ratingBar;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final View divider;
    /**
     * All three are boxed and nullable. The subclass unboxes the Boolean and Float with safeUnbox,
     * so null acts as false and 0.
     */
    @Bindable
    protected SortFilter mSortFilter;
    @Bindable
    protected Boolean mRatingVisible;
    @Bindable
    protected Float mRating;

    /**
     * Keeps the views supplied by the subclass in public final fields.
     */
    protected RatingSortFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, AppCompatImageView iconView, SvgRatingBarExtension ratingBar,
        AppCompatTextView labelView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.labelView = labelView;
        this.divider = divider;
    }

    /**
     * Non-deprecated entry point that passes DataBindingUtil's default component to the overload
     * below.
     */
    public static RatingSortFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static RatingSortFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RatingSortFilterBinding)ViewDataBinding.<RatingSortFilterBinding>inflateInternal(inflater, Layouts.layoutRatingSortFilter, root, attachToRoot, component);
    }

    /**
     * Each setter stores its value and schedules a rebind in the subclass.
     */
    public abstract void setSortFilter(@Nullable SortFilter SortFilter);

    public abstract void setRatingVisible(@Nullable Boolean RatingVisible);

    public abstract void setRating(@Nullable Float Rating);
}
