/*
 * Resolves the BookingManagerViewModel through Koin's shared-view-model lookup. The instance then
 * lives in the store of whatever owner the lambda returns, not in the fragment itself.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BookingManagerViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
) : Function0<BookingManagerViewModel> {

    /**
     * If owner returns the host activity, as BookingManagerOwnerProvider does, fragments of that
     * activity share one instance. A null qualifier or parameters selects the default definition.
     */
    override fun invoke(): BookingManagerViewModel =
            fragment.getSharedViewModel(qualifier, owner, parameters)
}
