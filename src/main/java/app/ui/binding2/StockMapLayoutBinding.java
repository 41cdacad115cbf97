/*
 * Declares the view holder for a map screen header. It holds a search input with leading and
 * trailing icons, a caption, a card, a divider, a frame around the map container, and two nested
 * StockSwitchItemBinding rows for buy and sell. Three bindable inputs drive it: a BottomSheetTitle
 * for the header and a SwitchViewState for each row. Each input has an abstract setter that the
 * implementation fills in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

import app.store.picker.BottomSheetTitle;
import app.store.picker.SwitchViewState;

public abstract class StockMapLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView card;

  /**
   * Nested binding for an included switch row; the implementation hands buyState to it and runs
   * its bindings after its own.
   */
  @NonNull
  public final StockSwitchItemBinding buySwitch;

  @NonNull
  public final StockSwitchItemBinding sellSwitch;

  /**
   * Source of the caption text, the search hint, the icon visibility conditions and the two-way
   * search query in the implementation.
   */
  @Bindable
  protected BottomSheetTitle mapState;

  @Bindable
  protected SwitchViewState sellState;

  @Bindable
  protected SwitchViewState buyState;

  /**
   * Arguments arrive in a different order from the field declarations, so each view must be passed
   * at the position of its matching parameter name.
   */
  protected StockMapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FragmentContainerView mapContainer, @NonNull AppCompatEditText searchInput,
      @NonNull FrameLayout mapFrame, @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull StockSwitchItemBinding buySwitch,
      @NonNull StockSwitchItemBinding sellSwitch, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView card, @NonNull AppCompatTextView caption, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapContainer = mapContainer;
    this.searchInput = searchInput;
    this.mapFrame = mapFrame;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.buySwitch = buySwitch;
    this.sellSwitch = sellSwitch;
    this.rootLayout = rootLayout;
    this.card = card;
    this.caption = caption;
    this.divider = divider;
  }

  public abstract void setMapState(@Nullable BottomSheetTitle mapState);

  public abstract void setSellState(@Nullable SwitchViewState sellState);

  public abstract void setBuyState(@Nullable SwitchViewState buyState);
}
