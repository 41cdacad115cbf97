/*
 * Collects twenty-one use case and analytics dependencies for the stock map into one immutable
 * data class with no logic of its own. They cover platform and location checks, store and product
 * selection, map section and stock marker flows, and three analytics trackers.
 */
package app.stockmap.viewmodel

import app.usecase.SelectedProductUseCase
import app.usecase.SelectProductUseCase
import app.usecase.UsersStoreUseCase
import app.store.usecase.PlatformAvailabilityUseCase
import app.store.usecase.StoreLocationUseCase
import app.store.usecase.SelectedStoreFlowUseCase
import app.store.usecase.MapStoreStockUseCase
import app.store.usecase.VisibleMapSectionUseCase
import app.store.usecase.UsersStoreFlowUseCase
import app.store.usecase.StoreDetailRefresher
import app.store.usecase.SelectStoreUseCase
import app.store.usecase.StoreSelectionCoordinator
import app.store.usecase.SelectedStoreUpdater
import app.store.usecase.MapSectionPublisher
import app.store.usecase.StoreStockRefresher
import app.analytics.fentero.MyGeoLocationAnalytics
import app.analytics.fentero.MyStoreAnalytics
import app.analytics.fentero.StoreListViewAnalytics
import customer.location.AreLocationPermissionsGranted
import customer.location.LocationStatusUseCase
import customer.location.IsLocationServiceEnabledUseCase

/**
 * Some field names differ from their types (selectUserStore holds a StoreSelectionCoordinator,
 * updateStoreMarker a StoreStockRefresher), so match by type when wiring. As a data class, equals
 * compares all twenty-one references, and copy is shallow, sharing the same instances.
 */
data class StockMapViewModelUseCasesBundle(
    val getPlatformServiceAvailability: PlatformAvailabilityUseCase,
    val areLocationPermissionsGranted: AreLocationPermissionsGranted,
    val getInitialGeoLocation: StoreLocationUseCase,
    val getUsersLocation: LocationStatusUseCase,
    val getUsersStore: UsersStoreUseCase,
    val refreshFenteRoOnMap: StoreDetailRefresher,
    val selectStoreMarker: SelectStoreUseCase,
    val selectUserStore: StoreSelectionCoordinator,
    val getSelectedStore: SelectedStoreFlowUseCase,
    val observeStoreStockMarkers: MapStoreStockUseCase,
    val getSelectedProduct: SelectedProductUseCase,
    val selectProduct: SelectProductUseCase,
    val setVisibleMapSection: MapSectionPublisher,
    val getVisibleMapSection: VisibleMapSectionUseCase,
    val setSelectedUserStore: SelectedStoreUpdater,
    val observeUsersStore: UsersStoreFlowUseCase,
    val updateStoreMarker: StoreStockRefresher,
    val trackMyGeoLocation: MyGeoLocationAnalytics,
    val trackMyStore: MyStoreAnalytics,
    val trackStoreListView: StoreListViewAnalytics,
    val isLocationServiceEnabledUseCase: IsLocationServiceEnabledUseCase
)
