/*
 * Keeps references to a checkbox row's views: the checkbox, card, container and label. They are
 * captured once at construction, along with a model slot for subclasses to fill. The class holds
 * no binding logic, so subclasses decide how the model reaches the views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.CheckBoxModel;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final CardView cardView;
    public final LinearLayout container;
    public final AppCompatTextView label;

    protected CheckBoxModel checkBoxModel;

    protected CheckBoxItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox,
            CardView cardView, LinearLayout container, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.container = container;
        this.label = label;
    }
}
