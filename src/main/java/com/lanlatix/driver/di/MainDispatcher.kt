/*
 * Qualifier annotation kept in compiled classes but not readable through reflection.
 */
package com.lanlatix.driver.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
