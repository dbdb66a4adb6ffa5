package types.checker

import descriptors.TypeParameter
import model.SimpleTypeModel
import model.TypeModel

interface TypeConstructor {
    val parameters: List<TypeParameter>
    fun getDescriptor(): Any?
}

interface TypeProjection

/** The star projection `*` in place of a parameter. */
data class StarProjection(val parameter: TypeParameter) : TypeProjection

object Projections {
    fun forParameter(parameter: TypeParameter): TypeProjection = StarProjection(parameter)
}

abstract class Substitution

/** Substitutes by type constructor; null leaves a constructor as it is. */
abstract class ConstructorSubstitution : Substitution() {
    abstract operator fun get(key: TypeConstructor): TypeProjection?
    open fun isEmpty() = false
    open fun isApproximated() = false
}

/** Substitutes the i-th parameter with the i-th argument. */
class IndexedSubstitution(val parameters: Array<TypeParameter>, val arguments: Array<TypeProjection>, val approximate: Boolean) : Substitution()

interface TypeContext {
    fun lowerBound(type: TypeModel): SimpleTypeModel
    fun upperBound(type: TypeModel): SimpleTypeModel
}

class TypeCheckerState(val context: TypeContext)

/** Turns a type into the simple type that its supertypes are taken from. */
abstract class SupertypePolicy {
    abstract fun check(state: TypeCheckerState, type: TypeModel): SimpleTypeModel
}
