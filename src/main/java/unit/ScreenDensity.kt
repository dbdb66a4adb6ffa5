/*
 * Gives Compose's Density a local name for dp-to-pixel conversion.
 */
package unit

typealias ScreenDensity = androidx.compose.ui.unit.Density
