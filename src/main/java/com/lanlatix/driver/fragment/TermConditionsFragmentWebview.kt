package com.lanlatix.driver.fragment

const val ARG_URL_TYPE = "url_type"

/**
 * Values passed as urlType to TermConditionsFragmentWebview.newInstance.
 */
const val URL_TYPE_TERMS_OF_USE = "terms_of_uses"

const val URL_TYPE_DATA_PRIVACY = "data_privacy"
