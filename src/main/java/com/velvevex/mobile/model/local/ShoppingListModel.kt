/*
 * Models the rows of a shopping list as a sealed type with product Item rows and a single
 * LegalNotice row, each tagged with an integer viewType that matches the file's constants. Item
 * holds mutable display state and ObservableBoolean flags for data binding. setClickListeners
 * walks a list of rows and attaches one energy-efficiency click handler to every energy label of
 * every Item.
 */
package com.velvevex.mobile.model.local

import androidx.databinding.ObservableBoolean
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import com.velvevex.mobile.model.local.product.EnergyLabelModel

const val SHOPPING_LIST_VIEW_TYPE_ITEM = 0
/**
 * Item passes 0 and LegalNotice passes 1 as viewType, so these values must stay in step with those
 * literals.
 */
const val SHOPPING_LIST_IEW_TYPE_LEGAL_NOTICE = 1

sealed class ShoppingListModel(val viewType: Int) {

    data class Item(
        val id: Long = 0,
        var title: String = "",
        val imageUrl: String = "",
        var label: String = "",
        val shareUrl: String = "",
        var hasEnergyLabel: Boolean = false,
        val isUserProduct: Boolean,
        val isEdit: ObservableBoolean = ObservableBoolean(),
        val isChecked: ObservableBoolean = ObservableBoolean(),
        val isClickable: ObservableBoolean = ObservableBoolean(true),
        val productId: Long = -1L,
        var positionInList: Int = -1,
        var isBackInStock: Boolean = false,
        var isAvailabilityAvailableSoon: Boolean = false,
        var isAvailabilitySoldOut: Boolean = false,
        var isAvailabilityGone: Boolean = false,
        var isRetailProduct: Boolean = false,
        var isPurchasable: Boolean = false,
        var isPriceVisible: Boolean = true,
        var price: Float = 0F,
        var priceText: String = "",
        var basePriceText: String = "",
        var priceTextSuffix: String = "",
        var slimProduct: SlimProduct = SlimProduct(),
        var energyLabels: List<EnergyLabelModel>? = emptyList(),
        var isAdultsOnly: Boolean = false,
        var cartQuantityHandler: StepperCountHandler? = null,
        val isAvailableOnline: Boolean = false,
    ) : ShoppingListModel(0)

    object LegalNotice : ShoppingListModel(1)

    /**
     * This is a member extension, so it can only be called where a ShoppingListModel is in scope
     * as the receiver.
     */
    fun List<ShoppingListModel>.setClickListeners(
        energyEfficiencyClick: EnergyEfficiencyClick,
    ) {
        /**
         * LegalNotice rows are skipped, and Items with null energyLabels are left untouched;
         * labels are changed in place.
         */
        this.filterIsInstance<Item>().forEach { product ->
            product.energyLabels?.forEach { eec ->
                eec.onEnergyEfficiencyClick = energyEfficiencyClick
            }
        }
    }
}
