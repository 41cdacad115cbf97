package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.preview.DownloadAllModel;

/**
 * Views of layout_toolbar_download_all_flyer (the download-all switch of the flyer overview),
 * under the name FlyerDetailBaseBinding holds it by; the flyer overview binds a DownloadAllModel.
 */
public abstract class RegionalizationHintBinding extends ViewDataBinding {
    public final SwitchCompat swDownloadAll;

    protected DownloadAllModel model;

    protected RegionalizationHintBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat swDownloadAll) {
        super(bindingComponent, root, localFieldCount);
        this.swDownloadAll = swDownloadAll;
    }

    public abstract void setModel(@Nullable DownloadAllModel model);

    @Nullable
    public DownloadAllModel getModel() {
        return model;
    }
}
