// Stand-in for OneSignal's OSInfluence (a = influenceType).
package o9

import com.onesignal.influence.domain.OSInfluence
import com.onesignal.influence.domain.OSInfluenceType

typealias a_2 = OSInfluence

val OSInfluence.a: OSInfluenceType get() = influenceType
