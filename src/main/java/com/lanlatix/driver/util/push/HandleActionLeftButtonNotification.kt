package com.lanlatix.driver.util.push

/**
 * Opened by the first button of a notification-centre push; a class of its own so its pending
 * intent stays apart from the default tap's and the other button's.
 */
class HandleActionLeftButtonNotification : HandleActionDefaultNotification()
