/*
 * Shows one photo full screen from the URL passed under EXTRAS_PHOTO, with screenshots blocked. It
 * fades out and closes when the root view, the close button or back is pressed.
 */
package com.lanlatix.driver.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.widget.TouchImageView
import com.lanlatix.driver.util.ScreenshotUtil

class PhotoActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var imgDisplay: TouchImageView
    private var viewRoot: View? = null
    private lateinit var btnClose: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before the layout is set, on this activity.
        ScreenshotUtil.prevent(this)

        // Fades in on entry; onBackPressed pairs this with a fade-out on exit.
        overridePendingTransition(android.R.anim.fade_in, 0)
        setContentView(R.layout.activity_photo)

        imgDisplay = findViewById(R.id.photo_img_display)
        viewRoot = findViewById(R.id.photo_view_root)
        btnClose = findViewById(R.id.photo_btn_close)

        viewRoot?.setOnClickListener(this)
        btnClose.setOnClickListener(this)

        // With no extras nothing is loaded; a missing key gives a null URL to the loader.
        intent.extras?.also {
            val photoUrl = it.getString(EXTRAS_PHOTO)
            ImageLoaderUtil.loadImageView(
                this,
                photoUrl,
                imgDisplay,
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onClick(v: View) {
        // Both the root view and the close button go through onBackPressed, so each way of closing
        // gets the same fade-out.
        if (v == viewRoot || v == btnClose) {
            onBackPressed()
        }
    }

    companion object {
        const val EXTRAS_PHOTO = "EXTRAS_PHOTO"
    }
}
