// Stand-in for the obfuscated two-argument Kotlin function type (Function2); a (composer, $changed) body.
package P9

typealias n_2 = (Any?, Any?) -> Any?
