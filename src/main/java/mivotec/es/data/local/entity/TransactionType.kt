package mivotec.es.data.local.entity

/**
 * Enum que define los tipos de transacción posibles en una partida.
 *
 * Estos tipos permiten distinguir entre movimientos que aumentan o reducen el saldo del jugador.
 * - INGRESO: suma al capital actual.
 * - GASTO: reduce el capital del jugador.
 */
enum class TransactionType {
    /**
     * Stored as TransactionEntity.type, so renaming or removing a constant affects saved
     * transactions.
     */
    INGRESO,  // Representa un aumento en el capital del jugador.
    GASTO     // Representa una disminución en el capital del jugador.
}
