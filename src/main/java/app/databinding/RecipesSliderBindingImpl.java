/*
 * Concrete recipes-slider binding that underlines titleView and shows the model's title in
 * descriptionView. setModel sets dirty bit 0x1 and invalidateAll sets 0x2, each followed by a
 * rebind request; executeBindings takes and clears the flags under the lock, then applies only the
 * steps whose bits are set. The container, image and list are located by view id and receive no
 * bound values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;
import app.resources.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding4.TextViewBindings;

import com.velvevex.eci.service.viewstatemodel.start.RecipesSliderModel;

public class RecipesSliderBindingImpl extends RecipesSliderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3, 4 and 5 of the six-slot bindings array are filled by view id; slots 0 to 2 are found
   * through their binding tags, which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.recipesSliderContainer, 3);
    sViewsWithIds.put(ViewIds.recipesSliderImage, 4);
    sViewsWithIds.put(ViewIds.recipesSliderList, 5);
  }

  private long dirtyFlags = -1L;

  public RecipesSliderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecipesSliderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 2 becomes titleView and slot 1
    // descriptionView.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4], (LinearLayoutCompat) bindings[3], (RecyclerView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.descriptionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.model is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((RecipesSliderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setModel(RecipesSliderModel model) {
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RecipesSliderModel model = mModel;

    // Both a new model (0x1) and a full rebind (0x2) require rereading the title; a null model
    // leaves it null, which clears descriptionView.
    long dirtyFlagsOrTitle = (dirtyFlags & 0x3L);
    String title = null;

    if (dirtyFlagsOrTitle != 0) {

      if (model != null) {
        // read model.title
        title = model.getTitle();
      }
    }
    // The underline does not depend on the model, so only a full rebind (bit 0x2) applies it and
    // setModel alone skips it.
    if ((dirtyFlags & 0x2L) != 0) {

      TextViewBindings.setUnderline(this.titleView, true);
    }
    if (dirtyFlagsOrTitle != 0) {

      TextViewBindingAdapter.setText(this.descriptionView, title);
    }
  }
}
