// Stand-in for the obfuscated ComposableLambda: held as the (composer, $changed) function type it is invoked as.
package androidx.compose.runtime.internal

typealias a_2 = P9.n_2
