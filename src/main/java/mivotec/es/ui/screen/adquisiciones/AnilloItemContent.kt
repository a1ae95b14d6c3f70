/*
 * Places the purple "ANILLO 3" container, centred and capped in width, inside a lazy grid item. It
 * forwards all nine of its values unchanged to AnilloContainerContent, which draws the container's
 * body. Because the class only passes values along, the flags and callbacks belong to whoever
 * builds it.
 */
package mivotec.es.ui.screen.adquisiciones

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mivotec.es.ui.model.Asset
import mivotec.es.ui.theme.AccentPurple

// Grid item holding the centered "ANILLO 3" container.
internal class AnilloItemContent(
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
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope
    ) {
        // The full-width column with horizontal centring keeps the container in the middle once
        // its 800dp cap applies. In a 1000dp cell the leftover 200dp splits into 100dp on each
        // side, and a narrower cell gives the container its full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                AnilloContainer(
                    "ANILLO 3",
                    AccentPurple,
                    Modifier.widthIn(max = 800.dp)
                ) {
                    // A new content object is built on each recomposition and called at once with
                    // this, the column scope the container's content lambda receives.
                    AnilloContainerContent(
                        bolsaCount = bolsaCount,
                        isGameActive = isGameActive,
                        inmobiliariaAnillo3Assets = inmobiliariaAnillo3Assets,
                        onBuyCasaAnillo3 = onBuyCasaAnillo3,
                        showBolsaDialogState = showBolsaDialogState,
                        showInversionYieldDialogState = showInversionYieldDialogState,
                        onRegularizarHacienda = onRegularizarHacienda,
                        onAddBonus = onAddBonus,
                        showCashYieldDialogState = showCashYieldDialogState
                    )(this)
                }
            }
        )
    }
}
