// Stand-in for the obfuscated three-argument Kotlin function type (Function3); a (scope, composer, $changed) body.
package P9

typealias o_2 = (Any?, Any?, Any?) -> Any?
