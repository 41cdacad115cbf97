/*
 * Builds the navigation action that opens the product content screen, carrying the contents JSON
 * as its only argument.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.navigation.NavDirections
import android.os.Bundle
import resources.R

class ProductContentArgsFactory {
    companion object {
        fun create(productContentsJson: String): NavDirections = StartProductContentArgs(productContentsJson)
    }

    private class StartProductContentArgs(
        private val productContentsJson: String
    ) : NavDirections {
        override val actionId: Int = R.id.startProductContentFragment

        /**
         * Builds a new Bundle on every read, holding the JSON under the key productContentsJson.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("productContentsJson", productContentsJson)
        }

        /**
         * Two actions are equal when their JSON strings match; the action id is the same for every
         * instance, so it is left out of the comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StartProductContentArgs) return false

            return productContentsJson == other.productContentsJson
        }

        override fun hashCode(): Int = productContentsJson.hashCode()

        override fun toString(): String = "StartProductContentFragment(productContentsJson=$productContentsJson)"
    }
}
