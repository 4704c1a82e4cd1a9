/*
 * Shows two rows, terms of use and data policy, each opening the webview dialog as a child
 * fragment with the matching page type. The fragment itself is the click listener for both rows,
 * and onClick dispatches by view id.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentTermsConfitionsBinding

import kotlin.jvm.JvmStatic

class TermsConditionsFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentTermsConfitionsBinding

    companion object {
        @JvmStatic
        fun newInstance() = TermsConditionsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTermsConfitionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.termsOfUseLayout.setOnClickListener(this)
        binding.dataPolicyLayout.setOnClickListener(this)
    }

    private fun openWebviewFragment(urlType: String) {
        // At most one webview dialog lives under this tag; if one is already attached it is shown
        // again with the page type it was first created with, because urlType is used only for a
        // new instance.
        var webviewFragment = childFragmentManager.findFragmentByTag("tc_webview") as TermConditionsFragmentWebview?
        if (webviewFragment == null) {
            webviewFragment = TermConditionsFragmentWebview.newInstance(urlType)
            // Adding with a tag and no container displays the dialog fragment as a dialog.
            childFragmentManager.beginTransaction().add(webviewFragment, "tc_webview").commit()
        } else {
            childFragmentManager.beginTransaction().show(webviewFragment).commit()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.terms_of_use_layout -> openWebviewFragment(URL_TYPE_TERMS_OF_USE)
            R.id.data_policy_layout -> openWebviewFragment(URL_TYPE_DATA_PRIVACY)
        }
    }

}
