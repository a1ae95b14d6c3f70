/*
 * Shows the auction of one of the player's own cars: its purchase price, a price field, a choice
 * of buyer and a financing switch, all inside CarSaleScaffold. Every value comes from
 * SubastaViewModel.state, and every input calls back into the view model, which sends the updated
 * state back down; the screen keeps no state of its own. Confirming calls confirmAuction, and when
 * the state later reports success the effect below closes the screen.
 */
package mivotec.es.ui.screen.subasta

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.screen.adquisiciones.BuyerOption
import mivotec.es.ui.screen.adquisiciones.CarSaleScaffold
import mivotec.es.ui.viewmodel.SubastaViewModel
import mivotec.es.utils.toEuro

/**
 * Subasta de un coche propio: precio, comprador y financiación del comprador.
 */
@Composable
fun SubastaScreen(
    onNavigateBack: () -> Unit,
    viewModel: SubastaViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Once the auction is done the screen closes
    LaunchedEffect(state.success) {
        // Keyed on success, the effect only runs again when the flag changes, so onNavigateBack is
        // called once each time it turns true, not on every recomposition.
        if (state.success) onNavigateBack()
    }

    // The title, loading flag and back callback go to CarSaleScaffold, and the block below is its
    // content.
    CarSaleScaffold(title = "Subasta", isLoading = state.isLoading, onNavigateBack = onNavigateBack) {
        val car = state.carToAuction
        // A missing car only changes this message; the form below is still shown and the confirm
        // button stays disabled.
        if (car == null) {
            Text(text = "Coche no encontrado", color = MaterialTheme.colorScheme.error)
        } else {
            Text(text = "Coche comprado por ${car.purchasePrice.toEuro()}", fontWeight = FontWeight.Bold)
        }

        OutlinedTextField(
            value = state.auctionPrice,
            onValueChange = { viewModel.onPriceChange(it) },
            label = { Text("Precio de subasta") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth()
        )

        Text(text = "Comprador", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        if (state.potentialBuyers.isEmpty()) {
            Text(text = "No hay compradores posibles")
        }
        // A buyer is marked when its id equals selectedBuyerId, so none is marked until a buyer is
        // chosen.
        state.potentialBuyers.forEach { buyer ->
            BuyerOption(
                text = "Jugador ${buyer.num} · ${buyer.role.name}",
                selected = state.selectedBuyerId == buyer.id,
                onClick = { viewModel.onBuyerSelected(buyer.id) }
            )
        }

        // The whole row toggles, so the label takes the click too
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = state.isBuyerFinanced,
                    onValueChange = { viewModel.onFinancingChange(it) }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Comprador financiado")
            // onCheckedChange is null, so the switch only shows the state and the row's toggleable
            // handles the tap.
            Switch(checked = state.isBuyerFinanced, onCheckedChange = null)
        }

        // The error text appears above the button whenever the state holds one.
        state.error?.let { error ->
            Text(text = error, color = MaterialTheme.colorScheme.error)
        }

        // confirmAuction does nothing without a car, a buyer or a readable price
        Button(
            onClick = { viewModel.confirmAuction() },
            enabled = car != null && state.selectedBuyerId != null && state.auctionPrice.toDoubleOrNull() != null,
            modifier = Modifier.fillMaxWidth().height(52.dp)
        ) {
        Text("Confirmar", fontWeight = FontWeight.Bold)
        }
    }
}
