/*
 * Substitutes type constructors through a fixed map: a missing key yields null, and the
 * substitution is empty exactly when the map is.
 */
package types.checker

class MapSubstitution(val map: Map<TypeConstructor, TypeProjection>, val approximated: Boolean) : ConstructorSubstitution() {
    override fun isApproximated() = approximated

    override fun isEmpty() = map.isEmpty()

    override operator fun get(key: TypeConstructor): TypeProjection? {
        return map[key]
    }
}
