/*
 * Declares an empty class with no members or state.
 */
package state

class ValueState
