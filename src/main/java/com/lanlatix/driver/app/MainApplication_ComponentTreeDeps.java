/*
 * Empty final class in this package; it declares no fields or methods.
 */
package com.lanlatix.driver.app;

public final class MainApplication_ComponentTreeDeps {
}
