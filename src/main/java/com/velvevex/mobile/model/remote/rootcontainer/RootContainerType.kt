/*
 * Lists five root container kinds, with _V2 counterparts for ROOT and ONLINESHOP.
 */
package com.velvevex.mobile.model.remote.rootcontainer

enum class RootContainerType {
    ROOT,
    ONLINESHOP,
    FLYER,
    ROOT_V2,
    ONLINESHOP_V2
}
