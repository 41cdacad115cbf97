package unnamed;

import android.content.Context;

import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductMedia;

/**
 * Told when a product's images, video or 360° view are to be shown.
 */
public interface ProductMediaListener {

	void openProductMedia(Context context, Product product, ProductMedia.Type type);
}
