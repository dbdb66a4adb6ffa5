// Stand-in for the obfuscated ComposableLambda.kt facade: (remember)ComposableLambda(key, tracked = true, block).
package N0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object e_2 {
    fun b(key: Int, block: Any, c: Composer): ComposableLambda = composableLambda(c, key, true, block)
}
