/*
 * Wraps the item_star_text_link layout without binding expressions. Views are mapped into two
 * slots and the text view in slot 1 goes to the base constructor. Every override then reports no
 * pending work, accepts no variable and binds nothing.
 */
package corebinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.legalnotice.StartStarTextLinkBinding;

/**
 * Binding of item_star_text_link: the root (0) and the notice text (1); no binding expressions.
 */
public class ItemStarTextLinkBinding extends StartStarTextLinkBinding {

    public ItemStarTextLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemStarTextLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        this.legalNoticeText.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable is refused, whatever its id or type.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
