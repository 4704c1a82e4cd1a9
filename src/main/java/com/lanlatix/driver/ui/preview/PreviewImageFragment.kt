/*
 * Shows one attachment image. newInstance stores the URL in the arguments bundle, onCreate reads
 * it back, and onViewCreated loads it into the image view with Coil, using a crossfade and a
 * placeholder while it loads. Because the URL lives in the arguments, it is available again when
 * the system recreates the fragment, such as when the pager restores its pages.
 */
package com.lanlatix.driver.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coil.load
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentPreviewBinding
import com.lanlatix.driver.util.ScreenshotUtil

class PreviewImageFragment : Fragment() {
    private lateinit var binding: FragmentPreviewBinding
    private var urlImage: String? = null

    companion object {
        private const val ARG_URL = "ARG_URL"
        /**
         * A null URL is stored as null and read back as null.
         */
        fun newInstance(url: String?): PreviewImageFragment {
            val fragment = PreviewImageFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        if (arguments != null) {
            // Without arguments, urlImage stays null and the load in onViewCreated gets no URL.
            urlImage = requireArguments().getString(ARG_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPreviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads in onViewCreated, after binding is inflated in onCreateView, because binding is
        // lateinit.
        binding.imageView.load(urlImage) {
            crossfade(true)
            placeholder(R.drawable.img_place_holder)
        }
    }
}
