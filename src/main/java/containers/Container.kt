/*
 * Anything that can report whether it holds nothing.
 */
package containers

interface Container {
    fun isEmpty(): Boolean
}
