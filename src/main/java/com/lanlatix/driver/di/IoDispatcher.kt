/*
 * Qualifier annotation, stored in class files but invisible to reflection.
 */
package com.lanlatix.driver.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
