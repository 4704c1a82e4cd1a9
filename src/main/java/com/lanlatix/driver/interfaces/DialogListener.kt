/*
 * Groups two Parcelable dialog listener interfaces whose default Parcelable members leave
 * implementers only the click or dismiss callback to write.
 */
package com.lanlatix.driver.interfaces

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable
import android.view.View

class DialogListener {
    @SuppressLint("ParcelCreator")
    interface OnClickListener : Parcelable {
        fun onClick(v: View)
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes nothing, so a parceled listener carries no state.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @SuppressLint("ParcelCreator")
    interface OnDismissListener : Parcelable {
        fun onDismiss(dialog: DialogInterface)
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

}
