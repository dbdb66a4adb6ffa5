// Stand-in for the obfuscated app helper x9.b_2: the string resource of a screen title.
package x9

object b_2 {
    fun b(title: Int): Int = title
}
