package com.velvevex.eci.service.viewstatemodel.productoverview

/**
 * Unlike the sibling models, this passes null, not empty strings, for both string arguments.
 */
class SectionTitleAnchorModel protected constructor() :
    ProductOverviewModel(
        0,
        null,
        0,
        null
    )
