/*
 * Inflates the view binding named as a subclass's generic argument, which it finds by reflection
 * over the superclass chain. viewBindRootView creates the binding, stores it in mViewBind and
 * returns its root, so mViewBind can be read only after that call. Data bindings follow this
 * activity's lifecycle.
 */
package com.bm.live2.common.base.template

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.bm.live2.common.base.BaseActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVbActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var mViewBind: VB

    override fun getLayoutId(): Int = 0

    override fun viewBindRootView(): View? {
        mViewBind = inflateBindingWithGeneric(layoutInflater)
        return mViewBind.root
    }

    // Walks up the class hierarchy and passes the first usable generic type argument to the block.
    private fun <VB : ViewBinding> Any.withGenericBindingClass(function: (Class<VB>) -> VB): VB {
        // The pair moves up together, so for a subclass declared with BaseVbActivity<FooBinding>
        // the first check finds FooBinding as argument 0.
        var genericSuperclass: Type? = javaClass.genericSuperclass
        var superclass: Class<*>? = javaClass.superclass
        while (superclass != null) {
            if (genericSuperclass is ParameterizedType) {
                try {
                    // A type argument that is not a plain class throws ClassCastException, and a
                    // class without inflate(LayoutInflater) throws NoSuchMethodException. Both
                    // fall through to the next superclass.
                    val aClass = genericSuperclass.actualTypeArguments[0] as Class<VB>
                    return function(aClass)
                } catch (ignore: NoSuchMethodException) {
                } catch (ignore: ClassCastException) {
                } catch (e: InvocationTargetException) {
                    // Rethrows the error raised inside inflate itself instead of the reflection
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
    fun <VB : ViewBinding> inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB =
        withGenericBindingClass<VB> { clazz ->
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            method.invoke(null, layoutInflater) as VB
        }.apply {
            if (this is ViewDataBinding) setLifecycleOwner(this@BaseVbActivity)
        }
}
