package com.talrera.module.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.talrera.util.InstanceUtil

/**
 * Fragment whose view is the ViewBinding named by its type argument. The binding is inflated once
 * (BaseFragment asks for the root more than once).
 */
abstract class BaseKtFragment<VB : ViewBinding> : BaseFragment<Any, BasePresenter<Any, Any>>() {

    private var binding: VB? = null

    @get:JvmName("viewBindingOrNull")
    val viewBinding: VB?
        get() = binding

    fun getViewBinding(): VB? = binding

    override fun setContentView(): Int = 0

    override fun initData() {
    }

    override fun getRoot(): View? {
        if (binding == null) {
            binding = InstanceUtil.inflateBinding(this, BaseKtFragment::class.java, layoutInflater, null)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.hide() {
        visibility = View.GONE
    }
}
