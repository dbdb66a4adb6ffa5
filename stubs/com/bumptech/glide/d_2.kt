// Stand-in for the app helper R8 merged into a Glide class: the device's region code (network, else SIM, else locale).
package com.bumptech.glide

import android.content.Context
import android.telephony.TelephonyManager

object d_2 {
    fun M(context: Context): String {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        return listOfNotNull(telephony?.networkCountryIso, telephony?.simCountryIso).firstOrNull { it.isNotEmpty() }
            ?: context.resources.configuration.locales[0].country
    }
}
