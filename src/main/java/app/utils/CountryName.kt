package app.utils

import app.countrylist.getCountries

/** The string resource of the name of the country with this region code. */
fun getCountryName(countryCode: String): Int = getCountries().first { it.countryCode == countryCode }.name
