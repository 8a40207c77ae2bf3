package com.torberio.scoop.presentation.uikit.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams?,
        index: Int,
        count: Int,
    ) {

        if (layoutManager is GridLayoutManager && adapter != null) {

            val parameters =
                params?.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
                    ?: GridLayoutAnimationController.AnimationParameters().also {
                        params?.layoutAnimationParameters = it
                    }

            val columns = (layoutManager as GridLayoutManager).spanCount

            parameters.count = count
            parameters.index = index
            parameters.columnsCount = columns
            // Division rounded up, so a partly filled row still counts: 10 children in 3 columns
            // gives 4 rows.
            parameters.rowsCount = (count + columns - 1) / columns

            // The inverted index counts back from the last child, so the last child always lands
            // in the last column. Example: count 10, 3 columns, index 7 gives inverted 2, column
            // 0, row 3.
            val invertedIndex = count - 1 - index

            parameters.column = columns - 1 - invertedIndex % columns
            parameters.row = parameters.rowsCount - 1 - invertedIndex / columns

        } else {
            // With no grid layout manager or no adapter, the default per-child animation
            // parameters are used.
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        //checking layout manager and initialize
        if (layout !is GridLayoutManager) throw Exception("GridRecyclerView: you must be use GridLayoutManager")
        super.setLayoutManager(layout)
    }
}
