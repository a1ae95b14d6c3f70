/*
 * Builds the second-ring card of the acquisitions grid. It stacks three sections in a
 * yellow-accented container and turns their button clicks into parent callbacks or writes to
 * dialog-visibility flags that the caller owns and observes. No purchase happens here directly:
 * clicks either flip a MutableState flag or forward a cash-versus-financing choice as a Boolean.
 */
package mivotec.es.ui.screen.adquisiciones

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player
import mivotec.es.ui.theme.AccentYellow

// Grid item for the second ring: real estate, entrepreneurship and vehicles.
@Composable
internal fun LazyGridItemScope.Anillo2GridItem(
    inmobiliariaAssets: List<Asset>,
    isGameActive: Boolean,
    emprendimientoAssets: List<Asset>,
    hiredEmployeesCount: Int,
    unemployedPlayers: List<Player>,
    onBuyEmprendimiento: (Boolean) -> Unit,
    carAssets: List<Asset>,
    onBuyCocheEmpresa: () -> Unit,
    onMandatorySaleClick: () -> Unit,
    isHouseFinancedPending: MutableState<Boolean>,
    showHousePriceDialog: MutableState<Boolean>,
    showContratarDialog: MutableState<Boolean>,
    showEmprendimientoYieldDialog: MutableState<Boolean>,
) {
    AnilloContainer(title = "ANILLO 2", accentColor = AccentYellow) {
        // Cash and financed house purchases share one price dialog. Each click sets
        // isHouseFinancedPending before opening it, so the dialog can tell which mode was chosen.
        InmobiliariaSection(
            inmobiliariaAssets = inmobiliariaAssets,
            isGameActive = isGameActive,
            onEfectivoClick = { isHouseFinancedPending.value = false; showHousePriceDialog.value = true },
            onFinanciacionClick = { isHouseFinancedPending.value = true; showHousePriceDialog.value = true },
        )
        Spacer(Modifier.height(16.dp))
        // Only whether any unemployed players exist is passed on, not the list itself.
        // onBuyEmprendimiento receives false for cash and true for financing.
        EmprendimientoSection(
            emprendimientoAssets = emprendimientoAssets,
            hiredEmployeesCount = hiredEmployeesCount,
            hasUnemployedPlayers = unemployedPlayers.isNotEmpty(),
            isGameActive = isGameActive,
            onEfectivoClick = { onBuyEmprendimiento(false) },
            onFinanciacionClick = { onBuyEmprendimiento(true) },
            onContratarClick = { showContratarDialog.value = true },
            onYieldClick = { showEmprendimientoYieldDialog.value = true },
        )
        Spacer(Modifier.height(16.dp))
        // Both vehicle callbacks are forwarded unchanged, so their behaviour is decided entirely
        // by the caller.
        VehiculosAnillo2Section(
            carAssets = carAssets,
            isGameActive = isGameActive,
            onCocheEmpresaClick = onBuyCocheEmpresa,
            onMandatorySaleClick = onMandatorySaleClick,
        )
    }
}
