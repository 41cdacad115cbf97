/*
 * Abstract binding for an image gallery layout with a label over a zoomable view pager. It keeps
 * an int visibility state for a subclass to apply and offers inflate helpers for
 * layout_image_gallery.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.velvevex.mobile.cake.viewpager.ZoomViewPager;

public abstract class ZoomPagerBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView label;
    public final ZoomViewPager pager;

    /**
     * Holds a View visibility constant. As an int field it starts at 0, which is View.VISIBLE.
     */
    protected int mVisibility;

    protected ZoomPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatTextView label, ZoomViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);        this.root = root;
        this.label = label;
        this.pager = pager;
    }

    public abstract void setVisibilityState(int visibilityState);

    /**
     * Uses the default component from DataBindingUtil, which is null unless one has been set.
     */
    public static ZoomPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ZoomPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_image_gallery, root, attachToRoot, component);
    }
}
