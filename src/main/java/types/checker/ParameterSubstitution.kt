/*
 * Maps each listed type constructor to the projection of its own type parameter and every other
 * constructor to null. A listed constructor whose descriptor is not a TypeParameter makes the cast
 * throw.
 */
package types.checker

import descriptors.TypeParameter

class ParameterSubstitution(val keys: ArrayList<TypeConstructor>) : ConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        if (key in keys) {
            return Projections.forParameter(key.getDescriptor() as TypeParameter)
        }
        return null
    }
}
