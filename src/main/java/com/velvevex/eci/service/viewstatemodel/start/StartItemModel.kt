/*
 * Defines the contract shared by start screen items, each of which exposes an integer view type.
 */
package com.velvevex.eci.service.viewstatemodel.start

interface StartItemModel {
    val viewType: Int
}
