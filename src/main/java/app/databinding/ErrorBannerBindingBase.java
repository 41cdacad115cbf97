/*
 * Declares the container, title and subtitle views shared by error-banner bindings. A subclass
 * supplies the three abstract setters, which take title, subtitle and icon resource ids.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorBannerBindingBase extends ViewDataBinding {
    /**
     * The resource-id fields are protected, so a subclass's setters and binding code can read and
     * write them directly.
     */
    protected int mTitleRes;
    protected int mSubtitleRes;
    protected int mIconRes;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    protected ErrorBannerBindingBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitleRes(@Nullable int TitleRes);

    public abstract void setSubtitleRes(@Nullable int SubtitleRes);

    public abstract void setIconRes(@Nullable int IconRes);
}
