// Stand-in for the obfuscated FontWeight companion: its Medium weight.
package C1

import androidx.compose.ui.text.font.FontWeight

object o_2 {
    val o = FontWeight.Medium
}
