/*
 * Provides the book screen's building blocks: the KPI strip, the filterable transaction ledger,
 * and the action and employment cards, all drawn in the same outlined LibroCard. None of them
 * holds game data. They render what they receive and report taps through callbacks, and only the
 * ledger keeps state of its own, its filter choice. Selection belongs to the caller: the ledger
 * reads selectedIds and calls onToggleSelection for pending rows, while tapping an applied row
 * calls onShowSnackbar instead.
 */
package mivotec.es.ui.screen.libro

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.ui.model.Transaction
import mivotec.es.ui.theme.AccentGreen
import mivotec.es.ui.theme.AccentRed
import mivotec.es.utils.toEuro
import mivotec.es.ui.screen.comun.SectionTitle

// Tarjeta base de las secciones del libro
@Composable
private fun LibroCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied before the full width and border. The border shares the
    // card's 14 dp shape and elevation is 0, so every section is outlined instead of shadowed.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(14.dp)),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        content()
    }
}

/**
 * Totales aplicados del jugador: ingresos en verde y gastos en rojo.
 */
@Composable
fun KpiStrip(totalIncome: String, totalExpenses: String) {
    // Both items get weight 1, so each takes half of the row minus the 10 dp gap, however long its
    // text is.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        KpiItem(label = "Ingresos", value = totalIncome, color = AccentGreen, modifier = Modifier.weight(1f))
        KpiItem(label = "Gastos", value = totalExpenses, color = AccentRed, modifier = Modifier.weight(1f))
    }
}

/**
 * The value string is shown exactly as given; the caller does the formatting.
 */
@Composable
private fun KpiItem(label: String, value: String, color: Color, modifier: Modifier) {
    LibroCard(modifier = modifier) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = value,
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}

/**
 * Lista de transacciones del jugador, filtrada por [TransactionFilter]. Solo las no aplicadas se
 * pueden seleccionar; tocar una ya aplicada llama a [onShowSnackbar].
 */
@Composable
fun TransactionLedger(
    transactions: List<Transaction>,
    selectedIds: Set<Long>,
    onToggleSelection: (Long) -> Unit,
    onShowSnackbar: () -> Unit,
    modifier: Modifier = Modifier
) {
    var filter by remember { mutableStateOf(TransactionFilter.TODOS) }
    val shown = when (filter) {
        TransactionFilter.TODOS -> transactions
        TransactionFilter.INGRESOS -> transactions.filter { it.type == TransactionType.INGRESO }
        TransactionFilter.GASTOS -> transactions.filter { it.type == TransactionType.GASTO }
    }
    LibroCard(modifier = modifier) {
        Column(modifier = Modifier.padding(vertical = 12.dp)) {
            Row(modifier = Modifier.padding(horizontal = 14.dp)) {
                SectionTitle("Transacciones")
            }
            FlowRow(
                modifier = Modifier.padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // There is one chip per TransactionFilter entry, in declaration order; tapping the
                // selected chip just sets the same value again.
                TransactionFilter.entries.forEach { option ->
                    FilterChip(
                        selected = option == filter,
                        onClick = { filter = option },
                        label = { Text(option.label) }
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // The empty text appears whenever the chosen filter leaves nothing, even if the player
            // has other transactions.
            if (shown.isEmpty()) {
                Text(
                    text = "Sin transacciones",
                    modifier = Modifier.padding(horizontal = 14.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // weight(1f) makes the list take the column's remaining height and scroll inside
                // the card.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Rows are keyed by transaction id, so each row's state follows its
                    // transaction when the list changes.
                    items(shown, key = { it.id }) { transaction ->
                        TransactionRow(
                            transaction = transaction,
                            isSelected = transaction.id in selectedIds,
                            onClick = {
                                if (transaction.applied) onShowSnackbar()
                                else onToggleSelection(transaction.id)
                            }
                        )
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    }
                }
            }
        }
    }
}

/**
 * The row shows one transaction and leaves to onClick what a tap does; the applied-or-pending
 * choice is made in the ledger.
 */
@Composable
private fun TransactionRow(
    transaction: Transaction,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Only INGRESO is green; every other type is drawn in red.
    val typeColor = if (transaction.type == TransactionType.INGRESO) AccentGreen else AccentRed
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox only shows the selection; the whole row handles the tap.
        Checkbox(
            checked = isSelected,
            onCheckedChange = null,
            enabled = !transaction.applied,
            modifier = Modifier.padding(8.dp)
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = transaction.description,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            // Only unapplied transactions get the pending suffix. A turn 3 GASTO that is not
            // applied reads "Mes 3 · GASTO · Pendiente", and the same one once applied reads "Mes
            // 3 · GASTO".
            Text(
                text = "Mes ${transaction.turnNumber} · ${transaction.type.name}" +
                        if (transaction.applied) "" else " · Pendiente",
                color = typeColor,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(Modifier.width(8.dp))
        // The amount is formatted by toEuro and uses the same typeColor as the status line.
        Text(
            text = transaction.amount.toEuro(),
            color = typeColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
fun AccionesSection(
    isGameActive: Boolean,
    onAddTransaction: () -> Unit
) {
    LibroCard {
        Column(modifier = Modifier.padding(14.dp)) {
            SectionTitle("Acciones")
            Spacer(Modifier.height(10.dp))
            // The button is disabled while the game is inactive; the caller handles the tap
            // itself.
            Button(
                onClick = onAddTransaction,
                modifier = Modifier.fillMaxWidth(),
                enabled = isGameActive,
                shape = RoundedCornerShape(10.dp)
            ) {
                Text("Añadir transacción")
            }
        }
    }
}

/**
 * Estado laboral del jugador (una opción por [PlayerStatusType]) y promoción.
 */
@Composable
fun EmpleoSection(
    isGameActive: Boolean,
    currentStatus: PlayerStatusType,
    onChangeEmploymentStatus: (PlayerStatusType) -> Unit,
    onPromotePlayer: () -> Unit
) {
    LibroCard {
        Column(modifier = Modifier.padding(14.dp)) {
            SectionTitle("Empleo")
            Spacer(Modifier.height(10.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // There is one chip per PlayerStatusType, in declaration order and labelled with
                // the enum name. Tapping the current status still calls onChangeEmploymentStatus.
                PlayerStatusType.entries.forEach { status ->
                    FilterChip(
                        selected = status == currentStatus,
                        onClick = { onChangeEmploymentStatus(status) },
                        label = { Text(status.name) },
                        enabled = isGameActive
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            // The callback takes no argument here, so the caller decides which player is promoted.
            OutlinedButton(
                onClick = onPromotePlayer,
                modifier = Modifier.fillMaxWidth(),
                enabled = isGameActive,
                shape = RoundedCornerShape(10.dp)
            ) {
                Text("Promocionar")
            }
        }
    }
}
