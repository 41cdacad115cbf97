package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of view_secondary_button_with_image_centered: the same button views and bindings as the
 * primary button.
 */
public class SecondaryButtonBinding extends PrimaryButtonBinding {
    public SecondaryButtonBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
