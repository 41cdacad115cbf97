/*
 * Abstract binding base that holds an image view and its surrounding relative layout as public
 * final fields, plus a nullable Boolean named flag. The constructor only stores the two views and
 * passes the local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconBadgeBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final RelativeLayout container;
    protected Boolean flag;
    protected IconBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView
        , RelativeLayout container
        ) {
        super( _bindingComponent, _root, _localFieldCount
            );
        this.imageView = imageView;
        this.container = container;
    }

}
