/*
 * Abstract binding that holds a LinearLayout container with a title text view and a value text
 * view. Its two static inflate methods inflate R.layout.view_empty_filter and return the result
 * cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class LinearTextBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    /**
     * Only stores the three view references; this class declares no variables or setters to bind.
     */
    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , AppCompatTextView titleText
        , AppCompatTextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    /**
     * Passes DataBindingUtil's default component to the deprecated four-argument overload, which
     * does the actual inflation.
     */
    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts whatever inflateInternal returns for R.layout.view_empty_filter; a mismatch throws
     * ClassCastException.
     */
    @Deprecated
    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((LinearTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_empty_filter, root, attachToRoot, component));
    }
}
