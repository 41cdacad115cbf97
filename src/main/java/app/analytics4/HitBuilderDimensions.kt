/*
 * Copies a CustomDimensions instance into Google Analytics hit builders, for both events and
 * screen views. Each public extension function hands its builder to a private function that sets
 * the numbered custom dimensions and returns the same builder, so callers can keep chaining. The
 * two private functions have identical bodies, so any change to an index or to a field's handling
 * must be made in both. Empty strings, null Booleans and negative positions are left out. Country
 * code, app version and isEvreTo are sent on every hit.
 */
package app.analytics4

import app.tracking.sanitizeUrlPath
import com.google.android.gms.analytics.HitBuilders

/**
 * Returns the receiver itself, now carrying the dimensions, so further builder calls such as
 * setting category or action can follow.
 */
fun HitBuilders.EventBuilder.applyToEvent(countryCode: String, customDimensions: CustomDimensions): HitBuilders.EventBuilder {
    return addEventDimensions(this, countryCode, customDimensions)
}

/**
 * The screen-view counterpart of applyToEvent. It applies the same index mapping and returns the
 * same receiver.
 */
fun HitBuilders.ScreenViewBuilder.applyToScreenView(countryCode: String, customDimensions: CustomDimensions): HitBuilders.ScreenViewBuilder {
    return addScreenViewDimensions(this, countryCode, customDimensions)
}

/**
 * Sets dimensions on the event builder in a fixed sequence. Each index is written at most once per
 * call. The ascending order is broken where 16 and 17 come after 19 and 21, but that does not
 * change which value ends up at which index. sizeFit is not read here.
 */
