/*
 * Holds the typed views of the home screen layout for data binding: each bound view is a non-null
 * final field set once by the constructor, next to a nullable MainViewModel reference that
 * subclasses store through setViewModel. The constructor hands the binding component, root view
 * and observed-field count to ViewDataBinding before assigning the fields.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvevex.mobile.cake.NonFlashingProgressView;

import app.databinding.InfoBoxBinding;
import app.main.MainViewModel;

public abstract class HomeBinding extends ViewDataBinding {

    /**
     * Written only by subclasses through setViewModel; nothing in this class reads it.
     */
    protected MainViewModel mViewModel;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * A nested binding for an included layout rather than a view, so its pending work is handled
     * by the subclass.
     */
    @NonNull
    public final InfoBoxBinding infoBox;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NonFlashingProgressView nonFlashingProgress;

    @NonNull
    public final RelativeLayout rootLayout;

    protected HomeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final BottomNavigationView bottomNav, final CoordinatorLayout coordinatorLayout,
            final FrameLayout contentFrame, final FrameLayout overlayFrame, final InfoBoxBinding infoBox,
            final FrameLayout bannerFrame, final ProgressBar progressBar,
            final NonFlashingProgressView nonFlashingProgress, final RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.coordinatorLayout = coordinatorLayout;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.infoBox = infoBox;
        this.bannerFrame = bannerFrame;
        this.progressBar = progressBar;
        this.nonFlashingProgress = nonFlashingProgress;
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses decide whether storing a new model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable final MainViewModel viewModel);
}
