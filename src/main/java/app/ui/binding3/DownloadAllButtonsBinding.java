package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.preview.RegionalizationModel;

/**
 * Views of layout_toolbar_regionalization_hint (the choose-a-store hint of the flyer overview),
 * under the name FlyerDetailBaseBinding holds it by; the flyer overview binds a RegionalizationModel.
 */
public abstract class DownloadAllButtonsBinding extends ViewDataBinding {
    public final ConstraintLayout clRegionalizationHint;

    protected RegionalizationModel model;

    protected DownloadAllButtonsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRegionalizationHint) {
        super(bindingComponent, root, localFieldCount);
        this.clRegionalizationHint = clRegionalizationHint;
    }

    public abstract void setModel(@Nullable RegionalizationModel model);

    @Nullable
    public RegionalizationModel getModel() {
        return model;
    }
}
