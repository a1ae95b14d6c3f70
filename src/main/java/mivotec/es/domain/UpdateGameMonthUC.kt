/*
 * Closes a game's current month in a single Room transaction. For each player it settles pending
 * transactions, charges fixed expenses and financed installments, credits rent, salary and asset
 * bonuses, and then saves the new balance. Each of these money movements is also written as an
 * already-applied transaction. Repositories are read by taking the first emission of their flows,
 * so every read is a one-time snapshot. The player's balance is built up in a local variable and
 * written once per player, and the game's month advances only after every player is processed. Any
 * exception rolls the transaction back and comes back as a failed Result.
 */
package mivotec.es.domain

import androidx.room.withTransaction
import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.GameRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Depends on the database as well as the repositories so that all repository writes can share one
 * transaction.
 */
class UpdateGameMonthUC @Inject constructor(
    private val gameRepository: GameRepository,
    private val playerRepository: PlayerRepository,
    private val transactionRepository: TransactionRepository,
    private val assetRepository: AssetRepository,
    private val meRentaDataBase: MeRentaDataBase
){
    /**
     * Each successful call closes exactly one month, the one stored in the game when the call
     * starts.
     */
    suspend operator fun invoke(gameId: Long): Result<Unit> {
        // Errors are not thrown to the caller; they are wrapped in Result.failure after the
        // transaction has been rolled back.
        return runCatching {
            // Envolvemos todo en una transacción de la base de datos
            meRentaDataBase.withTransaction {
                // 1. Cerrar el mes (y abrir el siguiente incrementando el currentMonth)
                val game = gameRepository.getGameById(gameId).first()
                // The month is read once, so every ledger entry written in this call carries the
                // same turnNumber. The increment happens only at the very end.
                val monthToClose = game.currentMonth

                val players = playerRepository.getPlayersByGame(gameId).first()

                players.forEach { player ->
                    var currentBalance = player.currentBalance
                    // This asset list is a snapshot taken before any asset update, so later steps
                    // see remainingInstallments as they were before this month's payment.
                    val assets = assetRepository.getAssetsByPlayer(player.id).first()

                    // 2. "Consume" todas las transacciones que estén a false
                    val transactions = transactionRepository.getTransactionsByPlayer(player.id).first()
                    // Only pending entries change the balance: INGRESO adds and every other type
                    // subtracts. For example, a pending INGRESO of 300 and a GASTO of 100 leave
                    // the balance 200 higher. Marking them applied keeps the next close from
                    // counting them again.
                    transactions.filter { !it.applied }.forEach { trans ->
                        if (trans.type == TransactionType.INGRESO) {
                            currentBalance += trans.amount
                        } else {
                            currentBalance -= trans.amount
                        }
                        // Las gastamos (ponemos a true)
                        transactionRepository.update(trans.copy(applied = true))
                    }

                    // 3. Pagar Cuotas Financiadas
                    // 3.0 Pagar Gastos Fijos
                    val fixedExpenses = player.role.fixedExpenses
                    // Fixed expenses are charged every month whatever the balance is, and nothing
                    // here stops the balance from going below zero.
                    currentBalance -= fixedExpenses
                    // This entry is stored as already applied because the balance has already
                    // changed, so step 2 of the next close skips it.
                    transactionRepository.insert(
                        Transaction(
                            player = player,
                            amount = fixedExpenses,
                            type = TransactionType.GASTO,
                            description = "Gastos Fijos (Mes $monthToClose)",
                            turnNumber = monthToClose,
                            applied = true
                        )
                    )

                    // Only financed assets with installments left are charged here.
                    // INMOBILIARIA_ANILLO_3 assets are handled separately below because their
                    // installment is netted against rent.
                    assets.forEach { asset ->
                        if (asset.isFinanced && asset.remainingInstallments > 0 && asset.assetType != AssetType.INMOBILIARIA_ANILLO_3) {

                            // Comprobar si en este mes ya hubo alguna transacción asociada a ESTE assetId.
                            val alreadyPaidThisMonth = transactions.any { it.assetId == asset.id && it.turnNumber == monthToClose }

                            // The check uses the list read before this month's inserts. So only an
                            // entry for this asset and month that existed before the call prevents
                            // the automatic charge.
                            if (!alreadyPaidThisMonth) {
                                val amount = asset.installmentAmount
                                currentBalance -= amount
                                // The installment is consumed by saving a copy with one fewer
                                // remaining. The local asset keeps the old count, which is why
                                // currentCuota subtracts 1.
                                assetRepository.update(asset.copy(remainingInstallments = asset.remainingInstallments - 1))

                                val assetName = when (asset.assetType) {
                                    AssetType.COCHE -> "Coche"
                                    AssetType.INMOBILIARIA -> "Vivienda"
                                    AssetType.EMPRENDIMIENTO -> "Emprendimiento"
                                    else -> "Activo"
                                }

                                // The total is used only to build the description label. It does
                                // not limit how many installments are charged.
                                val total = when (asset.assetType) {
                                    AssetType.COCHE -> 16
                                    AssetType.INMOBILIARIA -> 30
                                    AssetType.EMPRENDIMIENTO -> 10
                                    else -> 1
                                }
                                // Worked example for a COCHE with 16 remaining before payment: 16
                                // - (16 - 1) = 1, giving "1/16". With 1 remaining it gives 16/16.
                                val currentCuota = total - (asset.remainingInstallments - 1)

                                transactionRepository.insert(
                                    Transaction(
                                        player = player,
                                        assetId = asset.id, // VINCULADO
                                        amount = amount,
                                        type = TransactionType.GASTO,
                                        description = "Cuota $assetName $currentCuota/$total (Mes $monthToClose)",
                                        turnNumber = monthToClose,
                                        applied = true // Marcada como aplicada porque restamos de liquidez al instante
                                    )
                                )
                            }
                        }
                    }

                    // 3.5 Actualizar cuotas de Inmobiliaria A3 y generar su ingreso (Alquiler Neto)
                    val a3Assets = assets.filter { it.assetType == AssetType.INMOBILIARIA_ANILLO_3 }
                    // Every A3 asset produces one income entry per month, either net rent while
                    // its installments last or full rent afterwards.
                    a3Assets.forEach { asset ->
                        val alreadyPaidThisMonth = transactions.any { it.assetId == asset.id && it.turnNumber == monthToClose }

                        // An A3 asset with 2 installments left yields 140 this month and 140 next,
                        // then 800 each month after that. If an entry for this asset already
                        // exists this month, the else branch runs instead.
                        if (asset.isFinanced && asset.remainingInstallments > 0 && !alreadyPaidThisMonth) {
                            val netBenefit = 140.0
                            currentBalance += netBenefit
                            assetRepository.update(asset.copy(remainingInstallments = asset.remainingInstallments - 1))
                            transactionRepository.insert(
                                Transaction(
                                    player = player,
                                    assetId = asset.id, // VINCULADO
                                    amount = netBenefit,
                                    type = TransactionType.INGRESO,
                                    description = "Alquiler (Neto hipoteca) (Mes $monthToClose)",
                                    turnNumber = monthToClose,
                                    applied = true // Marcada como aplicada porque sumamos al instante
                                )
                            )
                        } else {
                            // Sin cuota que cobrar este mes, cobra alquiler íntegro
                            val rent = 800.0
                            // Full rent is credited here with no installment change.
                            currentBalance += rent
                            transactionRepository.insert(
                                Transaction(
                                    player = player,
                                    assetId = asset.id, // VINCULADO
                                    amount = rent,
                                    type = TransactionType.INGRESO,
                                    description = "Alquiler (Mes $monthToClose)",
                                    turnNumber = monthToClose,
                                    applied = true
                                )
                            )
                        }
                    }

                    // 4. Ingresar la nómina mensual
                    var baseIncome = player.role.fixedIncome

                    // Agregar penalización por Desempleo / Empleo
                    if (player.status == PlayerStatusType.Desempleado) {
                        // An unemployed player's salary drops by 500 before bonuses are added.
                        baseIncome -= 500.0
                    } else if (player.status == PlayerStatusType.Contratado) {
                        // A contracted player's salary drops by 200. Any other status keeps the
                        // full fixedIncome.
                        baseIncome -= 200.0
                    }

                    val formationCount = assets.count { it.assetType == AssetType.FORMACION }
                    // The formation bonus is tiered rather than linear: 1, 2 and 3 or more assets
                    // give 50, 150 and 200.
                    val formationBonus = when (formationCount) {
                        0 -> 0.0
                        1 -> 50.0
                        2 -> 150.0
                        else -> 200.0 // 3 o más
                    }

                    var totalIncome = baseIncome + formationBonus

                    // Bonificación por cada activo de promoción
                    val promotionCount = assets.count { it.assetType == AssetType.PROMOCION }
                    // Each PROMOCION asset adds a flat 100 to the salary.
                    val promotionBonus = promotionCount * 100.0
                    totalIncome += promotionBonus

                    // Evitar que el total de la nómina sea negativo si hay descuentos muy altos
                    if (totalIncome < 0) {
                        // Only the salary is clamped. For example, fixedIncome 400 while
                        // unemployed plus one formation gives -50, which becomes 0. The balance
                        // itself is still allowed to go negative.
                        totalIncome = 0.0
                    }

                    // The salary entry is inserted even when the clamped total is 0.
                    currentBalance += totalIncome
                    transactionRepository.insert(
                        Transaction(
                            player = player,
                            amount = totalIncome,
                            type = TransactionType.INGRESO,
                            description = "Nómina (Mes $monthToClose)",
                            turnNumber = monthToClose,
                            applied = true
                        )
                    )

                    // Beneficio de activos (Empleados)
                    val employeeCount = assets.count { it.assetType == AssetType.EMPLEADO }
                    // When the player has no employees, no entry is written at all.
                    if (employeeCount > 0) {
                        // Each EMPLEADO asset is worth 50, so 3 employees credit 150.
                        val totalBenefit = employeeCount * 50.0
                        currentBalance += totalBenefit
                        transactionRepository.insert(
                            Transaction(
                                player = player,
                                amount = totalBenefit,
                                type = TransactionType.INGRESO,
                                description = "Beneficio por empleados ($employeeCount) (Mes $monthToClose)",
                                turnNumber = monthToClose,
                                applied = true
                            )
                        )
                    }

                    // Guardar el nuevo saldo
                    playerRepository.update(player.copy(currentBalance = currentBalance))
                }

                // 5. Actualizar el contador turn
                gameRepository.update(game.copy(currentMonth = monthToClose + 1))
            }
        }
    }
}
