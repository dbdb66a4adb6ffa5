package app.posttype.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier

/** The centred top app bar's height (dp) and the modifier of its navigation-icon slot. */
object AppBarConstants {
    const val appBarHeight = 56f
    val navigationIconModifier: Modifier = Modifier.fillMaxHeight()
}
