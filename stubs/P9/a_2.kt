// Stand-in for the obfuscated no-argument Kotlin function type (Function0) that compiled lambdas implement.
package P9

typealias a_2 = () -> Any?
