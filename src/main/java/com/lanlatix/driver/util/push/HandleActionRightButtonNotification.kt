package com.lanlatix.driver.util.push

/**
 * Opened by the second button of a notification-centre push; a class of its own so its pending
 * intent stays apart from the default tap's and the first button's.
 */
class HandleActionRightButtonNotification : HandleActionDefaultNotification()
