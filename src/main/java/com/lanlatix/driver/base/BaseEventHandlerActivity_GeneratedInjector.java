/*
 * Declares one void method that takes a BaseEventHandlerActivity for injection.
 */
package com.lanlatix.driver.base;

public interface BaseEventHandlerActivity_GeneratedInjector {
  void injectBaseEventHandlerActivity(BaseEventHandlerActivity baseEventHandlerActivity);
}
