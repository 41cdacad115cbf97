/*
 * Shows a dialog with a title and a plain block of text, both taken from navigation arguments.
 * onCreateView inflates the layout and keeps its views, and onResume fills them in, rebuilding the
 * text view and wiring the close button on every resume.
 */
package com.velvevex.eci.ui.common.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavArgsLazy as LazyNavArgs
import app.resources.R
import app.ui.common.args.SimpleTextDialogArgs
import app.ui.pages.ThemedDialogFragment

class SimpleTextDialogFragment : ThemedDialogFragment() {

    /**
     * Arguments are parsed on first access; a fragment created without an arguments bundle throws
     * here instead of showing an empty dialog.
     */
    private val args by LazyNavArgs(SimpleTextDialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private lateinit var dialogTitle: AppCompatTextView
    private lateinit var closeButton: AppCompatImageView
    private lateinit var textContainer: FrameLayout

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.simple_text_dialog, container, false).apply {
            dialogTitle = findViewById(R.id.dialogTitle)
            closeButton = findViewById(R.id.closeButton)
            textContainer = findViewById(R.id.webViewContainer)
        }
    }

    override fun onResume() {
        super.onResume()
        // A detached fragment has no context, so binding is skipped entirely.
        val context = this.context ?: return


        val title = args.title
        dialogTitle.text = title
        dialogTitle.contentDescription = title

        val textView: AppCompatTextView = AppCompatTextView(context).apply {
            text = args.text
            // 8dp horizontal padding on each side
            val logicalPadding = (8 * this@SimpleTextDialogFragment.resources.displayMetrics.density + 0.5f).toInt()
            setPadding(logicalPadding, 0, logicalPadding, 0)
        }

        // onResume runs on every resume, so the old text view must be cleared or a new copy would
        // stack in the container each time.
        textContainer.removeAllViews()
        textContainer.addView(textView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ))

        // The listener is set again on each resume, replacing the previous one rather than adding
        // another.
        closeButton.setOnClickListener { dismiss() }
        closeButton.contentDescription = resolveString(R.string.generic_close)
    }
}
