/*
 * Defines the argument key, the two page-type values and a dialog fragment that shows the chosen
 * page in a WebView. newInstance stores the type in the arguments. onViewCreated reads the type,
 * takes the matching URL from LanlatixGlobal and loads it. The WebViewClient hides the loading
 * view and sets the title once the page has finished.
 */
package com.lanlatix.driver.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.CustomDialogFragment
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.databinding.FragmentTermConditionsWebviewBinding

/**
 * Bundle key under which newInstance stores the page type.
 */
const val ARG_URL_TYPE = "url_type"

const val URL_TYPE_TERMS_OF_USE = "terms_of_uses"

const val URL_TYPE_DATA_PRIVACY = "data_privacy"

/**
 * Full-screen page with the terms of use or the data privacy policy, loaded from the links the
 * settings stored in LanlatixGlobal. The title is the page's own; the back button closes it.
 */
class TermConditionsFragmentWebview : CustomDialogFragment() {

    private lateinit var binding: FragmentTermConditionsWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's own title, so the layout's navigation bar is the
        // only header.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermConditionsWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBtnBack.setOnClickListener { dismiss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // This can run more than once per load, for example on redirects; each call hides the
            // loader again and resets the title.
            override fun onPageFinished(webView: WebView, url: String?) {
                binding.loadingWebview.visibility = View.GONE
                binding.navTvTitle.text = webView.title
            }
        }
        // Any type other than URL_TYPE_DATA_PRIVACY, including missing arguments, falls back to
        // the terms-of-use link.
        val url = when (arguments?.getString(ARG_URL_TYPE)) {
            URL_TYPE_DATA_PRIVACY -> LanlatixGlobal.getDataPolicyUrl(requireContext())
            else -> LanlatixGlobal.getTermConditionUrl(requireContext())
        }
        binding.webView.loadUrl(url)
    }

    companion object {
        fun newInstance(urlType: String): TermConditionsFragmentWebview =
            TermConditionsFragmentWebview().apply {
                arguments = Bundle().apply { putString(ARG_URL_TYPE, urlType) }
            }
    }
}
