package com.lanlatix.driver.util.extensions

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.InverseBindingListener

/**
 * Selects the adapter item equal to value; nothing changes when no item matches.
 */
fun Spinner.setSpinnerValue(value: Any?) {
    val spinnerAdapter = adapter ?: return
    for (position in 0 until spinnerAdapter.count) {
        if (spinnerAdapter.getItem(position) == value) {
            if (selectedItemPosition != position) setSelection(position, false)
            return
        }
    }
}

@JvmName("setSpinnerValueOf")
fun setSpinnerValue(spinner: Spinner, value: Any?) {
    spinner.setSpinnerValue(value)
}

/** The selected adapter item, or null when nothing is selected. */
fun getSpinnerValue(spinner: Spinner): Any? = spinner.selectedItem

/**
 * Tells the data binding listener whenever the selection changes, so a two-way binding can read
 * the new value back; a null listener removes the selection listener.
 */
fun setSpinnerInverseBindingListener(spinner: Spinner, listener: InverseBindingListener?) {
    spinner.onItemSelectedListener = if (listener == null) {
        null
    } else {
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listener.onChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                listener.onChange()
            }
        }
    }
}
