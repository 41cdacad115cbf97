/*
 * Abstract holder for the stock variant chooser's views. A concrete subclass per layout passes
 * each view to the constructor, which stores it in a public final field, and implements
 * setVariantState. The protected variantState field lets that subclass keep the bound state.
 * inflate obtains the binding for the layout through the data binding library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.AvailabilitySignetBinding;
import app.ui.binding4.ToolbarScreenBinding;
import availabilitylayout.AvailabilityBindingIds;
import com.velvevex.mobile.cake.NonFlashingProgressView;
import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState;

/**
 * Binding of the stock variant chooser (fragment_stock_variant, phone and tablet layouts): the
 * views its implementations pass in and the bound variant state.
 */
public abstract class Arrangement extends ViewDataBinding {

  public final Barrier barrier;
  public final AppCompatTextView stockToggleText;
  public final Group stockGroup;
  public final ImageGallery imageGallery;
  public final AppCompatImageView imageView;
  public final NonFlashingProgressView loadingFlag;
  public final AvailabilitySignetBinding availabilitySignet;
  public final RecyclerView choicesList;
  public final ScrollView scrollView;
  public final ToolbarScreenBinding toolbar;
  public final AppCompatTextView headerText;
  /** Only the tablet layout has it; null on phones. */
  @Nullable
  public final View separator;

  /**
   * Starts null; it is protected so the subclass implementing setVariantState can keep the state
   * here.
   */
  @Nullable
  protected VariantUiState.Content variantState;

  protected Arrangement(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
      AppCompatTextView stockToggleText, Group stockGroup, ImageGallery imageGallery,
      AppCompatImageView imageView, NonFlashingProgressView loadingFlag,
      AvailabilitySignetBinding availabilitySignet, RecyclerView choicesList, ScrollView scrollView,
      ToolbarScreenBinding toolbar, AppCompatTextView headerText, @Nullable View separator) {
    // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it; the subclass decides the count.
    super(bindingComponent, root, localFieldCount);
    this.barrier = barrier;
    this.stockToggleText = stockToggleText;
    this.stockGroup = stockGroup;
    this.imageGallery = imageGallery;
    this.imageView = imageView;
    this.loadingFlag = loadingFlag;
    this.availabilitySignet = availabilitySignet;
    this.choicesList = choicesList;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.headerText = headerText;
    // The separator is stored as given, unchecked, so any code using it must test for null first.
    this.separator = separator;
  }

  /**
   * A null state may be passed; what the views show then is up to the implementing subclass.
   */
  public abstract void setVariantState(@Nullable VariantUiState.Content variantState);

  @NonNull
  public static Arrangement inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal's result is inferred as Arrangement, so a binding of any other type for this
    // layout id fails with a ClassCastException; the default DataBindingComponent is used.
    return ViewDataBinding.inflateInternal(inflater, AvailabilityBindingIds.stockVariant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
