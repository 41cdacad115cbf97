/*
 * Abstract binding for a size-fit row with an image, a title and a value text. It carries two
 * variables, a SizeFitModel and a click listener, whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel;

public abstract class SizeFitBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView valueText;

    /**
     * Variable fields kept protected so the concrete subclass can read them during its binding
     * pass.
     */
    protected SizeFitModel sizeFitModel;

    protected View.OnClickListener clickListener;

    protected SizeFitBinding2(Object bindingComponent, View root, int localFieldCount,
                              ConstraintLayout rootLayout,
                              AppCompatImageView image,
                              AppCompatTextView title,
                              AppCompatTextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.image = image;
        this.title = title;
        this.valueText = valueText;
    }

    public abstract void setSizeFitModel(SizeFitModel sizeFitModel);

    /**
     * Takes a plain View.OnClickListener, so any listener implementation can be passed in.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
