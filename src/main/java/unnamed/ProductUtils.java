package unnamed;

import java.util.List;

import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductVariant;

/**
 * Questions about a product's variants.
 */
public final class ProductUtils {

	private ProductUtils() {
	}

	/**
	 * The variant with the ERP number, or null.
	 */
	public static ProductVariant findVariant(Product product, String erpNumber) {
		List<ProductVariant> variants = product != null ? product.getProductVariants() : null;
		if (variants != null && erpNumber != null) {
			for (ProductVariant variant : variants) {
				if (erpNumber.equals(variant.getErpNumber())) {
					return variant;
				}
			}
		}
		return null;
	}
}
