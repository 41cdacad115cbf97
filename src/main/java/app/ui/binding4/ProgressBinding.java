package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_progress_databinding, the progress indicator that screens include: it
 * shows while loading or showProgress is true.
 */
public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull public final FrameLayout progressContainer;

    protected @Nullable Boolean loading;

    protected @Nullable Boolean showProgress;

    protected ProgressBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout progressContainer) {
        super(bindingComponent, root, localFieldCount);
        this.progressContainer = progressContainer;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setShowProgress(@Nullable Boolean showProgress);
}
