package androidx.fragment.app

/**
 * The base of the app's dialog fragments (the dialogs import it from this package). show() also
 * works after the host has saved its state, for example when a response arrives while the app is
 * in the background: the dialog is then added with commitAllowingStateLoss instead of throwing.
 */
open class CustomDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
        } else {
            super.show(manager, tag)
        }
    }
}
