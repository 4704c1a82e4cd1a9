/*
 * Error callback that passes any throwable, with the context and the sign fragment's child
 * fragment manager, to ResponseHandler.handleErrorAndShowDialog.
 */
package com.lanlatix.driver.fragment

import android.content.Context

import com.lanlatix.driver.networking.ResponseHandler

private class ShowUploadErrorDialog(
    private val ctx: Context,
    private val fragment: SignFragment
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ResponseHandler.handleErrorAndShowDialog(ctx, throwable, fragment.childFragmentManager)
    }
}
