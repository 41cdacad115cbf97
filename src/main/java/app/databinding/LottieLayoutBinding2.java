/*
 * Abstract binding that only holds the views of a layout with a Lottie animation view, two images
 * and two container layouts, each assigned once in the constructor. It declares no variables and
 * no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLayoutBinding2 extends ViewDataBinding
{

    public final ConstraintLayout container;
    public final View backgroundView;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final LottieAnimationView animationView;
    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;

    /**
     * i is the local field count passed to ViewDataBinding. The view arguments are stored strictly
     * by position, so a subclass must pass them in this order.
     */
    protected LottieLayoutBinding2(Object obj, View view, int i, ConstraintLayout constraintlayout, View view1, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, LottieAnimationView lottieanimationview, LinearLayout linearlayout, RelativeLayout relativelayout)
    {
        super(obj, view, i);
        container = constraintlayout;
        backgroundView = view1;
        firstImage = appcompatimageview;
        secondImage = appcompatimageview1;
        animationView = lottieanimationview;
        linearLayout = linearlayout;
        relativeLayout = relativelayout;
    }
}
