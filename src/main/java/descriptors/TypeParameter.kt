package descriptors

import types.checker.TypeConstructor

interface TypeParameter {
    /** True for a parameter taken over from an outer declaration. */
    fun isCaptured(): Boolean
    fun getTypeConstructor(): TypeConstructor
}
