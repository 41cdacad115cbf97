/*
 * Abstract binding for the home screen layout, holding its views as final fields. These include an
 * app bar with a collapsing toolbar inside a coordinator, two images, an infinite indicator with a
 * dots row and a ViewPager2, a tab layout with a ViewPager, a title and a divider. It also holds
 * two nested bindings, one for the toolbar and one for quick access buttons. Its only variable is
 * a StartViewModel header model, whose setter and binding pass a concrete subclass provides. The
 * static inflate methods create that subclass for layout resource home_screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvevex.eci.ui.common.infiniteimage.InfiniteIndicatorView;

import app.resources.ResourceIds;
import app.cart.hint.StartViewModel;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class HomeScreenBinding extends ViewDataBinding {
    /**
     * Final view fields are assigned once in the constructor from the views the data binding
     * runtime found, and never change afterwards.
     */
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final CollapsingToolbarLayout collapsingToolbar;

    public final ConstraintLayout constraintRoot;

    public final AppCompatImageView imageStart;
    public final AppCompatImageView imageEnd;

    public final InfiniteIndicatorView infiniteIndicator;
    public final LinearLayout dotsLayout;
    public final ViewPager2 viewPager;
    /**
     * Header model field readable by the concrete subclass; setHeaderModel is abstract, so how the
     * value is stored is left to that class.
     */
    protected StartViewModel headerModel;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final TabLayout tabLayout;
    public final ViewPager legacyPager;

    /**
     * Nested binding for an included layout; it has its own views and its own binding pass.
     */
    public final ToolbarScreenBinding toolbar;
    public final AppCompatTextView titleText;

    public final View divider;
    /**
     * Nested binding for the included quick access buttons layout.
     */
    public final QuickAccessButtonBinding includedBinding;
    /**
     * Only stores each argument. The caller must pass views in this exact order: swapping two
     * arguments of the same type would still compile but would bind the wrong views. For example,
     * this applies to imageStart and imageEnd, or to constraintRoot and contentLayout.
     */
    protected HomeScreenBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                AppBarLayout appBar,
                                CoordinatorLayout coordinator,
                                CollapsingToolbarLayout collapsingToolbar,
                                ConstraintLayout constraintRoot,
                                AppCompatImageView imageStart,
                                AppCompatImageView imageEnd,
                                InfiniteIndicatorView infiniteIndicator,
                                LinearLayout dotsLayout,
                                ViewPager2 viewPager,
                                ConstraintLayout contentLayout,
                                RelativeLayout headerLayout,
                                TabLayout tabLayout,
                                ViewPager legacyPager,
                                ToolbarScreenBinding toolbar,
                                AppCompatTextView titleText,
                                View divider,
                                QuickAccessButtonBinding includedBinding) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.collapsingToolbar = collapsingToolbar;

        this.constraintRoot = constraintRoot;

        this.imageStart = imageStart;
        this.imageEnd = imageEnd;

        this.infiniteIndicator = infiniteIndicator;
        this.dotsLayout = dotsLayout;
        this.viewPager = viewPager;

        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;

        this.tabLayout = tabLayout;
        this.legacyPager = legacyPager;

        this.toolbar = toolbar;
        this.titleText = titleText;

        this.divider = divider;
        this.includedBinding = includedBinding;
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates home_screen into root, attaching it only when attachToRoot is
        // true. The cast needs that layout's generated binding to extend this class.
        return (HomeScreenBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutRes.home_screen, root, attachToRoot, bindingComponent);
    }

    /**
     * The subclass stores the model and schedules a rebind so the header views reflect it.
     */
    public abstract void setHeaderModel(StartViewModel headerModel);
}
