/*
 * Anchor row with no bound data; it relies only on the inherited full-span setup.
 */
package app.productoverview.sponsored

import app.databinding.AnchorBinding

class SimpleBindingViewHolder(private val binding: AnchorBinding) :
    BindingViewHolder(binding)
