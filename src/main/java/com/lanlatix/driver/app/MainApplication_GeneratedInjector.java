/*
 * Interface with one method that receives the MainApplication instance to inject.
 */
package com.lanlatix.driver.app;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
