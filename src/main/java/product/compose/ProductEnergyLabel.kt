/*
 * Embeds a view-binding energy label layout in Compose and stacks one such label per model in a
 * column.
 */
package product.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import corebinding.ItemEnergyLabelBinding
import com.velvevex.mobile.model.local.product.EnergyLabelModel

@Composable
fun ProductEnergyLabel(modifier: Modifier = Modifier, energyLabelModel: EnergyLabelModel) {
  // The update block passes the model to the binding's setEnergyLabelModelData.
  AndroidViewBinding(factory = ItemEnergyLabelBinding::inflate, modifier, {}) {
    setEnergyLabelModelData(energyLabelModel)
  }
}

@Composable
fun ProductEnergyLabels(modifier: Modifier = Modifier, energyLabelModels: List<EnergyLabelModel>) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Each label is preceded by a 6dp spacer, so the first label also sits 6dp below the top; an
    // empty list leaves the column empty.
    energyLabelModels.forEach { energyLabelModel ->
      Spacer(modifier = Modifier.height(6.dp))
      ProductEnergyLabel(energyLabelModel = energyLabelModel)
    }
  }
}
