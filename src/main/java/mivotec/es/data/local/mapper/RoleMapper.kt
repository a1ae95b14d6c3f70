package mivotec.es.data.local.mapper

import mivotec.es.data.local.entity.RoleEntity
import mivotec.es.ui.model.Role

/**
 * Convierte un RoleEntity a un modelo Role.
 */
fun RoleEntity.toModel(): Role = Role(
    id = id,
    name = name,
    description = description,
    icon = icon,
    fixedIncome = fixedIncome,
    fixedExpenses = fixedExpenses,
    initialSavings = initialSavings
)

/** Convierte un Role a RoleEntity para guardar en Room. */
fun Role.toData(): RoleEntity = RoleEntity(
    id = id,
    name = name,
    description = description,
    icon = icon,
    fixedIncome = fixedIncome,
    fixedExpenses = fixedExpenses,
    initialSavings = initialSavings
)
