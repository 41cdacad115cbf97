/*
 * Abstract data-binding holder for a quick-access button. It keeps the button's ConstraintLayout
 * and icon view, plus the QuickAccessButtonModel passed to the abstract setButtonModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.start.QuickAccessButtonModel;

public abstract class QuickAccessButtonBinding extends ViewDataBinding {

    protected QuickAccessButtonModel buttonModel;

    public final ConstraintLayout buttonLayout;

    public final AppCompatImageView buttonIcon;

    /**
     * Stores the two views as passed and forwards localFieldCount to ViewDataBinding.
     */
    protected QuickAccessButtonBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout buttonLayout, AppCompatImageView buttonIcon)
    {
        super(bindingComponent, root, localFieldCount);

        this.buttonLayout = buttonLayout;
        this.buttonIcon = buttonIcon;
    }

    public abstract void setButtonModel(QuickAccessButtonModel buttonModel);

}
