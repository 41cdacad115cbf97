/*
 * Abstract binding for the section title layout. It holds the root, the text view and the text
 * variable; TitleTextBinding implements setText for it. The two inflate methods inflate
 * LayoutIds.sectionTitle, and the shorter one uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * generated binding for a text item
 */
public abstract class SectionTitleBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView textView;

    /**
     * Current text. The concrete setText stores it here before requesting a rebind.
     */
    protected String text;

    protected SectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.textView = textView;
    }
    public abstract void setText(String Text);

    /**
     * attachToRoot has the usual LayoutInflater meaning: when true the inflated layout is added to
     * root.
     */
    public static SectionTitleBinding inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casting the result throws ClassCastException if the layout is bound to a class outside this
     * hierarchy.
     */
    @Deprecated
    public static SectionTitleBinding inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SectionTitleBinding)inflateInternal(inflater, LayoutIds.sectionTitle, root, attachToRoot, component);
    }
}
