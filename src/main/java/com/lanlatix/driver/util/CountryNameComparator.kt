/*
 * Orders country models alphabetically by name, ignoring case; a null name sorts as an empty
 * string, so it comes first.
 */
package com.lanlatix.driver.util

import com.lanlatix.driver.model.CountryModel

internal object CountryNameComparator : (CountryModel, CountryModel) -> Int {

    override fun invoke(p1: CountryModel, p2: CountryModel): Int {
        return p1.countryName.orEmpty().compareTo(p2.countryName.orEmpty(), ignoreCase = true)
    }
}
