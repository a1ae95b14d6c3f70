/*
 * Builds one dark and one light Material 3 color scheme from the role colors in Color.kt.
 * MeRentaAppTheme then wraps its content in MaterialTheme using the scheme that matches its dark
 * flag, plus the shared Typography. Any role not set here keeps the default from darkColorScheme
 * or lightColorScheme. Both schemes are top-level vals, so they are built once and reused on every
 * recomposition.
 */
package mivotec.es.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

// ─── Dark Color Scheme ───
private val GameDarkColorScheme = darkColorScheme(
    primary = GamePrimaryDark,
    onPrimary = GameOnPrimaryDark,
    primaryContainer = GamePrimaryContainerDark,
    secondary = GameSecondaryDark,
    background = GameBackgroundDark,
    surface = GameSurfaceDark,
    onSurface = GameOnSurfaceDark,
    onSurfaceVariant = GameOnSurfaceVariantDark,
    outline = GameOutlineDark,
    outlineVariant = GameOutlineVariantDark,
    surfaceContainer = GameSurfaceContainerDark
)

// ─── Light Color Scheme ───
private val GameLightColorScheme = lightColorScheme(
    primary = GamePrimaryLight,
    onPrimary = GameOnPrimaryLight,
    primaryContainer = GamePrimaryContainerLight,
    secondary = GameSecondaryLight,
    background = GameBackgroundLight,
    surface = GameSurfaceLight,
    onSurface = GameOnSurfaceLight,
    onSurfaceVariant = GameOnSurfaceVariantLight,
    outline = GameOutlineLight,
    outlineVariant = GameOutlineVariantLight,
    surfaceContainer = GameSurfaceContainerLight
)

/**
 * darkTheme defaults to the system dark setting, read during composition; passing true or false
 * overrides it for this subtree.
 */
@Composable
fun MeRentaAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) GameDarkColorScheme else GameLightColorScheme

    // Typography is the same in both modes and sets only bodyLarge, so every other text style
    // keeps the Material defaults.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
