/*
 * Saves and reads the user's selected store through ConfigManager's SelectedStore preference and
 * turns each stored Store into a UserStoreState. getSelection reads once, while observeSelection
 * wraps the preference flow in StoreLocationFlow. Its collector maps each emitted Store through
 * buildLocation before passing it on, so both read paths follow the same empty-id rule.
 */
package app.config.store

import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.device.fullAddress
import app.store.UserStore
import app.store.UserStoreState
import app.store2.StoreSelector
import com.velvevex.mobile.model.remote.Store
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreLocationRepository(private val configRepository: ConfigManager) : StoreSelector {
    /**
     * A non-null store is written with updateLocalConfig, while null calls refreshLocalConfig with
     * an argument-less SelectedStore.
     */
    override suspend fun selectStore(store: Store?) {
        if (store != null) {
            configRepository.updateLocalConfig(PreferenceSetting.SelectedStore(store))
        } else {
            configRepository.refreshLocalConfig(PreferenceSetting.SelectedStore())
        }
    }

    override fun getSelection(): UserStoreState {
        return buildLocation(configRepository.getConfig(PreferenceSetting.SelectedStore()))
    }

    override fun observeSelection(): Flow<UserStoreState> {
        return configRepository.getConfigFlow(PreferenceSetting.SelectedStore())
            .mapToLocation()
    }

    private fun Flow<Store>.mapToLocation(): Flow<UserStoreState> {
        return StoreLocationFlow(this, this@StoreLocationRepository)
    }

    /**
     * This hand-written Flow adds no buffering or threading. Collecting it collects the upstream
     * flow and emits each mapped value in the collector's own coroutine.
     */
    private class StoreLocationFlow(
        private val flow: Flow<Store>,
        private val repository: StoreLocationRepository
    ) : Flow<UserStoreState> {

        override suspend fun collect(collector: FlowCollector<UserStoreState>) {
            flow.collect(StoreLocationCollector(collector, repository))
        }

        private class StoreLocationCollector(
            private val collector: FlowCollector<UserStoreState>,
            private val repository: StoreLocationRepository
        ) : FlowCollector<Store> {

            override suspend fun emit(value: Store) {
                val location = repository.mapStoreToLocation(value)
                collector.emit(location)
            }
        }
    }

    private fun mapStoreToLocation(store: Store): UserStoreState = buildLocation(store)

    private fun buildLocation(store: Store): UserStoreState {
        // An empty storeId means nothing is selected and maps to Empty. Any non-empty id builds
        // Store2, even if other fields are blank.
        return if (store.storeId.isNotEmpty()) {
            // Coordinates are stored as integers scaled by 100,000. For example, y = 5_234_567
            // becomes 52.34567 and is passed first, with x second. The address joins zipcode, city
            // and citydistrict with single spaces.
            UserStoreState.Store2(
                UserStore(
                    storeId = store.storeId,
                    street = store.fullAddress,
                    address = "${store.zipcode} ${store.city} ${store.citydistrict}",
                    geoLocation = GeoLocation(store.y / 100_000.0, store.x / 100_000.0),
                    positionId = store.positionId
                )
            )
        } else {
            UserStoreState.Empty
        }
    }
}
