// Stand-in for Koin Module's obfuscated members: a = indexPrimaryType, a_3 = _createdAtStart, c = eagerInstances.
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.core.module

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory

fun Module.a(factory: InstanceFactory<*>) = indexPrimaryType(factory)

val Module.a_3: Boolean get() = _createdAtStart

val Module.c: HashSet<SingleInstanceFactory<*>> get() = eagerInstances
