/*
 * Defines fixed colors in matching dark and light sets, one per role: background, surfaces, text
 * on surfaces, outlines, primary and secondary. It also defines accent colors that are not tied to
 * a mode. Theme.kt feeds only the role sets into its two Material color schemes.
 */
package mivotec.es.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Literals are 0xAARRGGBB, so the leading FF keeps every color here fully opaque.
 */
val GameBackgroundDark = Color(0xFF101218)
val GameSurfaceContainerDark = Color(0xFF15171E)
val GameSurfaceDark = Color(0xFF1A1C24)
val GameCardElevatedDark = Color(0xFF1E1E2E)

val GameOnSurfaceDark = Color(0xFFF5F5F5)
val GameOnSurfaceVariantDark = Color(0xFFB0B0B8)
val GameOutlineDark = Color(0xFF3E3E50)
val GameOutlineVariantDark = Color(0xFF2A2A3E)

val GamePrimaryDark = Color(0xFFA9D2A1)
val GameOnPrimaryDark = Color(0xFF1A1A1A)
val GamePrimaryContainerDark = Color(0xFF1E3A3A)
/**
 * Same value as AccentYellowButtons, but the two vals are separate, so editing one leaves the
 * other unchanged.
 */
val GameSecondaryDark = Color(0xFFFDEA64)

val GameBackgroundLight = Color(0xFFF9F9F7)
val GameSurfaceContainerLight = Color(0xFFEBEBE5)
val GameSurfaceLight = Color(0xFFFFFFFF)
val GameCardElevatedLight = Color(0xFFF2F2ED)

/**
 * Same value as GameSurfaceDark, so text in light mode uses the dark-mode surface tone.
 */
val GameOnSurfaceLight = Color(0xFF1A1C24)
val GameOnSurfaceVariantLight = Color(0xFF5A5D6B)
val GameOutlineLight = Color(0xFFBFC0C4)
val GameOutlineVariantLight = Color(0xFFE0E0E4)

val GamePrimaryLight = Color(0xFF406C68)
val GameOnPrimaryLight = Color(0xFFFFFFFF)
val GamePrimaryContainerLight = Color(0xFFD4E7E4)
val GameSecondaryLight = Color(0xFFD4A017)

val AccentGreen = Color(0xFF71BE93)
val AccentGreenDark = Color(0xFF52966B)
val AccentYellow = Color(0xFFF59E0B)
val AccentPurple = Color(0xFF8B5CF6)
val AccentOrange = Color(0xFFF97316)
val AccentBlue = Color(0xFF3B82F6)
val AccentBlueDark = Color(0xFF1D4ED8)
val AccentRed = Color(0xFFEF4444)
val AccentYellowButtons = Color(0xFFFDEA64)
val AccentYellowDarkButtons = Color(0xFFF4DB2A)