private fun addEventDimensions(builder: HitBuilders.EventBuilder, countryCode: String, customDimensions: CustomDimensions): HitBuilders.EventBuilder {
    // Indices 5 and 14, and 24 further down, are set on every hit whatever the instance holds. The
    // country code is sanitized like the other identifiers.
    builder.setCustomDimension(5, countryCode.sanitizeUrlPath())
    builder.setCustomDimension(14, "4.46.0(#242)")
    if (customDimensions.campaignId.isNotEmpty()) {
        builder.setCustomDimension(1, customDimensions.campaignId.sanitizeUrlPath())
    }
    if (customDimensions.campaignName.isNotEmpty()) {
        builder.setCustomDimension(2, customDimensions.campaignName.sanitizeUrlPath())
    }
    if (customDimensions.productId.isNotEmpty()) {
        builder.setCustomDimension(3, customDimensions.productId.sanitizeUrlPath())
    }
    if (customDimensions.productName.isNotEmpty()) {
        // productName and searchTerm are sent as given, while productId and most other text fields
        // are sanitized first.
        builder.setCustomDimension(4, customDimensions.productName)
    }
    if (customDimensions.searchTerm.isNotEmpty()) {
        builder.setCustomDimension(6, customDimensions.searchTerm)
    }
    if (customDimensions.productMainErp.isNotEmpty()) {
        builder.setCustomDimension(7, customDimensions.productMainErp.sanitizeUrlPath())
    }
    if (customDimensions.storeId.isNotEmpty()) {
        builder.setCustomDimension(8, customDimensions.storeId.sanitizeUrlPath())
    }
    if (customDimensions.warehouseId.isNotEmpty()) {
        builder.setCustomDimension(9, customDimensions.warehouseId.sanitizeUrlPath())
    }
    if (customDimensions.positionTeaserHomeScreen.isNotEmpty()) {
        builder.setCustomDimension(10, customDimensions.positionTeaserHomeScreen)
    }
    if (customDimensions.menuItemTitle.isNotEmpty()) {
        builder.setCustomDimension(11, customDimensions.menuItemTitle.sanitizeUrlPath())
    }
    if (customDimensions.productRecommendationBasedOnProduct.isNotEmpty()) {
        builder.setCustomDimension(12, customDimensions.productRecommendationBasedOnProduct.sanitizeUrlPath())
    }
    if (customDimensions.voucher.isNotEmpty()) {
        builder.setCustomDimension(15, customDimensions.voucher.sanitizeUrlPath())
    }
    if (customDimensions.origin.isNotEmpty()) {
        builder.setCustomDimension(18, customDimensions.origin.sanitizeUrlPath())
    }
    if (customDimensions.positionAndNameOfActualWeekOffer.isNotEmpty()) {
        builder.setCustomDimension(19, customDimensions.positionAndNameOfActualWeekOffer.sanitizeUrlPath())
    }
    if (customDimensions.pushNotificationType.isNotEmpty()) {
        builder.setCustomDimension(16, customDimensions.pushNotificationType.sanitizeUrlPath())
    }
    if (customDimensions.emergencyType.isNotEmpty()) {
        builder.setCustomDimension(21, customDimensions.emergencyType.sanitizeUrlPath())
    }
    if (customDimensions.inAppNotificationType.isNotEmpty()) {
        builder.setCustomDimension(17, customDimensions.inAppNotificationType.sanitizeUrlPath())
    }
    if (customDimensions.productType.isNotEmpty()) {
        builder.setCustomDimension(22, customDimensions.productType.sanitizeUrlPath())
    }
    if (customDimensions.gridType.isNotEmpty()) {
        builder.setCustomDimension(23, customDimensions.gridType.sanitizeUrlPath())
    }
    // isEvreTo is never left out. It is always sent as the literal text "true" or "false".
    builder.setCustomDimension(24, (if (customDimensions.isEvreTo) "true" else "false"))
    // Null means the dimension is left out. A non-null value is sent as its text form, so true
    // becomes "true".
    customDimensions.isAlmostSold?.let {
        builder.setCustomDimension(25, "${customDimensions.isAlmostSold}")
    }
    customDimensions.notifyWhenBackInStock?.let {
        builder.setCustomDimension(26, "${customDimensions.notifyWhenBackInStock}")
    }
    customDimensions.permissionPush?.let {
        builder.setCustomDimension(28, "${customDimensions.permissionPush}")
    }
    customDimensions.permissionGeo?.let {
        builder.setCustomDimension(29, "${customDimensions.permissionGeo}")
    }
    // Only zero or higher counts as a real position. The default of -1, or any other negative
    // value, skips index 30. For example, verticalPosition = 0 sends "0", while -1 sends nothing.
    if (customDimensions.verticalPosition > -1) {
        builder.setCustomDimension(30, "${customDimensions.verticalPosition}")
    }
    if (customDimensions.pushOrigin.isNotEmpty()) {
        builder.setCustomDimension(31, customDimensions.pushOrigin.sanitizeUrlPath())
    }
    // This property is nullable, so the value is skipped both when it is null and when it is "".
    // Only non-empty text reaches index 36.
    customDimensions.checkoutSslError?.let {
        if (it.isNotEmpty()) {
            builder.setCustomDimension(36, it.sanitizeUrlPath())
        }
    }
    customDimensions.supportedDeviceSslProtocols?.let {
        if (it.isNotEmpty()) {
            builder.setCustomDimension(37, it.sanitizeUrlPath())
        }
    }

    // Unlike most fields, index 93 is sent without sanitizing.
    if (customDimensions.customDimension93.isNotEmpty()) {
        builder.setCustomDimension(93, customDimensions.customDimension93)
    }
    // Returns the builder it was given, not a copy, so the caller's receiver already holds every
    // value set above.
    return builder
}

/**
 * Line for line the same as addEventDimensions, except that it takes a ScreenViewBuilder. Keep the
 * two index mappings identical.
 */
