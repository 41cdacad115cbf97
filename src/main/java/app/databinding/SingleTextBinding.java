/*
 * Abstract binding that holds one text view, label, and a protected text string for subclasses to
 * bind into it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final AppCompatTextView label;

    protected String text;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
