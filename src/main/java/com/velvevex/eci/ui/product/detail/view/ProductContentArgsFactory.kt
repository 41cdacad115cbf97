package com.velvevex.eci.ui.product.detail.view

import G2.v_2
import android.os.Bundle
import resources.R

class ProductContentArgsFactory {
    companion object {
        /**
         * Every instance targets the same action; only the JSON payload differs.
         */
        fun create(productContentsJson: String): v_2 = StartProductContentArgs(productContentsJson)
    }

    private class StartProductContentArgs(
        private val productContentsJson: String
    ) : v_2 {
        private val actionId: Int = R.id.startProductContentFragment

        override fun a(): Int = actionId

        override fun getArguments(): Bundle = Bundle().apply {
            putString("productContentsJson", productContentsJson)
        }

        /**
         * Equality and hash depend only on the JSON string, so args built from identical contents
         * compare equal.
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
