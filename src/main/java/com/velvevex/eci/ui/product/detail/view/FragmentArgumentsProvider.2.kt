package com.velvevex.eci.ui.product.detail.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {

    override fun invoke(): Bundle {
        // Fails fast instead of handing out a null or substitute Bundle.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
