/*
 * Holds the fixed country list the picker shows and hands back that same list on every call.
 */
package app.countrylist

import app.countries.Country
import com.garreno.app.R

/**
 * Ordered by dial code; countryCodeField falls back to index 12, BR here, so reordering or
 * shortening this list changes or breaks that fallback.
 */
private val countries = listOf(
    Country("US", "+1", R.string.country_us), Country("RU", "+7", R.string.country_ru),
    Country("NL", "+31", R.string.country_nl), Country("FR", "+33", R.string.country_fr),
    Country("ES", "+34", R.string.country_es), Country("IT", "+39", R.string.country_it),
    Country("GB", "+44", R.string.country_gb), Country("DE", "+49", R.string.country_de),
    Country("PE", "+51", R.string.country_pe), Country("MX", "+52", R.string.country_mx),
    Country("CU", "+53", R.string.country_cu), Country("AR", "+54", R.string.country_ar),
    Country("BR", "+55", R.string.country_br),
)

/** The picker's countries, by dial code. */
fun getCountries(): List<Country> = countries