private fun addScreenViewDimensions(builder: HitBuilders.ScreenViewBuilder, countryCode: String, customDimensions: CustomDimensions): HitBuilders.ScreenViewBuilder {
    // Country code at 5, app version at 14, and later isEvreTo at 24 are written unconditionally,
    // just as on event hits.
    builder.setCustomDimension(5, countryCode.sanitizeUrlPath())
    builder.setCustomDimension(14, "4.46.0(#242)")
    if (customDimensions.campaignId.isNotEmpty()) {
        builder.setCustomDimension(1, customDimensions.campaignId.sanitizeUrlPath())
    }
    if (customDimensions.campaignName.isNotEmpty()) {
        builder.setCustomDimension(2, customDimensions.campaignName.sanitizeUrlPath())
    }
    if (customDimensions.productId.isNotEmpty()) {
        builder.setCustomDimension(3, customDimensions.productId.sanitizeUrlPath())
    }
    if (customDimensions.productName.isNotEmpty()) {
        // productName, searchTerm and positionTeaserHomeScreen are passed through raw, as in the
        // event mapping.
        builder.setCustomDimension(4, customDimensions.productName)
    }
    if (customDimensions.searchTerm.isNotEmpty()) {
        builder.setCustomDimension(6, customDimensions.searchTerm)
    }
    if (customDimensions.productMainErp.isNotEmpty()) {
        builder.setCustomDimension(7, customDimensions.productMainErp.sanitizeUrlPath())
    }
    if (customDimensions.storeId.isNotEmpty()) {
        builder.setCustomDimension(8, customDimensions.storeId.sanitizeUrlPath())
    }
    if (customDimensions.warehouseId.isNotEmpty()) {
        builder.setCustomDimension(9, customDimensions.warehouseId.sanitizeUrlPath())
    }
    if (customDimensions.positionTeaserHomeScreen.isNotEmpty()) {
        builder.setCustomDimension(10, customDimensions.positionTeaserHomeScreen)
    }
    if (customDimensions.menuItemTitle.isNotEmpty()) {
        builder.setCustomDimension(11, customDimensions.menuItemTitle.sanitizeUrlPath())
    }
    if (customDimensions.productRecommendationBasedOnProduct.isNotEmpty()) {
        builder.setCustomDimension(12, customDimensions.productRecommendationBasedOnProduct.sanitizeUrlPath())
    }
    if (customDimensions.voucher.isNotEmpty()) {
        builder.setCustomDimension(15, customDimensions.voucher.sanitizeUrlPath())
    }
    if (customDimensions.origin.isNotEmpty()) {
        builder.setCustomDimension(18, customDimensions.origin.sanitizeUrlPath())
    }
    if (customDimensions.positionAndNameOfActualWeekOffer.isNotEmpty()) {
        builder.setCustomDimension(19, customDimensions.positionAndNameOfActualWeekOffer.sanitizeUrlPath())
    }
    if (customDimensions.pushNotificationType.isNotEmpty()) {
        builder.setCustomDimension(16, customDimensions.pushNotificationType.sanitizeUrlPath())
    }
    if (customDimensions.emergencyType.isNotEmpty()) {
        builder.setCustomDimension(21, customDimensions.emergencyType.sanitizeUrlPath())
    }
    if (customDimensions.inAppNotificationType.isNotEmpty()) {
        builder.setCustomDimension(17, customDimensions.inAppNotificationType.sanitizeUrlPath())
    }
    if (customDimensions.productType.isNotEmpty()) {
        builder.setCustomDimension(22, customDimensions.productType.sanitizeUrlPath())
    }
    if (customDimensions.gridType.isNotEmpty()) {
        builder.setCustomDimension(23, customDimensions.gridType.sanitizeUrlPath())
    }
    // Always sent, as "true" or "false", even for a default instance.
    builder.setCustomDimension(24, (if (customDimensions.isEvreTo) "true" else "false"))
    customDimensions.isAlmostSold?.let {
        builder.setCustomDimension(25, "${customDimensions.isAlmostSold}")
    }
    customDimensions.notifyWhenBackInStock?.let {
        builder.setCustomDimension(26, "${customDimensions.notifyWhenBackInStock}")
    }
    customDimensions.permissionPush?.let {
        builder.setCustomDimension(28, "${customDimensions.permissionPush}")
    }
    customDimensions.permissionGeo?.let {
        builder.setCustomDimension(29, "${customDimensions.permissionGeo}")
    }
    // A position of zero or more sends index 30. Negative values, including the -1 default, skip
    // it.
    if (customDimensions.verticalPosition > -1) {
        builder.setCustomDimension(30, "${customDimensions.verticalPosition}")
    }
    if (customDimensions.pushOrigin.isNotEmpty()) {
        builder.setCustomDimension(31, customDimensions.pushOrigin.sanitizeUrlPath())
    }
    // Both null and "" leave index 36 out. The same rule applies to index 37 below.
    customDimensions.checkoutSslError?.let {
        if (it.isNotEmpty()) {
            builder.setCustomDimension(36, it.sanitizeUrlPath())
        }
    }
    customDimensions.supportedDeviceSslProtocols?.let {
        if (it.isNotEmpty()) {
            builder.setCustomDimension(37, it.sanitizeUrlPath())
        }
    }

    if (customDimensions.customDimension93.isNotEmpty()) {
        builder.setCustomDimension(93, customDimensions.customDimension93)
    }
    // This is the receiver passed in by applyToScreenView, now carrying every dimension that was
    // present.
    return builder
}
