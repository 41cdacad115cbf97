/*
 * Abstract data binding for a badge that exposes the root layout, an icon and a label as public
 * fields, and keeps the badge count for a subclass to render when setBadgeCount is called.
 */
package app.ui.binding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    /**
     * Holds the last value passed to setBadgeCount, which may be null.
     */
    protected Integer mBadgeCount;

    protected BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatImageView icon, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setBadgeCount(Integer badgeCount);
}
