package com.talrera.module.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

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
            binding = inflateBinding(layoutInflater, null)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB? {
        var type = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType && type.rawType == BaseKtFragment::class.java) {
                val arg = type.actualTypeArguments[0] as? Class<*> ?: return null
                val inflate = arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                return inflate.invoke(null, inflater, parent, false) as VB
            }
            val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
            type = raw.genericSuperclass
        }
        return null
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.hide() {
        visibility = View.GONE
    }
}
