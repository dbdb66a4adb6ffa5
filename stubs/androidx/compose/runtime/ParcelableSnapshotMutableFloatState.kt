// Stand-in for Compose's internal ParcelableSnapshotMutableFloatState (what mutableFloatStateOf() makes), by its public type.
package androidx.compose.runtime

typealias ParcelableSnapshotMutableFloatState = MutableFloatState

fun MutableFloatState.k(): Float = floatValue
fun MutableFloatState.l(value: Float) {
    floatValue = value
}
