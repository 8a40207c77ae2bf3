/*
 * Wraps a MultiTouchViewPager as a one-argument function. invoke forwards its argument as an Int
 * to the pager's onPageScrollStateChanged and returns Unit. name, owner and signature describe
 * that target method for reflection.
 */
package ui.pager

import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/** Bound reference to onPageScrollStateChanged(Int) of a [MultiTouchViewPager]. */
class PageScrollStateHandler(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), (Any?) -> Any? {
    override val name: String
        get() = "onPageScrollStateChanged"

    override fun getOwner(): KDeclarationContainer = MultiTouchViewPager::class

    override fun getSignature(): String = "onPageScrollStateChanged(I)V"

    /**
     * Throws if p1 is null or not a Number, or if receiver is not a MultiTouchViewPager.
     */
    override operator fun invoke(p1: Any?): Any? {
        (receiver as MultiTouchViewPager).onPageScrollStateChanged((p1!! as Number).toInt())
        return Unit
    }
}
