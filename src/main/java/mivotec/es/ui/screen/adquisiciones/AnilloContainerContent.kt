/*
 * Lays out the body of the "ANILLO 3" container as a column: an investment section, a real-estate
 * section, then a row that puts Hacienda and cash side by side. The class holds the callbacks and
 * dialog flags its caller passes in. Its invoke function only wires them into the sections. The
 * dialog flags are shared MutableState objects, so setting one here is seen wherever the caller
 * reads that same state.
 */
package mivotec.es.ui.screen.adquisiciones

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mivotec.es.ui.model.Asset

// Body of the "ANILLO 3" container: investments, real estate, and the Hacienda / cash row.
internal class AnilloContainerContent(
    private val bolsaCount: Int,
    private val isGameActive: Boolean,
    private val inmobiliariaAnillo3Assets: List<Asset>,
    private val onBuyCasaAnillo3: (Boolean) -> Unit,
    private val showBolsaDialogState: MutableState<Boolean>,
    private val showInversionYieldDialogState: MutableState<Boolean>,
    private val onRegularizarHacienda: () -> Unit,
    private val onAddBonus: () -> Unit,
    private val showCashYieldDialogState: MutableState<Boolean>
) {
    /**
     * As an operator, invoke lets a built instance be called like a function from inside a column
     * scope.
     */
    @Composable
    operator fun invoke(
        anilloScope: ColumnScope
    ) {
        // Both lambdas only set the caller's dialog flag to true; nothing here sets it back to
        // false.
        InversionSection(
            bolsaCount,
            isGameActive,
            Modifier.fillMaxWidth(),
            { showBolsaDialogState.value = true },
            { showInversionYieldDialogState.value = true }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The same purchase callback serves both buttons, told apart only by the Boolean it gets:
        // false for the first action, true for the second.
        InmobiliariaAnillo3Section(
            inmobiliariaAnillo3Assets,
            isGameActive,
            { onBuyCasaAnillo3(false) },
            { onBuyCasaAnillo3(true) }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // IntrinsicSize.Max with fillMaxHeight makes both cells as tall as the taller one. The two
        // equal weights split the width left after the 16dp gap, so an 800dp row gives each cell
        // 392dp.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
            content = {
                HaciendaSection(
                    isGameActive,
                    Modifier.weight(1f).fillMaxHeight(),
                    onRegularizarHacienda
                )
                CashSectionAnillo3(
                    isGameActive,
                    Modifier.weight(1f).fillMaxHeight(),
                    { showCashYieldDialogState.value = true },
                    onAddBonus
                )
            }
        )
    }
}
