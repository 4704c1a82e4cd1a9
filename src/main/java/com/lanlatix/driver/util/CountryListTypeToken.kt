/*
 * Captures the generic List<CountryModel> type so Gson can deserialize a JSON array into country
 * models despite erasure.
 */
package com.lanlatix.driver.util

import com.lanlatix.driver.model.CountryModel
import com.google.gson.reflect.TypeToken

class CountryListTypeToken : TypeToken<List<CountryModel>>()
