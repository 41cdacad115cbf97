/*
 * Copies the text held by the SingleTextBinding superclass into the single text view at the layout
 * root. invalidateAll sets bit 0x2, and executeBindings writes the text whenever bit 0x1 or 0x2 is
 * set, so each full rebind re-applies the current text. After construction, nothing in this class
 * sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlainTextBinding
  extends SingleTextBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no views found by id and one slot, mapBindings fills only slot 0, with the root text
   * view.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;
  
  public PlainTextBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, sIncludes, sViewsWithIds));
  }
  
  private PlainTextBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (AppCompatTextView)paramArrayOfObject[0]);
    this.label.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // The constructor declares no observed fields (the literal 0), so field changes never trigger
    // a rebind here.
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String text = this.text;
    if ((l & 0x3) != 0L) {
      TextViewBindingAdapter.setText(this.label, text);
    }
  }
}
