// Stand-in for the obfuscated TextStyle.
package x1

typealias A_2 = androidx.compose.ui.text.TextStyle
