/*
 * Declares an empty public class that has no fields or methods.
 */
package com.lanlatix.driver;

public class DataBindingTriggerClass {
}
