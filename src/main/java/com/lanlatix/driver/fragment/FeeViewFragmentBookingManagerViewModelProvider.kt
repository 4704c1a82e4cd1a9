/*
 * Resolves BookingManagerViewModel through Koin as a shared view model, scoped to whatever owner
 * the owner function returns. With the activity-based owner, every fragment of that activity
 * receives the same instance, and the qualifier and parameters select and build the definition.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FeeViewFragmentBookingManagerViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?
) : Function0<BookingManagerViewModel> {
  override fun invoke(): BookingManagerViewModel = fragment.getSharedViewModel(qualifier, owner, parameters)
}
