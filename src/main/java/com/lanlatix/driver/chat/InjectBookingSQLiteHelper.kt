/*
 * Resolves a BookingSQLiteHelper from Koin's root scope on each invoke, using the component's Koin
 * instance with the optional qualifier and parameters. Nothing is looked up at construction, so
 * whether repeated calls return one instance depends on the Koin declaration.
 */
package com.lanlatix.driver.chat

import android.content.ComponentCallbacks
import com.lanlatix.driver.storage.BookingSQLiteHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectBookingSQLiteHelper(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?) : Function0<BookingSQLiteHelper> {
      override fun invoke(): BookingSQLiteHelper {
         return callbacks.getKoin().scopeRegistry.rootScope.get(clazz = BookingSQLiteHelper::class,
            qualifier = qualifier, parameters = parameters)
      }
   }
