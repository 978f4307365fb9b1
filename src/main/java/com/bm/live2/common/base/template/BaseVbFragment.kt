/*
 * Builds a fragment's view from the view binding named as the generic argument on its superclass
 * chain, which it finds by reflection. onCreateView marks the fragment created and active, then
 * inflates through the three-argument static inflate. It keeps the binding and hands its root to
 * mConvertView and to the framework.
 */
package com.bm.live2.common.base.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.bm.live2.common.base.BaseFragment
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVbFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null

    // Walks up the class hierarchy and passes the first usable generic type argument to the block.
    private fun <VB : ViewBinding> Any.withGenericBindingClass(function: (Class<VB>) -> VB): VB {
        var genericSuperclass: Type? = javaClass.genericSuperclass
        var superclass: Class<*>? = javaClass.superclass
        while (superclass != null) {
            if (genericSuperclass is ParameterizedType) {
                try {
                    // Skips arguments that are not plain classes or that lack
                    // inflate(LayoutInflater, ViewGroup, boolean), and moves on to the next
                    // superclass.
                    val aClass = genericSuperclass.actualTypeArguments[0] as Class<VB>
                    return function(aClass)
                } catch (ignore: NoSuchMethodException) {
                } catch (ignore: ClassCastException) {
                } catch (e: InvocationTargetException) {
                    // Surfaces the exception thrown inside inflate rather than the reflection
                    // wrapper.
                    throw e.targetException
                }
            }
            genericSuperclass = superclass.genericSuperclass
            superclass = superclass.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

    @JvmName("inflateWithGeneric")
    fun <VB : ViewBinding> inflateBindingWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
        withGenericBindingClass<VB> { clazz ->
            val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            method.invoke(null, layoutInflater, parent, attachToParent) as VB
        }.apply {
            // Ties data bindings to the view's lifecycle, not the fragment's, so they stop
            // observing when the view is destroyed while the fragment lives on.
            if (this is ViewDataBinding) setLifecycleOwner(this@BaseVbFragment.viewLifecycleOwner)
        }

    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.isCreatedView = true
        this.active = true
        // Passes false because the framework itself attaches the returned root to the container.
        return inflateBindingWithGeneric<VB>(inflater, container, false).apply {
            _binding = this
            mConvertView = this.root
        }.root
    }
}
