/*
 * Groups view ids into named lists. Some ids belong to more than one group: checkout_button,
 * counter_text, action_counter and product_brand each appear in the footer list as well as in
 * another group.
 */
package app.viewids

// General Views
val mainViewIds = listOf(
    R.id.layout_parent,
    R.id.action_back,
    R.id.counter_text,
    R.id.action_counter,
    R.id.layout_product,
    R.id.layout_product_info,
    R.id.navigation_icon,
    R.id.content,
    R.id.label_container,
    R.id.rating,
    R.id.view_size_selector,
    R.id.size_selector,
    R.id.size_fit,
    R.id.recommendation,
    R.id.product_price,
    R.id.the_look_anchor,
    R.id.segment_selector_bar,
    R.id.layout_share,
    R.id.add_to_cart
)

// Cart Sheet Views
val cartViewIds = listOf(
    R.id.cart_recycler_view,
    R.id.cart_layout_scrollable,
    R.id.action_close_cart
)

/**
 * One-element group holding only the checkout button, which the footer list also includes.
 */
val checkoutViewIds = listOf(
    R.id.checkout_button
)

/**
 * One-element group for the badge container.
 */
val badgeViewIds = listOf(
    R.id.badge_container
)

/**
 * Image, list and trends views of a product.
 */
val productViewIds = listOf(
    R.id.product_image,
    R.id.product_listview,
    R.id.product_trends
)

/**
 * Title and text views, including product_brand, which also appears in the footer group.
 */
val titleViewIds = listOf(
    R.id.catalog_title,
    R.id.product_name,
    R.id.product_brand,
    R.id.view_text_title,
    R.id.view_text_descriptions
)

// Footer NavBar Views
val footerViewIds = listOf(
    R.id.checkout_button,
    R.id.counter_text,
    R.id.action_counter,
    R.id.product_brand,
    R.id.footer_container,
    R.id.view_recommended_title
)
