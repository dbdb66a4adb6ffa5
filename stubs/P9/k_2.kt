// Stand-in for the obfuscated one-argument Kotlin function type (Function1) that compiled lambdas implement.
package P9

typealias k_2 = (Any?) -> Any?
