package com.velvevex.eci.service.viewstatemodel.productoverview

/**
 * Like the sibling models, this passes empty strings for both string arguments.
 */
class SectionTitleAnchorModel protected constructor() :
    ProductOverviewModel(
        0,
        "",
        0,
        ""
    )
