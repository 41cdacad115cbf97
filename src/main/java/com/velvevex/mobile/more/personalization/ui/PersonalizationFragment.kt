/*
 * Fragment that inflates its layout through a binding tied to a Koin-provided view model. When the
 * callback it registers runs, it calls the view model and then navigates back.
 */
package com.velvevex.mobile.more.personalization.ui

import Db.e_2
import Db.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ja.h_2
import ja.i_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import v6.a_2

class PersonalizationFragment : a_2() {
    private val viewModel: dc.a_2 by viewModel()
    /**
     * A getter, so viewModel.o() runs again on each access and is not cached.
     */
    private val job get() = viewModel.o()

    override fun E(): h_2 = h_2.a_2()
        .h(e_2.n)
        .t(K(g_2.B))
        .d()
        .o(i_2.FIXED)
        .b()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Eb.g_2.l0(inflater, container, false)
        binding.p0(viewModel)

        viewModel.l().j(viewLifecycleOwner) {
            job.apply {
                viewModel.r()
                navigateBack()
            }
        }
        viewModel.p()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        viewModel.s()
    }

    private fun navigateBack() {
        M().B()
    }
}
