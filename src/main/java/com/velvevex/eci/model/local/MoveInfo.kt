/*
 * One non-null RecyclerView holder with mutable start and end coordinates.
 */
package com.velvevex.eci.model.local

import androidx.recyclerview.widget.RecyclerView

data class MoveInfo(
    val holder: RecyclerView.ViewHolder,
    var fromX: Int,
    var fromY: Int,
    var toX: Int,
    var toY: Int
)
