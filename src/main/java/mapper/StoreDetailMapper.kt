/*
 * Builds the store finder's detail model from one StoreModel. The row texts come from toListItem,
 * the coordinates and full address from StoreUtils, and the section titles and feature labels go
 * through the translation formatter. It keeps no state, so each call depends only on its
 * arguments.
 */
package mapper

import app.model.store.CharacteristicsModel
import app.model.store.StoreDetailModel
import app.model.store.StoreModel
import app.model.store.StoreOpeningHoursModel
import app.translation.TranslationFormatter
import com.google.android.gms.maps.model.LatLng
import resources.TranslationKeys
import stores.StoreUtils

/**
 * The store finder's detail of a store: address, distance (in miles where the country uses
 * them), opening hours, features and position.
 */
object StoreDetailMapper {

    fun toStoreDetailModel(
        storeModel: StoreModel,
        translationUtils: TranslationFormatter,
        showMiles: Boolean
    ): StoreDetailModel {
        val store = storeModel.store
        // listItem supplies the city, street and distance text. A null distance gives an empty
        // string, and showMiles multiplies kilometres by 0.621371, so 10 km becomes "6.21 miles".
        val listItem = storeModel.toListItem(showMiles)
        // The pair is read as latitude first, then longitude, and both go into the LatLng at the
        // end.
        val (latitude, longitude) = StoreUtils.getCoordinates(storeModel)
        // The feature labels keep the fixed order bakeshop, parking, disabled parking, e-charger.
        // listOfNotNull drops the features a store lacks before translating, so a store with none
        // gets an empty list.
        return StoreDetailModel(
            storeId = store.storeId,
            warehouseKey = store.warehouseKey,
            addressTitle = translationUtils.getTranslatedString(TranslationKeys.storeDetailAddressTitle),
            address = StoreUtils.getAddress(storeModel, false),
            city = listItem.city,
            street = listItem.address,
            extrasTitle = translationUtils.getTranslatedString(TranslationKeys.storeDetailExtrasTitle),
            zipCode = store.zipcode,
            distance = listItem.distance,
            openingHours = store.oh,
            openingHoursModel = StoreOpeningHoursModel(
                translationUtils.getTranslatedString(TranslationKeys.storeDetailOpeningHoursTitle),
                store.oh
            ),
            characteristicsModel = CharacteristicsModel(
                translationUtils.getTranslatedString(TranslationKeys.storeDetailExtrasTitle),
                listOfNotNull(
                    TranslationKeys.storeFeatureBakeshop.takeIf { store.hasBakeshop },
                    TranslationKeys.storeFeatureParking.takeIf { store.hasParking },
                    TranslationKeys.storeFeatureDisabledParking.takeIf { store.hasDisabledParking },
                    TranslationKeys.storeFeatureECharger.takeIf { store.hasECharger },
                ).map { translationUtils.getTranslatedString(it) }
            ),
            storeOperatorUrl = store.storeOperatorUrl,
            latLng = LatLng(latitude, longitude)
        )
    }
}
