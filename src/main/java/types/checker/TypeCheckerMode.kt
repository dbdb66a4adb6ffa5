/*
 * Picks which bound of a type a supertype check works on. ORIGINAL takes the lower bound, FLEXIBLE
 * and any mode other than 0 or 1 take the upper bound, and NO_CHECK throws if it is ever called.
 */
package types.checker

import model.SimpleTypeModel
import model.TypeModel

class TypeCheckerMode(val mode: Int) : SupertypePolicy() {

    override fun check(state: TypeCheckerState, type: TypeModel): SimpleTypeModel {
        return when (mode) {
            0 -> state.context.lowerBound(type)
            1 -> throw UnsupportedOperationException("Should not be called")
            else -> state.context.upperBound(type)
        }
    }

    companion object {
        @JvmField
        val ORIGINAL = TypeCheckerMode(0)

        @JvmField
        val NO_CHECK = TypeCheckerMode(1)

        @JvmField
        val FLEXIBLE = TypeCheckerMode(2)
    }
}
