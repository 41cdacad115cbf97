/*
 * The three kinds a RootContainer can declare through its rootContainerType field.
 */
package com.velvevex.eci.service.remote.model.rootcontainer

enum class RootContainerType {
    ROOT, ONLINESHOP, FLYER
}
