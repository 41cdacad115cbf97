/*
 * Models a grouped container whose language set and layout are optional and default to null.
 */
package com.velvevex.mobile.model.remote

data class GroupedContainer(
    override var containerItemType: ContainerItemType = ContainerItemType.GROUPEDCONTAINER,
    var groupedContainerLanguageSet: GroupedContainerLanguageSet? = null,
    var layoutType: LayoutType? = null,
) : Container() {
    enum class LayoutType {
        GRID, SLIDER, LIST
    }
}
