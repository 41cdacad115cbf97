/*
 * Connects the views of the search history and trends layout to the fields of CardItemBinding, and
 * holds an ExpandableItemViewModel without writing it to any view. The constructor maps ten slots
 * and passes them to the superclass in its field order, then schedules a first rebind, which does
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.mobile.app.R;

import expandable.ExpandableItemViewModel;

/**
 * Binding of fragment_search_history_and_trends: the root (0), the history card (1) with its title (2)
 * and clear text (6), the divider (3), the trends card (4), the column (5), and by id the history
 * list (7), the trends list (8) and the image (9). The fragment fills the lists itself, so nothing is bound.
 */
public class CardItemBindingImpl extends CardItemBinding {

    /**
     * Maps the three views with ids to slots 7 to 9. The other slots, 0 to 6, come from the
     * layout's own binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardList, 7);
        sViewsWithIds.put(R.id.cardSecondList, 8);
        sViewsWithIds.put(R.id.cardImage, 9);
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, numbered 0 through 9. No included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatImageView) bindings[9],
                (RelativeLayout) bindings[0], (RecyclerView) bindings[7], (RecyclerView) bindings[8],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6], (View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ExpandableItemViewModel viewModel) {
        // The model is only stored. No dirty flag is set and no rebind is requested, because
        // executeBindings reads nothing.
        this.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any ExpandableItemViewModel is accepted whatever variableId is passed. Any other object
        // returns false and leaves the model as it was.
        if (variable instanceof ExpandableItemViewModel) {
            setViewModel((ExpandableItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
