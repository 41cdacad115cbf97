/*
 * Holds two UspModel values, each defaulting to an empty one.
 */
package com.velvevex.mobile.model.local.product

class UspListModel(
    val secondUsp: UspModel = UspModel(),
    val thirdUsp: UspModel = UspModel()
)
