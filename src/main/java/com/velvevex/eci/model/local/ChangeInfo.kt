/*
 * Mutable old and new RecyclerView holders with from and to coordinates, defaulting to null or
 * zero.
 */
package com.velvevex.eci.model.local

import androidx.recyclerview.widget.RecyclerView

data class ChangeInfo(
    var oldHolder: RecyclerView.ViewHolder? = null,
    var newHolder: RecyclerView.ViewHolder? = null,
    var fromX : Int = 0,
    var fromY : Int = 0,
    var toX : Int = 0,
    var toY : Int = 0
)
