package mivotec.es.data.local.entity

/**
 * Enum que define los posibles estados laborales del jugador.
 *
 * Uso: almacenado en PlayerEntity.status.
 */
enum class PlayerStatusType {
    /**
     * Stored in PlayerEntity.status, so renaming or removing a value affects saved players.
     */
    Trabajando,
    Desempleado,
    Contratado
}
