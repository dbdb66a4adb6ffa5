package app.posttype.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

/**
 * The centred top app bar: ScreenContentLambda(0)'s row holding AppBarLambda, with the string [title] as
 * ScreenContentLambda(2) between the navigation icon's slot and the actions.
 */
@Composable
fun CenterTopAppBar(title: Int, navIcon: (@Composable () -> Unit)?, actions: @Composable RowScope.() -> Unit) {
    val style = MaterialTheme.typography.h6
    val bar = remember {
        AppBarLambda(
            navIcon?.let { cast(it) }, mutableStateOf<Any?>(Dp(AppBarConstants.appBarHeight)),
            AppBarConstants.appBarHeight, mutableFloatStateOf(0f), ScreenContentLambda(2, w9.b_2(title), style),
            cast(actions), mutableFloatStateOf(-1f),
        )
    }
    Surface(color = MaterialTheme.colors.primarySurface, elevation = AppBarDefaults.TopAppBarElevation) {
        ScreenContentLambda(0, AppBarDefaults.ContentPadding, bar).invoke(currentComposer, 0)
    }
}

/** A composable lambda is a FunctionN with the composer and $changed at the end; this hands it on as such. */
@Suppress("UNCHECKED_CAST")
private fun <T> cast(lambda: Any): T = lambda as T
