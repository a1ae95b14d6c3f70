package mivotec.es.domain

import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.flow.first
import javax.inject.Inject

/**
 * Venta obligatoria de un coche.
 *
 * Al jugador se le paga la mitad del valor de compra del coche
 * (o lo que le queda por pagar si lo tenía financiado).
 *
 * Si hay un jugador identificado para la compra del coche, también se le fuerza a adquirirlo
 * por la misma cantidad que el anterior jugador ha recibido por el coche.
 * Si no lo hay, el coche se elimina.
 */
class MandatoryCarSaleUseCase @Inject constructor(
    private val getPlayerByIdUC: GetPlayerByIdUC,
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository
) {

    /**
     * runCatching turns every exception, including the missing-car and low-balance checks, into
     * Result.failure instead of throwing to the caller.
     */
    suspend operator fun invoke(
        sellerId: Long,
        carId: Long,
        buyerId: Long?,
    ): Result<Unit> = runCatching {
        val seller = getPlayerByIdUC(sellerId).first()
        val assets = assetRepository.getAssetsByPlayer(sellerId).first()
        // The car must be among the seller's assets; otherwise the call fails before any
        // transaction is written.
        val carAsset = assets.firstOrNull { it.id == carId }
            ?: throw IllegalArgumentException("El jugador no tiene el coche indicado.")

        // Si el coche estuviera financiado, el valor minimo es lo que debe (16 cuotas en total)
        val salePayment = if (carAsset.isFinanced && carAsset.remainingInstallments != 0) {
            // Each of the 16 installments is purchasePrice / 16: a price of 16000 with 5 left pays
            // 5 * 1000 = 5000, otherwise 16000 / 2 = 8000. A financed car with 0 installments left
            // gets the half.
            carAsset.remainingInstallments * (carAsset.purchasePrice / 16.0)
        } else {
            // Si no está financiado, le da el 50% de su valor original
            carAsset.purchasePrice / 2.0
        }

        if(buyerId == null) {
            // Sin comprador, el coche se elimina
            assetRepository.delete(carAsset)
        } else {
            // Se compra el coche
            val buyer = getPlayerByIdUC(buyerId).first()
            // A balance exactly equal to the payment is enough.
            if (buyer.currentBalance < salePayment) {
                throw IllegalArgumentException("El jugador ${buyer.role.name} no tiene saldo suficiente (${salePayment.toInt()}€).")
            }

            // Cobro al comprador
            transactionRepository.insert(
                Transaction(
                    0L,
                    buyer,
                    carAsset.id,
                    salePayment,
                    TransactionType.GASTO,
                    "Compra de coche (Venta obligatoria)",
                    buyer.game.currentMonth,
                    false
                )
            )

            // Cambio de propietario
            assetRepository.update(carAsset.copy(
                playerId = buyerId,
                isFinanced = false,
                remainingInstallments = 0,
                installmentAmount = 0.0,
            ))

        }

        // Ingreso al propio jugador
        transactionRepository.insert(
            Transaction(
                0L,
                seller,
                null,
                salePayment,
                TransactionType.INGRESO,
                "Venta obligatoria de coche",
                seller.game.currentMonth,
                false
            )
        )
    }
}
