/*
 * Turns a download model's observable state, progress, text resource and file size, plus a
 * wide-spacing flag, into status-icon and progress-frame visibility, the progress bar value, the
 * size text and the tile padding. Each observable is registered at its own slot (state 0, text 1,
 * progress 2, size 3), and onFieldChange maps slot changes to dirty bits 1, 2, 4 and 8.
 * executeBindings snapshots and clears the bits, re-reads only the groups whose bits are set and
 * writes only those views. invalidateAll sets 0x40, which every mask includes.
 */
package app.ui.binding3;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerDetailDownloadModel;
import app.ui.binding4.ViewAdapters;
import filesize.FileSizeFormatter;
import flyer.DownloadState;
import overview.BR;
import overview.DimenIds;
import overview.ViewIds;

public class ProgressTileBindingImpl extends ProgressTileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the progress_bar id to slot 8 of the array mapBindings fills; the constructor passes
     * slot 8 as progressTrack and keeps slot 3 as the ProgressBar.
     */
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;

    /**
     * Receives the progress value whenever the progress bit or full invalidation is dirty.
     */
    private final ProgressBar progressBar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.progress_bar, 8);
    }

    public ProgressTileBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange helper reacts only to BR.all, sets its source's bit under the lock and returns
     * true so a rebind is scheduled.
     */
    private boolean onChangeFileSize(ObservableLong fileSize, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeState(ObservableField<DownloadState> observableField, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTextResource(ObservableInt textResource, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; the raw
        // ObservableField cast is unchecked, hence the suppression.
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField) object, fieldId);
            case 1:
                return onChangeTextResource((ObservableInt) object, fieldId);
            case 2:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 3:
                return onChangeFileSize((ObservableLong) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FlyerDetailDownloadModel flyerDetailDownloadModel = this.model;
        Boolean bool = this.wideSpacing;
        boolean paused;
        boolean downloaded;
        boolean readyToDownload;
        boolean downloading;
        int textResourceValue;
        long fileSizeValue;
        int progressValue;
        // 0x5f covers the four observable bits, 0x10 and full invalidation; inside, each
        // observable group is re-read and re-registered only when one of its own bits is set.
        if ((0x5fL & dirtyFlags) != 0L) {
            long stateDirty = dirtyFlags & 0x51L;
            if (stateDirty != 0L) {
                // Registering slot 0 on each pass keeps the listener on the current model's state
                // field. Each flag compares by identity with one DownloadState constant, so at
                // most one is true, and a null model or state leaves all four false.
                ObservableField<DownloadState> state = flyerDetailDownloadModel != null ? flyerDetailDownloadModel.getState() : null;
                updateRegistration(0, state);
                DownloadState downloadState = state != null ? state.get() : null;
                paused = downloadState == DownloadState.DOWNLOAD_PAUSED;
                downloaded = downloadState == DownloadState.DOWNLOADED;
                readyToDownload = downloadState == DownloadState.READY_TO_DOWNLOAD;
                downloading = downloadState == DownloadState.IS_DOWNLOADING;
                if (stateDirty != 0L) {
                    dirtyFlags |= downloading ? 1024L : 512L;
                }
            } else {
                readyToDownload = false;
                downloading = false;
                paused = false;
                downloaded = false;
            }
            // Text resource and file size share a mask because bindSizeText needs both; a change
            // to either re-reads and re-registers both slots, and null gives 0.
            if ((dirtyFlags & 0x5aL) != 0L) {
                ObservableInt textResource;
                ObservableLong fileSize;
                if (flyerDetailDownloadModel != null) {
                    textResource = flyerDetailDownloadModel.getTextResource();
                    fileSize = flyerDetailDownloadModel.getFileSize();
                } else {
                    textResource = null;
                    fileSize = null;
                }
                updateRegistration(1, textResource);
                updateRegistration(3, fileSize);
                textResourceValue = textResource != null ? textResource.get() : 0;
                fileSizeValue = fileSize != null ? fileSize.get() : 0L;
            } else {
                fileSizeValue = 0L;
                textResourceValue = 0;
            }
            // Progress is read on its own, so a progress tick does not touch the icons or the
            // text.
            if ((dirtyFlags & 0x54L) != 0L) {
                ObservableInt progress = flyerDetailDownloadModel != null ? flyerDetailDownloadModel.getProgress() : null;
                updateRegistration(2, progress);
                if (progress != null) {
                    progressValue = progress.get();
                } else {
                    progressValue = 0;
                }
            } else {
                progressValue = 0;
            }
        } else {
            fileSizeValue = 0L;
            progressValue = 0;
            textResourceValue = 0;
            readyToDownload = false;
            downloading = false;
            paused = false;
            downloaded = false;
        }
        long spacingDirty = dirtyFlags & 0x60L;
        float spacing;
        if (spacingDirty != 0L) {
            // A null wideSpacing unboxes to false and selects icon_spacing_narrow.
            boolean isWide = ViewDataBinding.safeUnbox(bool);
            if (spacingDirty != 0L) {
                dirtyFlags |= isWide ? 256L : 128L;
            }
            Resources resources;
            int dimenId;
            if (isWide) {
                resources = this.root.getResources();
                dimenId = DimenIds.icon_spacing_wide;
            } else {
                resources = this.root.getResources();
                dimenId = DimenIds.icon_spacing_narrow;
            }
            // getDimension returns pixels, which setPadding applies to all four sides of root.
            spacing = resources.getDimension(dimenId);
        } else {
            spacing = 0.0f;
        }
        // Example: IS_DOWNLOADING shows the progress frame and sets only pauseIcon among the
        // icons; DOWNLOAD_PAUSED gives the frame and resumeIcon; DOWNLOADED gives no frame and
        // sets downloadedIcon.
        long stateDirty = dirtyFlags & 0x51L;
        // The progress frame is shown while downloading or paused
        boolean showProgressFrame = stateDirty != 0L ? downloading ? true : paused : false;
        if ((dirtyFlags & 0x60L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.root, spacing);
        }
        if (stateDirty != 0L) {
            ViewAdapters.applyVisibilityCondition(this.progressFrame, showProgressFrame, null);
            ViewAdapters.applyVisibilityCondition(this.downloadedIcon, downloaded, null);
            ViewAdapters.applyVisibilityCondition(this.downloadIcon, readyToDownload, null);
            ViewAdapters.applyVisibilityCondition(this.pauseIcon, downloading, null);
            ViewAdapters.applyVisibilityCondition(this.resumeIcon, paused, null);
        }
        // progressValue is 0 when the model or its progress field is null, which resets the bar.
        if ((0x54L & dirtyFlags) != 0L) {
            this.progressBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x5aL) != 0L) {
            // Receives the text resource id and file size together, with 0 for either when it is
            // absent.
            FileSizeFormatter.bindSizeText(this.downloadText, textResourceValue, fileSizeValue);
        }
    }

    private ProgressTileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 4 is the number of observable slots handled by onFieldChange; the -1 flags below are
        // replaced by invalidateAll's 0x40 at the end of the constructor.
        super(bindingComponent, view, 4, (ConstraintLayout) objArr[0], (FrameLayout) objArr[2], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[6], (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[5], (AppCompatTextView) objArr[1], (View) objArr[8]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        this.progressFrame.setTag(null);
        this.downloadedIcon.setTag(null);
        this.downloadIcon.setTag(null);
        this.pauseIcon.setTag(null);
        this.resumeIcon.setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[3];
        this.progressBar = progressBar;
        progressBar.setTag(null);
        this.downloadText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
