package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.product.model2.FenteRoSignet;

/**
 * Badge binding with an icon and a container. Implementations bind icon, background and text from
 * a FenteRoSignet.
 */
public abstract class AvailabilitySignetBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final LinearLayout container;
    protected FenteRoSignet signetInfo;

    protected AvailabilitySignetBinding(Object component, View root, int index, AppCompatImageView icon, LinearLayout container) {
        super(component, root, index);
        this.icon = icon;
        this.container = container;
    }

    public abstract void setSignetInfo(FenteRoSignet signetInfo);
}
