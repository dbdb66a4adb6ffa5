// Stand-in for Koin's obfuscated ScopeRegistry companion: e is the root scope qualifier ("_root_").
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Ub

import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

object a_2 {
    val e: Qualifier get() = ScopeRegistry.rootScopeQualifier
}
