/*
 * Holds a dialog's title and message ints, post-click result, click listener and cancel flag, all
 * private.
 */
package com.velvevex.eci.service.viewstatemodel

import android.view.View
import dialog.DialogResult

data class DialogModel (private val title: Int, private val message: Int, private val dialogActionAfterClick: DialogResult, private val onClickListener: View.OnClickListener, private val isCancelable: Boolean)
