/*
 * Checks that at least one role was chosen, then asks the game repository to create a game from
 * the role set, returning a Result instead of throwing.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.GameRepository
import mivotec.es.ui.model.Game
import javax.inject.Inject

class CreateGameWithFinancialSetup @Inject constructor(
    private val gameRepository: GameRepository
) {
    suspend operator fun invoke(roles: Set<Int>): Result<Game> {
        // Validar que hay al menos 1 rol seleccionado
        if (roles.isEmpty()) {
            return Result.failure(
                IllegalArgumentException("Debe seleccionar al menos un rol para iniciar.")
            )
        }

        // Any exception from createGame becomes Result.failure rather than reaching the caller.
        return try {
            val gameInserted = gameRepository.createGame(roles)
            Result.success(gameInserted)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
