/*
 * Abstract binding holding an icon, a title and a subtitle view, plus one String variable, text,
 * whose setter and effect on the views are left to a subclass. No inflate helper is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding
{

    protected String text;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    protected TitleSubtitleBinding(Object obj, View view, int i, AppCompatImageView appcompatimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
        super(obj, view, i);
        icon = appcompatimageview;
        title = appcompattextview;
        subtitle = appcompattextview1;
    }

    public abstract void setText(String s);
}
