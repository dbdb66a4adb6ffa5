/*
 * Holds one integer, kind, which is fixed when the object is made.
 */
package capture

class FocusResult(val kind: Int)
