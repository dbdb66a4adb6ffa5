/*
 * Holds a count and an enabled flag, both set once.
 */
package items

class Entry(val count: Int, val enabled: Boolean)
