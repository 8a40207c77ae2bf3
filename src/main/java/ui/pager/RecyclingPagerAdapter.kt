package ui.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.util.sort.PagerAdapterBase
import java.util.ConcurrentModificationException

/**
 * Pager adapter that reuses its page views: instead of creating a page each time one is
 * needed, it keeps a pool of view holders and tracks whether each one is in use.
 * A new holder is only created when none in the pool is free.
 */
abstract class RecyclingPagerAdapter : PagerAdapterBase() {
    companion object {
        val TAG = RecyclingPagerAdapter::class.java.simpleName
    }


    abstract class RecyclingViewHolder(val view: View) {
        var inUse = false
        var position = 0

        companion object {
            val TAG = RecyclingViewHolder::class.java.simpleName
        }
    }
    private val viewPools: SparseArray<ViewPool> = SparseArray()
    private var savedStates = SparseArray<Parcelable>()
    override fun getCount() = getPageCount()
    /**
     * A page matches only its own holder's view, compared by identity.
     */
    override fun isViewFromObject(view: View, obj: Any) =
        obj is RecyclingViewHolder && obj.view === view

    override fun instantiateItem(parent: ViewPager, position: Int): Any {
        // Only a single pool (key 0) is used.
        val pool = viewPools[0] ?: ViewPool(this).also { viewPools.put(0, it) }
        // The first free holder is reused. A new one is created and kept only when all are in use,
        // so the pool grows to the most pages ever attached at once.
        val viewHolder = pool.views.firstOrNull { viewHolder ->
            !viewHolder.inUse
        } ?: pool.adapter.instantiatePage(parent).also { pool.views.add(it) }
        val view = viewHolder.view
        viewHolder.inUse = true
        viewHolder.position = position
        val adapter = this
        parent.addView(view)
        // The view is added before binding. Saved view state is restored after binding, so it wins
        // over the freshly bound content.
        adapter.bindPage(viewHolder, position)
        val states = adapter.savedStates[position]
        // A position with no saved state, or with a non-Bundle entry, restores nothing.
        val viewStates = (states as? Bundle)?.getSparseParcelableArray<Parcelable>(RecyclingViewHolder.TAG)
        viewStates?.apply { view.restoreHierarchyState(this) }
        return viewHolder
    }

    override fun destroyItem(parent: ViewPager, item: Any) {
        (item as? RecyclingViewHolder)?.let {
            parent.removeView(it.view)
            // The holder stays in the pool for reuse. Items that are not holders are ignored.
            it.inUse = false
        }
    }

    // -2: POSITION_NONE, pages are always rebound.
    override fun getItemPosition(item: Any) = -2
    abstract fun instantiatePage(parent: ViewPager): RecyclingViewHolder
    abstract fun bindPage(viewHolder: RecyclingViewHolder, position: Int)
    abstract fun getPageCount(): Int

    override fun saveState(): Parcelable {
        val views = mutableListOf<RecyclingViewHolder>()
        val pools = viewPools
        val sz = pools.size()
        for (i in 0..<sz) {
            // The pool count is rechecked on each pass, so adding or removing a pool during the
            // loop throws.
            if (sz != pools.size())
                throw ConcurrentModificationException()
            val key: Int = pools.keyAt(i)
            val pool = pools.valueAt(i)
            pool.views.forEach {
                if (it.inUse)
                    views += it
            }
        }
        // Only pages in use are saved, keyed by position. States saved earlier for other positions
        // are kept.
        views.forEach {
            savedStates.put(it.position, it.view.run {
                val viewSaveState = SparseArray<Parcelable>()
                saveHierarchyState(viewSaveState)
                val bundle = Bundle()
                bundle.putSparseParcelableArray(RecyclingViewHolder.TAG, viewSaveState)
                bundle
            })
        }
        return Bundle().apply {
            putSparseParcelableArray(TAG, savedStates)
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state is Bundle) {
            state.apply {
                // The class loader is set before reading so the nested Parcelables can be
                // unmarshalled.
                classLoader = loader
                // A non-Bundle state is ignored, and a Bundle without the key resets the states to
                // empty.
                savedStates = getSparseParcelableArray<Parcelable>(TAG) ?: SparseArray()
            }
        }
    }

    /**
     * The page view holders of one pool together with the adapter that creates them.
     */

    class ViewPool(val adapter: RecyclingPagerAdapter) {
        val views = mutableListOf<RecyclingViewHolder>()
    }
}
