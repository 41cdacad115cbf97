/*
 * Exposes the tutorial screen's ViewPager, its IndicatorView, the title and action texts and the
 * surrounding layouts as final fields fixed at construction. Callers get an instance through
 * inflate, and the model passed to setViewModel is read back through getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.resources.ResourceIds;
import app.welcome.WelcomeViewModel;

import com.velvevex.eci.old.ui.views.IndicatorView;

/**
 * Abstract binding for the fragment_tutorial layout. It holds a WelcomeViewModel, and a
 * subclass supplies setViewModel.
 */
public abstract class ProductPageBinding extends ViewDataBinding {
    /**
     * Nothing in this class writes the field, so getViewModel returns null until a subclass stores
     * a model here.
     */
    protected WelcomeViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IndicatorView indicator;
    @NonNull
    public final ViewPager vpTutorial;

    protected ProductPageBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.Barrier barrier, androidx.appcompat.widget.AppCompatTextView actionText, androidx.appcompat.widget.AppCompatTextView titleText, LinearLayout contentLayout, ConstraintLayout rootLayout, IndicatorView indicator, ViewPager vpTutorial) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.actionText = actionText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.vpTutorial = vpTutorial;
    }

    public abstract void setViewModel(@Nullable WelcomeViewModel ViewModel);

    /**
     * Returns mViewModel as it stands: null before any model is stored.
     */
    @Nullable
    public WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProductPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is typed as Object and passed to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static ProductPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // fragment_tutorial must be a data binding layout whose binding has this type, or the
        // cast fails.
        return ViewDataBinding.<ProductPageBinding>inflateInternal(inflater, ResourceIds.ResourceIdsFirst.fragment_tutorial, root, attachToRoot, component);
    }

}
