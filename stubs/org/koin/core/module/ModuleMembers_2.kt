// Stand-in for Koin Module's obfuscated member a_3 = _createdAtStart (internal in Koin).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.core.module

val Module.a_3: Boolean get() = _createdAtStart
