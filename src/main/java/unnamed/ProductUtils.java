package unnamed;

import android.app.Activity;

import java.util.List;

import de.cydavia.mobile.model.ContainerInfo;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductVariant;
import de.cydavia.mobile.tracking.TrackingUtils;

/**
 * Questions about a product's variants, and the action of a product list's swiped row.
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

	/**
	 * True when the product has a description to show as its info.
	 */
	public static boolean hasProductInfo(Product product) {
		return product != null && product.getProductLanguageSet() != null
				&& StringUtils.isNotEmpty(product.getProductLanguageSet().getDescription());
	}

	public static boolean hasVariants(Product product) {
		return product != null && product.getProductVariants() != null && !product.getProductVariants().isEmpty();
	}

	/**
	 * True when the ERP number is the product's own or one of its variants'.
	 */
	public static boolean containsErp(Product product, String erpNumber) {
		return product != null && erpNumber != null
				&& (erpNumber.equals(product.getErpNumber()) || findVariant(product, erpNumber) != null);
	}

	/**
	 * The price of the product's variant (by ERP number), or the product's own price when the
	 * variant has none.
	 */
	public static Float getPrice(Product product, String erpNumber) {
		ProductVariant variant = findVariant(product, erpNumber);
		if (variant != null && variant.getPrice() != null) {
			return variant.getPrice();
		}
		return product != null ? product.getPrice() : null;
	}

	/**
	 * A product list's row action: puts the product on the shopping list, under the campaign of
	 * the list (in a search, the product's own campaign). True when it was added, so the list
	 * shows it as listed.
	 */
	public static boolean handleProductAction(Activity activity, Product product, boolean searchMode, ContainerInfo containerInfo) {
		if (product == null || product.getProductId() == null) {
			return false;
		}
		LocalDatabaseProductInfo info = new LocalDatabaseProductInfo();
		info.setProductId(product.getProductId());
		info.setProductErp(product.getErpNumber());
		info.setPrice(product.getPrice());
		info.setQuantity(1);
		if (product.getProductLanguageSet() != null) {
			info.setProductName(product.getProductLanguageSet().getTitle());
		}
		if (searchMode && product.getPrimaryCampaign() != null) {
			if (product.getPrimaryCampaign().getCampaignLanguageSet() != null) {
				info.setCampaignName(product.getPrimaryCampaign().getCampaignLanguageSet().getTitle());
			}
			if (product.getPrimaryCampaign().getCampaignType() != null) {
				info.setCampaignType(product.getPrimaryCampaign().getCampaignType().name());
			}
		} else if (containerInfo != null) {
			info.setCampaignName(containerInfo.getContainerTitle());
			if (containerInfo.getCampaignType() != null) {
				info.setCampaignType(containerInfo.getCampaignType().name());
			}
		}
		if (!CartCounter.getInstance().addToShoppingList(info)) {
			return false;
		}
		TrackingUtils.trackProductEvent(activity, TrackingUtils.EventAction.ADD_TO_SHOPPING_LIST, product, null);
		return true;
	}
}
