/*
 * Generic base fragment that inflates layoutId through DataBindingUtil, ties the binding to the
 * view lifecycle, and then calls the subclass's onInitDataBinding hook. onCreate passes the
 * fragment to ScreenshotUtil.prevent. viewBinding exists only once onCreateView has run, which
 * isViewBindingInitialized reports.
 */
package com.lanlatix.driver.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.util.ScreenshotUtil

/**
 * All data-binding fragments must extend this class
 */
abstract class BaseFragment<B : ViewDataBinding, M : ViewModel>(@param:LayoutRes private val layoutId: Int) : Fragment() {
    abstract val viewModel: M
    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: B

    /**
     * Implement the viewModel bind here
     */
    abstract fun onInitDataBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Binding observers follow the view's lifecycle, not the fragment's, so they stop when the
        // view is destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so viewBinding is already set here.
        onInitDataBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenshotUtil.prevent(this)
    }

    /**
     * check viewBinding has init that mean onCreateView has fire.
     * @return viewBinding.isInitialized
     */
    protected val isViewBindingInitialized: Boolean
        get() = ::viewBinding.isInitialized
}
