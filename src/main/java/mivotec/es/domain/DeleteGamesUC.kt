/*
 * Deletes the given games one at a time through the repository, in list order; an empty list does
 * nothing.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.GameRepository
import mivotec.es.ui.model.Game
import javax.inject.Inject

class DeleteGamesUC @Inject constructor(
    private val gameRepository: GameRepository
) {
    suspend operator fun invoke(games: List<Game>) {
        games.forEach { gameRepository.delete(it) }
    }
}
