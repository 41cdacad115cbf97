/*
 * Shows a store's characteristics under a translated title. The data binding layout is inflated
 * and attached to this view at construction. bindStore builds the items with
 * StoreCharacteristicsFactory from the store, the translator and the package manager, then passes
 * them to the binding.
 */
package com.velvevex.eci.old.ui.layouts.storefinder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvevex.eci.R
import com.velvevex.eci.databinding.ViewStoreCharacteristicsBinding
import com.velvevex.eci.service.data.mapper.StoreCharacteristicsFactory
import com.velvevex.mobile.model.remote.Store
import app.translation.TranslationFormatter as TranslationUtils
import kotlinx.android.synthetic.main.view_store_characteristics.view.*
import org.koin.core.KoinComponent
import org.koin.core.inject

class StoreCharacteristicsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val translationUtils: TranslationUtils by inject()

    /**
     * Because attachToParent is true, the binding's root becomes a child of this FrameLayout.
     */
    private val binding: ViewStoreCharacteristicsBinding = ViewStoreCharacteristicsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindStore(store: Store) {
        tvStoreCharacteristicsTitle.text = translationUtils.getTranslatedString(R.string.activity_store_detail_specials)

        with(StoreCharacteristicsFactory.create(store, translationUtils, context.packageManager)) {
            // Here items is read from the factory result, which is the receiver of the with block.
            binding.setItems(items)
            binding.c()
        }
    }

}
