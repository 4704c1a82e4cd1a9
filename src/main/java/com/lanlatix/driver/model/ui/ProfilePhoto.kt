/*
 * Pairs two nullable, mutable strings, imageUrl and imageName, in one plain class.
 */
package com.lanlatix.driver.model.ui

class ProfilePhoto(
    var imageUrl: String?,
    var imageName: String?,
)
