/*
 * Binds one flyer card to a FlyerItem model, showing its title, file size, image, download
 * progress and the row that matches its download state, and sliding the card when it is edited.
 * Model and observable changes set bits in dirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits, rereads the model, re-registers its four
 * observables and updates only the views whose inputs changed. Bits 1, 2, 4 and 8 come from the
 * observables, 16 from setModel and 32 from invalidateAll. Higher bits are derived inside
 * executeBindings from the values just read.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerListItem;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import filesize.FileSizeFormatter;
import flyer.DownloadState;
import images.ImageBindingAdapters;
import resources.BR;
import app.download.DownloadStatusStrings;
import com.velvevex.mobile.app.R.dimen;
import com.velvevex.mobile.app.R.drawable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DownloadProgressItemBinding extends CardItemBinding  {

    /**
     * With both of these null, mapBindings looks up no included layouts and no id-only views, so
     * every view comes from its tagged slot in the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 32 before the
     * first bind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final AppCompatTextView priceText;
    @NonNull
    private final ProgressBar downloadProgress;
    @NonNull
    private final AppCompatTextView countText;
    @NonNull
    private final AppCompatTextView headingText;

    public DownloadProgressItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 17 view slots, and the private constructor picks each view by index,
        // so the indices must match the layout's tagging.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private DownloadProgressItemBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count of 4 covers slots 0 to 3, which are registered in executeBindings
        // and dispatched in onFieldChange. The shared views go to the CardItemBinding constructor,
        // and the rest are kept in this class.
        super(bindingComponent, root, 4, (CardView) bindings[11], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[9], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[15]);
        // Clearing the tags removes the markers that mapBindings used to find the views; rowThird
        // gets a fixed string tag instead of null.
        this.card.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.imageFourth.setTag(null);
        this.imageFifth.setTag(null);
        this.rowFirst.setTag(null);
        this.rowSecond.setTag(null);
        this.rowThird.setTag("llDownloadProgress");
        this.rowFourth.setTag(null);
        this.headingText = (AppCompatTextView) bindings[10];
        this.headingText.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[12];
        this.contentLayout.setTag(null);
        this.priceText = (AppCompatTextView) bindings[3];
        this.priceText.setTag(null);
        this.downloadProgress = (ProgressBar) bindings[5];
        this.downloadProgress.setTag(null);
        this.countText = (AppCompatTextView) bindings[8];
        this.countText.setTag(null);
        this.bottomRow.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input bit has not yet been consumed by executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which is enough because every input mask tested in
            // executeBindings includes bit 32.
            this.dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false to report that it was
        // not consumed.
        if (BR.model == variableId) {
            setModel((FlyerListItem.FlyerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration slot back to its observable. Slots 0 and 2 are both filled from
        // model.isEdit(), so one edit toggle sets both bit 1 and bit 4.
        switch (localFieldId) {
            case 0:
                return this.onChangeDownloadFlag((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeProgress((ObservableInt) object, fieldId);
            case 2:
                return this.onChangeStatusFlag((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeDownloadState((ObservableField<DownloadState>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FlyerListItem.FlyerItem model) {
        // The model is stored before the lock is taken; bit 16 then makes every model-dependent
        // section read it again.
        mViewModel = model;
        synchronized(this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags0;
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FlyerListItem.FlyerItem model1 = this.mViewModel;
        int countTextRes;
        int headingTextRes;
        // Bit 32 marks a full rebind, which also applies the static texts
        if ((dirtyFlags0 & 32L) != 0L) {
            countTextRes = DownloadStatusStrings.count_label;
            headingTextRes = DownloadStatusStrings.heading_label;
        } else {
            countTextRes = 0;
            headingTextRes = 0;
        }
        boolean isEdit;
        boolean stateDownloaded;
        boolean isDownloading;
        ObservableBoolean editObservable;
        boolean isEditForOffset;
        boolean notEdit;
        int progress;
        boolean isPaused;
        String title;
        DownloadState downloadState;
        boolean externalUrlEmpty;
        String imageUrl;
        long fileSize;
        boolean succeeded;
        boolean readyToDownload;
        ObservableField<DownloadState> stateObservable;
        // Mask 63 covers all six input bits; if none is set, every value takes its default in the
        // final else.
        if ((dirtyFlags0 & 63L) != 0L) {
            // Plain model properties are read only when the model changed (16) or on a full rebind
            // (32). A null model gives a size of 0 and null strings, which makes externalUrlEmpty
            // true.
            if ((dirtyFlags0 & 48L) != 0L) {
                String externalUrl;
                if (model1 != null) {
                    imageUrl = model1.getImageUrl();
                    externalUrl = model1.getExternalUrl();
                    fileSize = model1.getFileSize();
                    title = model1.getTitle();
                } else {
                    fileSize = 0L;
                    imageUrl = null;
                    externalUrl = null;
                    title = null;
                }

                externalUrlEmpty = externalUrl == null || externalUrl.length() == 0;
            } else {
                fileSize = 0L;
                externalUrlEmpty = false;
                imageUrl = null;
                title = null;
            }

            // Mask 49 adds the edit bit 1. Registering slot 0 with the current observable, or with
            // null, drops the listener on an earlier model's observable.
            if ((dirtyFlags0 & 49L) != 0L) {
                if (model1 != null) {
                    editObservable = model1.isEdit();
                } else {
                    editObservable = null;
                }

                updateRegistration(0, editObservable);
                if (editObservable != null) {
                    isEdit = editObservable.get();
                } else {
                    isEdit = false;
                }

                // notEdit drives imageFirst, which is shown only outside edit mode.
                notEdit = !isEdit;
            } else {
                isEdit = false;
                notEdit = false;
                editObservable = null;
            }

            // Mask 50 adds the progress bit 2; with no model or observable, the progress value is
            // 0.
            if ((dirtyFlags0 & 50L) != 0L) {
                ObservableInt progressObservable;
                if (model1 != null) {
                    progressObservable = model1.getDownloadProgress();
                } else {
                    progressObservable = null;
                }

                updateRegistration(1, progressObservable);
                if (progressObservable != null) {
                    progress = progressObservable.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }

            // Mask 60 includes bits 4 and 8, so the card offset is recomputed when either the edit
            // flag in slot 2 or the state changes. The derived bit 512 marks edit mode and later
            // triggers the state recheck, and bit 256 marks the opposite case.
            long editOffsetFlags = dirtyFlags0 & 60L;
            if (editOffsetFlags != 0L) {
                ObservableBoolean offsetObservable;
                if (model1 != null) {
                    offsetObservable = model1.isEdit();
                } else {
                    offsetObservable = null;
                }

                updateRegistration(2, offsetObservable);
                if (offsetObservable != null) {
                    isEditForOffset = offsetObservable.get();
                } else {
                    isEditForOffset = false;
                }

                if (editOffsetFlags != 0L) {
                    if (isEditForOffset) {
                        dirtyFlags0 |= 512L;
                    } else {
                        dirtyFlags0 |= 256L;
                    }
                }
            } else {
                isEditForOffset = false;
            }

            // Mask 57 includes both the edit bit and the state bit, because imageSecond depends on
            // edit mode and on the downloaded state together.
            if ((dirtyFlags0 & 57L) != 0L) {
                if (model1 != null) {
                    stateObservable = model1.getState();
                } else {
                    stateObservable = null;
                }

                updateRegistration(3, stateObservable);
                if (stateObservable != null) {
                    downloadState = stateObservable.get();
                } else {
                    downloadState = null;
                }

                long stateFlags = dirtyFlags0 & 56L;
                if (stateFlags != 0L) {
                    // Each state maps to one view: DOWNLOAD_SUCCEEDED to rowFourth,
                    // DOWNLOAD_PAUSED to imageFifth, IS_DOWNLOADING to imageFourth and
                    // READY_TO_DOWNLOAD to rowSecond.
                    succeeded = downloadState == DownloadState.DOWNLOAD_SUCCEEDED;
                    isPaused = downloadState == DownloadState.DOWNLOAD_PAUSED;
                    isDownloading = downloadState == DownloadState.IS_DOWNLOADING;
                    readyToDownload = downloadState == DownloadState.READY_TO_DOWNLOAD;
                    if (stateFlags != 0L) {
                        if (isDownloading) {
                            dirtyFlags0 |= 8192L;
                        } else {
                            dirtyFlags0 |= 4096L;
                        }
                    }
                } else {
                    readyToDownload = false;
                    succeeded = false;
                    isPaused = false;
                    isDownloading = false;
                }

                // Derived bit 128 means the item is downloaded and triggers the edit reread below;
                // bit 64 means it is not.
                stateDownloaded = downloadState == DownloadState.DOWNLOADED;
                if ((dirtyFlags0 & 57L) != 0L) {
                    if (stateDownloaded) {
                        dirtyFlags0 |= 128L;
                    } else {
                        dirtyFlags0 |= 64L;
                    }
                }
            } else {
                isDownloading = false;
                stateDownloaded = false;
                succeeded = false;
                stateObservable = null;
                downloadState = null;
                readyToDownload = false;
                isPaused = false;
            }
        } else {
            isDownloading = false;
            stateDownloaded = false;
            readyToDownload = false;
            isEditForOffset = false;
            notEdit = false;
            isPaused = false;
            fileSize = 0L;
            imageUrl = null;
            externalUrlEmpty = false;
            title = null;
            succeeded = false;
            editObservable = null;
            stateObservable = null;
            progress = 0;
            downloadState = null;
            isEdit = false;
        }

        // For a downloaded item, isEdit is read again, falling back to the earlier observable when
        // there is no model. This lets imageSecond see the current edit flag even when only state
        // bit 8 was dirty, a case in which the mask-49 block set isEdit to false.
        if ((dirtyFlags0 & 128L) != 0L) {
            ObservableBoolean downloadedEditObservable = model1 != null ? model1.isEdit() : editObservable;
            updateRegistration(0, downloadedEditObservable);
            if (downloadedEditObservable != null) {
                isEdit = downloadedEditObservable.get();
            }
        }

        // The progress row shows while a download is running or paused: IS_DOWNLOADING gives true
        // through the first branch and DOWNLOAD_PAUSED through isPaused.
        boolean progressRowVisible = (dirtyFlags0 & 56L) != 0L ? isDownloading ? true : isPaused : false;
        boolean notDownloaded;
        // Bit 512 is set only in edit mode, and only then is the state reread to decide whether
        // the card slides; outside edit mode notDownloaded stays false.
        if ((dirtyFlags0 & 512L) != 0L) {
            if (model1 != null) {
                stateObservable = model1.getState();
            }

            updateRegistration(3, stateObservable);
            if ((stateObservable != null ? stateObservable.get() : downloadState) != DownloadState.DOWNLOADED) {
                notDownloaded = true;
            } else {
                notDownloaded = false;
            }
        } else {
            notDownloaded = false;
        }

        // imageSecond shows only for a downloaded item in edit mode: DOWNLOADED with edit on gives
        // true, while READY_TO_DOWNLOAD with edit on gives false.
        boolean editDownloadedVisible = (dirtyFlags0 & 57L) != 0L ? !stateDownloaded ? false : isEdit : false;
        long offsetFlags = dirtyFlags0 & 60L;
        float noOffset = 0.0F;
        float contentOffset;
        float cardOffset;
        // An item that is being edited and is not yet downloaded is shifted. card moves by minus
        // card_translation_x and contentLayout by plus the same dimension. Any other combination
        // sets both offsets to 0.
        if (offsetFlags != 0L) {
            boolean shifted = ViewDataBinding.safeUnbox(!isEditForOffset ? false : notDownloaded);
            if (offsetFlags != 0L) {
                dirtyFlags0 |= shifted ? 34816L : 17408L;
            }

            contentOffset = shifted ? this.contentLayout.getResources().getDimension(dimen.card_translation_x) : 0.0F;
            cardOffset = shifted ? -this.card.getResources().getDimension(dimen.card_translation_x) : noOffset;
        } else {
            cardOffset = 0.0F;
            contentOffset = 0.0F;
        }

        // Both translations are animated whenever the edit or state input changed, and this
        // includes the move back to 0.
        if ((dirtyFlags0 & 60L) != 0L) {
            ViewAdapters.animateTranslationX(this.card, cardOffset);
            ViewAdapters.animateTranslationX(this.contentLayout, contentOffset);
        }

        if ((dirtyFlags0 & 49L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.imageFirst, notEdit, null);
        }

        if ((dirtyFlags0 & 57L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.imageSecond, editDownloadedVisible, null);
        }

        // Image, external-link row, size and title change only with the model. rowFirst is visible
        // when the external URL is null or empty.
        if ((dirtyFlags0 & 48L) != 0L) {
            AppCompatImageView imageView = this.imageThird;
            ImageBindingAdapters.loadImage(imageView, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), drawable.ic_download), null);
            ViewAdapters.applyVisibilityCondition(this.rowFirst, externalUrlEmpty, null);
            FileSizeFormatter.bindFileSize(this.priceText, fileSize);
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        // The five state views are updated together from one state value, so a null state hides
        // all of them.
        if ((dirtyFlags0 & 56L) != 0L) {
            ViewAdapters.applyVisibilityCondition(this.imageFourth, isDownloading, null);
            ViewAdapters.applyVisibilityCondition(this.imageFifth, isPaused, null);
            ViewAdapters.applyVisibilityCondition(this.rowSecond, readyToDownload, null);
            ViewAdapters.applyVisibilityCondition(this.rowThird, progressRowVisible, null);
            ViewAdapters.applyVisibilityCondition(this.rowFourth, succeeded, null);
        }

        // The static texts are applied only on a full rebind; on other passes headingTextRes and
        // countTextRes stay 0 and are not used.
        if ((dirtyFlags0 & 32L) != 0L) {
            TextViewBindings.setFormattedText(this.headingText, headingTextRes, null, null, null);
            TextViewBindings.setFormattedText(this.countText, countTextRes, null, null, null);
        }

        // The bar is updated only under mask 50, so a change of state alone leaves its value as it
        // was.
        if ((dirtyFlags0 & 50L) != 0L) {
            this.downloadProgress.setProgress(progress);
        }
    }

    /**
     * Each change handler accepts only whole-object notifications (BR._all). It sets its input bit
     * under the lock and returns true, which makes the framework schedule a rebind.
     */
    private boolean onChangeProgress(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloadFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 4 is the edit flag as registered in slot 2, and executeBindings uses it only
                // for the card offset.
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloadState(ObservableField<DownloadState> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
}
