/*
 * Declares two string keys that are private to this file.
 */
package com.lanlatix.driver.notificationcenter

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
