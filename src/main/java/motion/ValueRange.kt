/*
 * Describes a float range: its bounds, a fit check, applying a value, current state.
 */
package motion

import state.ValueState

interface ValueRange {
    fun minValue(): Float
    fun maxValue(): Float
    fun canApply(value: Float): Boolean
    fun applyValue(value: Float): Boolean
    fun currentState(): ValueState
}
