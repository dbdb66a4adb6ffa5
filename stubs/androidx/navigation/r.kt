// Stand-in for the obfuscated no-argument NavController member r(): popBackStack().
package androidx.navigation

fun NavController.r(): Boolean = popBackStack()
