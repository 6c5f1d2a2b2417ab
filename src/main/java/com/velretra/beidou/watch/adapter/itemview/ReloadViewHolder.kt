/*
 * Plain holder for a reload item; it looks up no child views.
 */
package com.velretra.beidou.watch.adapter.itemview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ReloadViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
