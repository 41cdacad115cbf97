/*
 * Holds one analytics hit's custom-dimension values and gives them value semantics and a readable
 * text form. Callers build an instance with named arguments, or from a voucher entity, and pass it
 * to the extension functions in HitBuilderDimensions, which read every property and copy each
 * present one into a Google Analytics hit builder. equals and hashCode let instances be compared
 * or used as keys. toString prints the same fields in a log-friendly form, and most of them go
 * through sanitizeUrlPath, the same helper the hit builders use.
 */
package app.analytics4

import app.model.VoucherEntity
import app.tracking.sanitizeUrlPath

/**
 * Carries the values sent as analytics custom dimensions for one hit. An empty string, a null
 * Boolean or a verticalPosition of -1 means the field is left out of the hit. origin, productType
 * and isEvreTo stay writable after construction.
 */
class CustomDimensions(
    val campaignId: String = "",
    val campaignName: String = "",
    val productId: String = "",
    val productName: String = "",
    val searchTerm: String = "",
    val productMainErp: String = "",
    val storeId: String = "",
    val warehouseId: String = "",
    val positionTeaserHomeScreen: String = "",
    val menuItemTitle: String = "",
    val productRecommendationBasedOnProduct: String = "",
    voucher: String = "",
    var origin: String = "",
    val positionAndNameOfActualWeekOffer: String = "",
    val pushNotificationType: String = "",
    val emergencyType: String = "",
    val inAppNotificationType: String = "",
    var productType: String = "",
    val gridType: String = "",
    var isEvreTo: Boolean = false,
    val isAlmostSold: Boolean? = null,
    val notifyWhenBackInStock: Boolean? = null,
    val permissionPush: Boolean? = null,
    val permissionGeo: Boolean? = null,
    val verticalPosition: Int = -1,
    val pushOrigin: String = "",
    val sizeFit: Boolean? = null,
    val checkoutSslError: String? = null,
    val supportedDeviceSslProtocols: String? = null,
    val customDimension93: String = ""
) {
    /**
     * Starts from the constructor parameter of the same name. Because the setter is private, only
     * code inside this class can reassign it, and the secondary constructor is the only place that
     * does.
     */
    var voucher: String = voucher
        private set

    /**
     * Every other property keeps its default, so the result sends only voucher plus the dimensions
     * that are always set. If voucherEntity is null, voucher stays "", and the hit builders then
     * skip index 15. For example, an entity whose code is "SPRING" gives voucher = "SPRING" and
     * nothing else set.
     */
    constructor(voucherEntity: VoucherEntity?) : this() {
        if (voucherEntity != null) {
            voucher = voucherEntity.code
        }
    }

    /**
     * Starts with an identity shortcut and a type check, then compares all thirty properties one
     * by one, including customDimension93 and the mutable origin, productType and isEvreTo. Two
     * instances that compare equal can stop being equal once one of those vars is changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomDimensions) return false

        if (campaignId != other.campaignId) return false
        if (campaignName != other.campaignName) return false
        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (searchTerm != other.searchTerm) return false
        if (productMainErp != other.productMainErp) return false
        if (storeId != other.storeId) return false
        if (warehouseId != other.warehouseId) return false
        if (positionTeaserHomeScreen != other.positionTeaserHomeScreen) return false
        if (menuItemTitle != other.menuItemTitle) return false
        if (productRecommendationBasedOnProduct != other.productRecommendationBasedOnProduct) return false
        if (voucher != other.voucher) return false
        if (origin != other.origin) return false
        if (positionAndNameOfActualWeekOffer != other.positionAndNameOfActualWeekOffer) return false
        if (pushNotificationType != other.pushNotificationType) return false
        if (emergencyType != other.emergencyType) return false
        if (inAppNotificationType != other.inAppNotificationType) return false
        if (productType != other.productType) return false
        if (gridType != other.gridType) return false
        if (isEvreTo != other.isEvreTo) return false
        if (isAlmostSold != other.isAlmostSold) return false
        if (notifyWhenBackInStock != other.notifyWhenBackInStock) return false
        if (permissionPush != other.permissionPush) return false
        if (permissionGeo != other.permissionGeo) return false
        if (verticalPosition != other.verticalPosition) return false
        if (pushOrigin != other.pushOrigin) return false
        if (sizeFit != other.sizeFit) return false
        if (checkoutSslError != other.checkoutSslError) return false
        if (supportedDeviceSslProtocols != other.supportedDeviceSslProtocols) return false
        if (customDimension93 != other.customDimension93) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields that equals compares. For two fields
     * with hashes a and b, the result is 31 * a + b. Because origin, productType and isEvreTo
     * are vars, changing one alters the hash, so an instance must not be mutated while it is a key
     * in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = campaignId.hashCode()
        result = 31 * result + campaignName.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + searchTerm.hashCode()
        result = 31 * result + productMainErp.hashCode()
        result = 31 * result + storeId.hashCode()
        result = 31 * result + warehouseId.hashCode()
        result = 31 * result + positionTeaserHomeScreen.hashCode()
        result = 31 * result + menuItemTitle.hashCode()
        result = 31 * result + productRecommendationBasedOnProduct.hashCode()
        result = 31 * result + voucher.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + positionAndNameOfActualWeekOffer.hashCode()
        result = 31 * result + pushNotificationType.hashCode()
        result = 31 * result + emergencyType.hashCode()
        result = 31 * result + inAppNotificationType.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + gridType.hashCode()
        result = 31 * result + isEvreTo.hashCode()
        result = 31 * result + (isAlmostSold?.hashCode() ?: 0)
        result = 31 * result + (notifyWhenBackInStock?.hashCode() ?: 0)
        result = 31 * result + (permissionPush?.hashCode() ?: 0)
        result = 31 * result + (permissionGeo?.hashCode() ?: 0)
        result = 31 * result + verticalPosition.hashCode()
        result = 31 * result + pushOrigin.hashCode()
        result = 31 * result + (sizeFit?.hashCode() ?: 0)
        result = 31 * result + (checkoutSslError?.hashCode() ?: 0)
        result = 31 * result + (supportedDeviceSslProtocols?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds a one-line text form, not the payload sent to analytics. It appends only fields that
     * are non-empty or non-null. Most values pass through sanitizeUrlPath, but searchTerm,
     * positionTeaserHomeScreen, pushOrigin and the Booleans appear unchanged. verticalPosition,
     * inAppNotificationType and customDimension93 are not printed. Some labels differ from the
     * property names: productMainErp is printed as productErp, notifyWhenBackInStock as
     * backInStock, and sizeFit as fitting.
     */
    override fun toString(): String {
        // This is the same fixed app-version text that the hit builders send at dimension index
        // 14, so both places must change together.
        var result = "CustomDimensions(appVersion=4.46.0(#242), "
        if (campaignId.isNotEmpty()) {
            result += "campaignId='${campaignId.sanitizeUrlPath()}', "
        }
        if (campaignName.isNotEmpty()) {
            result += "campaignName='${campaignName.sanitizeUrlPath()}', "
        }
        if (productId.isNotEmpty()) {
            result += "productId='${productId.sanitizeUrlPath()}', "
        }
        if (productName.isNotEmpty()) {
            result += "productName='${productName.sanitizeUrlPath()}', "
        }
        if (searchTerm.isNotEmpty()) {
            result += "searchTerm='$searchTerm', "
        }
        if (productMainErp.isNotEmpty()) {
            result += "productErp='${productMainErp.sanitizeUrlPath()}', "
        }
        if (storeId.isNotEmpty()) {
            result += "storeId='${storeId.sanitizeUrlPath()}', "
        }
        if (warehouseId.isNotEmpty()) {
            result += "warehouseId='${warehouseId.sanitizeUrlPath()}', "
        }
        if (positionTeaserHomeScreen.isNotEmpty()) {
            result += "positionTeaserHomeScreen='$positionTeaserHomeScreen', "
        }
        if (menuItemTitle.isNotEmpty()) {
            result += "menuItemTitle='${menuItemTitle.sanitizeUrlPath()}', "
        }
        if (productRecommendationBasedOnProduct.isNotEmpty()) {
            result += "productRecommendationBasedOnProduct='${productRecommendationBasedOnProduct.sanitizeUrlPath()}', "
        }
        if (voucher.isNotEmpty()) {
            result += "voucher='${voucher.sanitizeUrlPath()}',"
        }
        if (origin.isNotEmpty()) {
            result += "origin='${origin.sanitizeUrlPath()}', "
        }
        if (positionAndNameOfActualWeekOffer.isNotEmpty()) {
            result += "positionAndNameOfActualWeekOffer='${positionAndNameOfActualWeekOffer.sanitizeUrlPath()}', "
        }
        if (pushNotificationType.isNotEmpty()) {
            result += "pushNotificationType='${pushNotificationType.sanitizeUrlPath()}', "
        }
        if (emergencyType.isNotEmpty()) {
            result += "emergencyType='${emergencyType.sanitizeUrlPath()}', "
        }
        if (productType.isNotEmpty()) {
            result += "productType='${productType.sanitizeUrlPath()}', "
        }
        if (gridType.isNotEmpty()) {
            result += "gridType='${gridType.sanitizeUrlPath()}', "
        }
        // The lambda ignores its argument and reads the property again. Inside the non-null branch
        // that still prints only "true" or "false".
        isAlmostSold?.let {
            result += "isAlmostSold='${isAlmostSold}', "
        }
        notifyWhenBackInStock?.let {
            result += "backInStock='${notifyWhenBackInStock}', "
        }
        permissionPush?.let {
            result += "permissionPush='${permissionPush}', "
        }
        permissionGeo?.let {
            result += "permissionGeo='${permissionGeo}', "
        }
        if (pushOrigin.isNotEmpty()) {
            result += "pushOrigin='$pushOrigin', "
        }
        sizeFit?.let {
            result += "fitting='$sizeFit', "
        }
        // Unlike the Boolean branches above, this one prints the lambda argument it, which is the
        // non-null checkoutSslError.
        checkoutSslError?.let {
            result += "checkoutSslError='$it',"
        }
        supportedDeviceSslProtocols?.let {
            result += "supportedDeviceSslProtocols='$it',"
        }

        // isEvreTo is printed on every call, so the text always ends with this segment's trailing
        // "', " before the suffix is trimmed.
        result += "isEvreTo='$isEvreTo', "

        // make suffix nice
        if (result.endsWith("', ") || result.endsWith(", ")) {
            result = result.removeSuffix(", ")
        }

        result += ")"

        return result
    }

    companion object {
    }
}
