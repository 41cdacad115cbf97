/*
 * Compound row that inflates a title, a description and a checkbox into itself and exposes the
 * checkbox's checked state, listener and clickability as its own. Texts come either from resource
 * ids, resolved through StringResolver, or from plain strings, and in both cases are parsed as
 * HTML. The XML attributes feed the resource-id setters once, during construction.
 */
package de.cydavia.mobile.customlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.customview.LidlTextView;

import unnamed.StringResolver;
import unnamed.StringUtils;

public class CheckableTextGroup extends LinearLayout {

    private LidlTextView title;
    private LidlTextView description;
    private LidlCheckBox checkBox;

    private int titleResId;
    private int descriptionResId;

    public CheckableTextGroup(final Context context) {
        super(context);
        init(null);
    }

    public CheckableTextGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Forwards only to the checkbox; the group's own clickable flag stays unchanged because super
     * is not called.
     */
    @Override
    public void setClickable(final boolean clickable) {
        checkBox.setClickable(clickable);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(final boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    private void init(final AttributeSet attrs) {
        // Attaching to this view makes the layout's children children of the group, which is why
        // the findViewById calls below find them; those lookups must come after the inflate.
        LayoutInflater.from(getContext()).inflate(R.layout.checkbox_text_group, this, true);

        setBackgroundResource(R.drawable.white_background);

        title = (LidlTextView) findViewById(R.id.title);
        description = (LidlTextView) findViewById(R.id.description);
        checkBox = (LidlCheckBox) findViewById(R.id.checkbox);

        //parse attribute set
        if (attrs != null) {
            TypedArray ar = getContext().obtainStyledAttributes(attrs, R.styleable.CheckableTextGroup);
            if (ar != null) {
                // Missing attributes fall back to -1, which the setters treat as no text, so an
                // unset attribute leaves the layout's default text in place.
                titleResId = ar.getResourceId(1, -1);
                descriptionResId = ar.getResourceId(2, -1);
                ar.recycle();
            }

            setTitle(titleResId);
            setDescription(descriptionResId);
        }
    }

    public void setTitle(final int resourceId) {
        if (resourceId > -1) {
            title.setText(Html.fromHtml(StringResolver.getInstance().resolve(resourceId)));
        }
    }

    public void setDescription(final int resourceId) {
        if (resourceId > -1) {
            description.setText(Html.fromHtml(StringResolver.getInstance().resolve(resourceId)));
        }
    }

    /**
     * Null or empty strings are ignored, so this cannot clear text that is already shown.
     */
    public void setTitle(final String titleString) {
        if (StringUtils.isNotEmpty(titleString)) {
            title.setText(Html.fromHtml(titleString));
        }
    }

    public void setDescription(final String descriptionString) {
        if (StringUtils.isNotEmpty(descriptionString)) {
            description.setText(Html.fromHtml(descriptionString));
        }
    }

}
