/*
 * Enables long-press drag reordering for a DragAdapter list, with swipe turned off. When a row is
 * dragged over another, onMove shifts the entry within the adapter's contentList. It then tells
 * the drag adapter, and any optional secondary-screen or menu adapter, that the row moved, so
 * those views follow the same order. A dragged row gets a green outlined background, and clearView
 * removes it when the gesture ends.
 */
package com.velretra.beidou.watch.adapter.drag

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.menu.MenuAdapter
import com.velretra.beidou.watch.adapter.screen.SecondaryScreenAdapter
import java.util.Collections

class ItemTouchHelperCallBack(
    private val dragAdapter: DragAdapter,
    val context: Context,
    private val secondaryScreenAdapter: SecondaryScreenAdapter? = null,
    private val menuAdapter: MenuAdapter? = null
) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        //表示需要监听的滑动手势，上右下左
        val layoutManager = recyclerView.layoutManager
        // Grids allow dragging in all four directions; other layouts allow only vertical dragging.
        return if (layoutManager is GridLayoutManager) {
            // 网格布局的拖拽标识
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // 不监听滑动事件
            val swipeFlags = 0
            makeMovementFlags(dragFlags, swipeFlags)
        } else {
            //决定了可以在每页Item间上下拖动
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            // 不监听滑动事件
            val swipeFlags = 0
            makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Repeated adjacent swaps shift the entry one step at a time, which is the same as
        // removing it and inserting it at the target. For example, moving from 1 to 4 swaps (1,2),
        // (2,3) and (3,4), so the item lands at 4 and items 2 to 4 each move up by one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(dragAdapter.contentList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(dragAdapter.contentList, i, i - 1)
            }
        }
        dragAdapter.notifyItemMoved(fromPosition, toPosition)
        // These adapters are only sent the move notice with the same positions; this callback does
        // not reorder any list they hold.
        secondaryScreenAdapter?.let {
            secondaryScreenAdapter.notifyItemMoved(fromPosition, toPosition)
        }

        menuAdapter?.let {
            menuAdapter.notifyItemMoved(fromPosition, toPosition)
        }
        // Returning true tells ItemTouchHelper that the move was applied.
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        //长按后开启拖拽
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        //侧滑事件的开关，关闭
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        //正在被拖拽的item的背景变化
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The state check matters because ItemTouchHelper passes a null holder in the idle
            // state. Any non-idle state means a drag has begun, so the holder is present then.
            viewHolder!!.itemView.background = context.getDrawable(R.drawable.bg_item_rectangle_13_stroke_green)
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        //恢复背景
        viewHolder.itemView.background = null
    }
}
