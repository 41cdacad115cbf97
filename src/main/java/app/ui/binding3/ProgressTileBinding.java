/*
 * Declares the view references and two bindable inputs, a spacing flag and a download model, for a
 * download progress tile; a subclass reads the inputs and writes these views. The constructor only
 * stores the views it receives.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerDetailDownloadModel;

public abstract class ProgressTileBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public final FrameLayout progressFrame;

    public final AppCompatImageView downloadedIcon;

    public final AppCompatImageView downloadIcon;

    public final AppCompatImageView pauseIcon;

    public final AppCompatImageView resumeIcon;

    public final AppCompatTextView downloadText;

    public final View progressTrack;

    /**
     * Unboxed in the subclass with null counting as false, which picks the narrow icon spacing.
     */
    protected Boolean wideSpacing;

    /**
     * Supplies the observable state, text resource, progress and file size that the tile shows;
     * when it is null, the subclass uses false for every state flag and 0 for every value.
     */
    protected FlyerDetailDownloadModel model;

    protected ProgressTileBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatTextView appCompatTextView, View view2) {
        super(obj, view, localFieldCount);
        this.root = constraintLayout;
        this.progressFrame = frameLayout;
        this.downloadedIcon = appCompatImageView;
        this.downloadIcon = appCompatImageView2;
        this.pauseIcon = appCompatImageView3;
        this.resumeIcon = appCompatImageView4;
        this.downloadText = appCompatTextView;
        this.progressTrack = view2;
    }
}
