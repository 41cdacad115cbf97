package com.velvevex.eci.ui.start.view.fragment

import app.cart.hint.StartViewModel

class StartFragmentFlagSetter(
    private val viewModel: StartViewModel
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        // Forwards every value straight to the view model, repeats included.
        viewModel.setQuickAccessActive(isActive)
    }
}
