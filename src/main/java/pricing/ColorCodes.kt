package pricing

/**
 * responsible for storing hex values of the color codes
 */
val colorCodes = mapOf(
    "dg" to "#00A651",
    "lg" to "#50B848",
    "gy" to "#BFD730",
    "y" to "#FFF200",
    "yo" to "#FDB913",
    "o" to "#F37021",
    "r" to "#ED1C24",

    "dg_new" to "#00A650",
    "g_new" to "#4EB848",
    "yg_new" to "#bED730",
    "y_new" to "#FFF200",
    "o_new" to "#FDB812",
    "or_new" to "#F36F21",
    "r_new" to "#ED1C24"
)
