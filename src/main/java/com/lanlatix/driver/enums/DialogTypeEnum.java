/*
 * Enumerates dialog kinds, from alerts and confirmations to option lists.
 */
package com.lanlatix.driver.enums;

public enum DialogTypeEnum {
    ALERT,
    VALIDATION,
    EVENT,
    CONFIRMATION,
    CONFIRMATION_WITH_THREE_OPTIONS,
    CONFIRMATION_WITH_FOUR_OPTIONS,
    OPTION_LIST_VIEW,
    SWITCH_ACCOUNT;
}
