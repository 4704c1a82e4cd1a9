/*
 * Marker interface with no members, implemented by ServiceIconModel.
 */
package com.lanlatix.driver.model

interface ServiceIcon
