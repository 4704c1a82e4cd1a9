package com.lanlatix.driver

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout inflates, and each data-bound one binds through the app's DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    @After fun stopApp() { stopHost() }

    @Test
    fun everyLayoutInflatesAndBinds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        val failures = mutableListOf<String>()
        var bound = 0
        // These host a fragment that only its own screen can start (the drawer needs
        // BookingActivity's callbacks, the navigation host its booking, the Google map a device
        // with Play services).
        val hostedByTheirActivity = setOf("activity_booking", "activity_ltl_booking_manage", "tab_booking_fragment")
        for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted() - hostedByTheirActivity) {
            val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
            try {
                val root = inflater.inflate(id, parent, false)
                val tag = root.tag
                if (tag is String && tag.startsWith("layout/")) {
                    val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, id, parent, false)
                    if (binding == null) failures += "$name: no binding from the mapper" else bound++
                }
            } catch (e: Throwable) {
                failures += "$name: ${e.javaClass.simpleName}: ${e.message}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("bound $bound layouts", bound > 150)
    }
}
