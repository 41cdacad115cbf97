/*
 * Declares the view references and the bindable checked value for a checkable list item, which a
 * concrete subclass turns into view updates. The constructor only stores the views it is handed,
 * and setChecked is the one abstract entry point for changing the state.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public final FrameLayout checkableFrame;

    public final ConstraintLayout checkableRoot;

    public final LinearLayout checkableLayoutContent;

    public final AppCompatTextView checkableTitle;

    public final View checkedIndicator;

    /**
     * Holds the last value passed to setChecked and may be null; the implementing class unboxes
     * null to false, so null behaves like not checked.
     */
    protected Boolean checked;

    protected CheckableItemBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatTextView appCompatTextView, View view2) {
        super(obj, view, localFieldCount);
        this.checkableFrame = frameLayout;
        this.checkableRoot = constraintLayout;
        this.checkableLayoutContent = linearLayout;
        this.checkableTitle = appCompatTextView;
        this.checkedIndicator = view2;
    }

    public abstract void setChecked(Boolean bool);
}
