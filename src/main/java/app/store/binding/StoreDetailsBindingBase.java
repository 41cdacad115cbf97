/*
 * Declares the view references and the view-model variable for the store-details binding. The
 * concrete binding passes the mapped views into the constructor, implements setViewModel, and
 * reads mViewModel during executeBindings.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import store.availability.map.StoreMapViewModel;

public abstract class StoreDetailsBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;

    /**
     * The binding of the included details layout. The concrete class forwards the view model, the
     * lifecycle owner and invalidations to it.
     */
    @NonNull
    public final IncludedStoreDetailsBinding storeDetailsInclude;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView hoursText;

    /**
     * The divider is mapped only by id and has no bound expression.
     */
    @NonNull
    public final View divider;

    // variables
    @Nullable
    protected StoreMapViewModel mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observer slots to allocate for the subclass's
     * registrations.
     */
    protected StoreDetailsBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatImageView icon
        , IncludedStoreDetailsBinding includedStoreDetails
        , MotionLayout motionLayout
        , NestedScrollView scrollView
        , AppCompatTextView nameText
        , AppCompatTextView statusText
        , AppCompatTextView hoursText
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.storeDetailsInclude = includedStoreDetails;
        this.motionLayout = motionLayout;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.statusText = statusText;
        this.hoursText = hoursText;
        this.divider = divider;
    }

    /**
     * The implementation stores the model, sets bit 0x8 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable StoreMapViewModel viewModel);
}
