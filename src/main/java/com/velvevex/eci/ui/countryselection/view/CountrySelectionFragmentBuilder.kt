package com.velvevex.eci.ui.countryselection.view

import androidx.core.os.bundleOf
import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionType

/** The country selection for [type], with the argument its CountrySelectionFragmentArgs reads. */
class CountrySelectionFragmentBuilder(private val type: CountrySelectionType) {

    fun build(): CountrySelectionFragment = CountrySelectionFragment().apply {
        arguments = bundleOf("countrySelectionType" to type)
    }
}
