/*
 * Abstract base for a one-label binding: it keeps the label view plus the enabled flag, selected
 * flag and text that a concrete subclass reads when it rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BooleanTextBinding extends ViewDataBinding {

    protected Boolean enabledFlag;

    protected Boolean selectedFlag;

    protected String labelText;

    public final AppCompatTextView label;

    protected BooleanTextBinding(
            Object component,
            View root,
            int localFieldCount,
            AppCompatTextView label) {
        super(component, root, localFieldCount);
        this.label = label;
    }

}
