/*
 * Lottie layout row that relies only on the base holder's full-span placement.
 */
package app.teaser.holder

import app.databinding.LottieLayoutBinding
import app.productoverview.sponsored.BindingViewHolder

class BoundViewHolder(private val binding: LottieLayoutBinding) : BindingViewHolder(binding)
