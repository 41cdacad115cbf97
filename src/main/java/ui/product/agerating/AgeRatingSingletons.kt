/*
 * Holds shared composable lambdas: an empty content slot, and an OK button label that shows the
 * platform's localized OK string.
 */
package ui.product.agerating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object AgeRatingSingletons {
    val emptyContent: @Composable () -> Unit = {}

    val okButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.ok))
    }
}
