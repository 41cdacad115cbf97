/*
 * Abstract binding base for a layout with a Lottie loading animation, a relative container, a
 * recycler list and a title text view, all exposed as public final fields. It stores a
 * ProductRecommendationsViewModel that subclasses assign through setViewModel, and it has no
 * inflate helper of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.product2.ProductRecommendationsViewModel;

public abstract class LottieListBinding2 extends ViewDataBinding{
  public final LottieAnimationView animation;

  public final RelativeLayout container;

  public final RecyclerView list;

  public final AppCompatTextView title;

  protected ProductRecommendationsViewModel mViewModel;

  /**
   * Views are assigned in parameter order, so each argument must be the view meant for that field.
   */
  protected LottieListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, RelativeLayout container, RecyclerView list,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.container = container;
    this.list = list;
    this.title = title;
  }

  public abstract void setViewModel(ProductRecommendationsViewModel viewModel);
}
