/*
 * Settles a car auction between two players as one Room database transaction. It reads the seller,
 * the buyer and the seller's car from their Flows, credits the seller, deletes the car and logs an
 * applied transaction; then it charges the buyer, inserts a new car asset and logs a second
 * transaction. An exception thrown inside the block undoes every write already made and comes back
 * as Result.failure, while cancellation is rethrown.
 */
package mivotec.es.domain

import androidx.room.withTransaction

import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Transaction

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import kotlin.math.abs

import kotlinx.coroutines.flow.first

class AuctionCarUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val meRentaDataBase: MeRentaDataBase
) {
    suspend operator fun invoke(
        sellerId: Long,
        buyerId: Long,
        carAssetId: Long,
        auctionPrice: Double,
        isBuyerFinanced: Boolean
    ): Result<Unit> {
        return try {
            meRentaDataBase.withTransaction {
                // Usamos .first() para obtener los datos actuales de cada Flow
                val seller = playerRepository.getPlayerById(sellerId).first()
                val buyer = playerRepository.getPlayerById(buyerId).first()
                // The car is searched only among the seller's own assets, so an id owned by
                // someone else fails here.
                val carAsset = assetRepository.getAssetsByPlayer(sellerId).first()
                    .find { it.id == carAssetId }
                    ?: throw IllegalArgumentException("Coche no encontrado")

                // --- LÓGICA VENDEDOR ---
                val remainingDebt = if (carAsset.isFinanced) {
                    val totalInstallments = 16.0
                    // Debt counts only unpaid capital over a fixed 16 installments. For example, a
                    // price of 16000 with 10 installments left gives 1000 each and a debt of
                    // 10000.
                    val capitalPerInstallment = carAsset.purchasePrice / totalInstallments
                    carAsset.remainingInstallments * capitalPerInstallment
                } else 0.0

                val sellerBonus = 200.0
                // For example, a price of 5000 plus 200 minus a 10000 debt gives -4800. This can
                // leave the seller's balance negative.
                val netGain = auctionPrice + sellerBonus - remainingDebt
                val newSellerBalance = seller.currentBalance + netGain

                playerRepository.update(seller.copy(currentBalance = newSellerBalance))
                assetRepository.delete(carAsset)

                // A negative net gain is logged as a GASTO of its absolute value, for example
                // 4800.
                transactionRepository.insert(Transaction(
                    player = seller.copy(currentBalance = newSellerBalance),
                    amount = abs(netGain),
                    type = if (netGain >= 0) TransactionType.INGRESO else TransactionType.GASTO,
                    description = "Subasta coche (Precio: $auctionPrice + Bonus: ${sellerBonus.toInt()} - Deuda cancelada: ${remainingDebt.toInt()})",
                    turnNumber = seller.game.currentMonth,
                    applied = true
                ))

                // --- LÓGICA COMPRADOR ---
                val buyerInstallmentAmount = if (isBuyerFinanced) auctionPrice * 1.10 / 16 else 0.0
                // A financed buyer pays one installment of price times 1.10 divided by 16 now, for
                // example 343.75 on 5000. That leaves 15 installments.
                val buyerInitialCost = if (isBuyerFinanced) buyerInstallmentAmount else auctionPrice

                // A balance exactly equal to the initial cost is accepted.
                if (buyer.currentBalance >= buyerInitialCost) {
                    val newBuyerBalance = buyer.currentBalance - buyerInitialCost
                    playerRepository.update(buyer.copy(currentBalance = newBuyerBalance))

                    val buyerRemainingInstallments = if (isBuyerFinanced) 15 else 0
                    val assetId = assetRepository.insert(Asset(
                        playerId = buyerId,
                        assetType = AssetType.COCHE,
                        quantity = 1,
                        purchasePrice = auctionPrice,
                        isFinanced = isBuyerFinanced,
                        remainingInstallments = buyerRemainingInstallments,
                        installmentAmount = buyerInstallmentAmount
                    ))

                    transactionRepository.insert(Transaction(
                        player = buyer.copy(currentBalance = newBuyerBalance),
                        assetId = assetId,
                        amount = buyerInitialCost,
                        type = TransactionType.GASTO,
                        description = "Compra coche subasta" + if(isBuyerFinanced) " (Cuota 1/16)" else "",
                        turnNumber = buyer.game.currentMonth,
                        applied = true
                    ))
                } else {
                    throw IllegalArgumentException("El comprador no tiene saldo suficiente para el pago inicial de ${buyerInitialCost.toInt()}€")
                }
            }
            // This is reached only after withTransaction returns, so the writes were committed.
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
