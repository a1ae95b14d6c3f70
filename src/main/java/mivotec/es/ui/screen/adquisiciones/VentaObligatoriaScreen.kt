/*
 * Shows the mandatory sale of the player's own car, along with the frame shared by the car sale
 * screens. VentaObligatoriaScreen renders the ViewModel's state: the car and its computed sale
 * price, a buyer list where null means no buyer, any error, and a confirm button. Choosing a buyer
 * and confirming are both passed to the ViewModel, and the screen navigates back by itself once
 * the state reports success. CarSaleScaffold supplies the top bar, the loading spinner and the
 * scrolling column, and BuyerOption draws each radio row.
 */
package mivotec.es.ui.screen.adquisiciones

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.viewmodel.VentaObligatoriaViewModel
import mivotec.es.utils.toEuro

/**
 * Venta obligatoria del coche propio: precio calculado, comprador (o ninguno) y confirmación.
 */
@Composable
fun VentaObligatoriaScreen(
    onNavigateBack: () -> Unit,
    viewModel: VentaObligatoriaViewModel = hiltViewModel()
) {
    // Collected only while the screen is at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Once the sale is done the screen closes
    LaunchedEffect(state.success) {
        // The effect restarts only when success changes, so a true value triggers one back
        // navigation, not one per recomposition.
        if (state.success) onNavigateBack()
    }

    CarSaleScaffold(title = "Venta obligatoria", isLoading = state.isLoading, onNavigateBack = onNavigateBack) {
        val car = state.carToSell
        // Without an own car, an error replaces the price lines. The buyer list is still shown,
        // but Confirmar is disabled.
        if (car == null) {
            Text(text = "No tienes un coche propio para vender", color = MaterialTheme.colorScheme.error)
        } else {
            Text(text = "Coche comprado por ${car.purchasePrice.toEuro()}")
            Text(
                text = "Precio de venta: ${state.calculatedPrice.toEuro()}",
                fontWeight = FontWeight.Bold
            )
        }

        Text(text = "Comprador", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // Selecting this row sends null, and the row is marked whenever selectedBuyerId is null.
        BuyerOption(
            text = "Sin comprador",
            selected = state.selectedBuyerId == null,
            onClick = { viewModel.onBuyerSelected(null) }
        )
        // A buyer's row is marked when its id equals the selected id. Null and an id cannot both
        // match, so only one row is marked at a time.
        state.potentialBuyers.forEach { buyer ->
            BuyerOption(
                text = "Jugador ${buyer.num} · ${buyer.role.name}",
                selected = state.selectedBuyerId == buyer.id,
                onClick = { viewModel.onBuyerSelected(buyer.id) }
            )
        }

        state.error?.let { error ->
            Text(text = error, color = MaterialTheme.colorScheme.error)
        }

        // confirmSale takes no arguments, so the sale uses the buyer the ViewModel already holds
        // from onBuyerSelected.
        Button(
            onClick = { viewModel.confirmSale() },
            enabled = car != null,
            modifier = Modifier.fillMaxWidth().height(52.dp)
        ) {
        Text("Confirmar", fontWeight = FontWeight.Bold)
        }
    }
}

// The car sale screens' frame: a top bar with a back arrow, then a spinner while loading or the
// scrolling content.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CarSaleScaffold(
    title: String,
    isLoading: Boolean,
    onNavigateBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The back arrow calls the same onNavigateBack the caller passes in, so it leaves the screen
    // the same way as any other exit.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver")
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        if (isLoading) {
            // While loading, the spinner takes the place of the content lambda, which is not
            // composed at all.
            Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // The padding comes before verticalScroll, so the 16dp margin stays fixed and only the
            // inner content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = content
            )
        }
    }
}

// One selectable row of a buyer list; the whole row takes the click.
@Composable
internal fun BuyerOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Both the row and the radio button call onClick. A tap on the radio is handled by the radio
    // alone, so one tap selects only once.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = text)
    }
}
