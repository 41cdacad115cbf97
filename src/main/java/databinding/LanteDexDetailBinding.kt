/*
 * Setting lifecycleOwner or viewModel runs executePendingBindings, so the two may be assigned in
 * either order and the views fill once both are set. The PDF button's click goes to openPdf as
 * soon as a view model exists, but the recall is observed only when an owner exists as well.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import com.velvevex.mobile.app.R
import viewmodel.ProductRecallDetailViewModel

/**
 * A recall's detail (layout lante_dex_detail): its title, introduction and details from the view
 * model while lifecycleOwner is active, and the button that opens its PDF (shown when it has one).
 */
class LanteDexDetailBinding private constructor(val root: View) {
    val title: TextView = root.findViewById(R.id.lante_dex_detail_title)
    val introduction: TextView = root.findViewById(R.id.lante_dex_detail_introduction)
    val details: TextView = root.findViewById(R.id.lante_dex_detail_details)
    val pdfButton: Button = root.findViewById(R.id.lante_dex_detail_pdf)

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            executePendingBindings()
        }

    var viewModel: ProductRecallDetailViewModel? = null
        set(value) {
            field = value
            executePendingBindings()
        }

    fun executePendingBindings() {
        val model = viewModel ?: return
        pdfButton.setOnClickListener { model.openPdf() }
        val owner = lifecycleOwner ?: return
        // The setters can run this again for the same owner, so that owner's recall observers are
        // cleared first and one observer is left updating the views.
        model.recall.removeObservers(owner)
        model.recall.observe(owner) { lanteDex ->
            title.text = lanteDex.title.ifEmpty { lanteDex.appetizer }
            introduction.text = lanteDex.introduction
            details.text = HtmlCompat.fromHtml(lanteDex.details, HtmlCompat.FROM_HTML_MODE_COMPACT)
            pdfButton.visibility = if (lanteDex.pdfUrl.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LanteDexDetailBinding =
            LanteDexDetailBinding(inflater.inflate(R.layout.lante_dex_detail, parent, attachToParent))
    }
}
