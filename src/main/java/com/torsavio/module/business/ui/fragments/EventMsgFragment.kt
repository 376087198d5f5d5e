/*
 * Fragment whose view is a plain RecyclerView made in code and bound to the public adapter.
 * Nothing here fills that adapter, so its items must come from outside through setList. Each row
 * shows title and summary, and taps go to EventMsgFragment$4.
 */
package com.torsavio.module.business.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.business.R

/** The event messages, filled through adapter; a tap opens the message. */
class EventMsgFragment : Fragment() {
    val adapter = object : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_message) {
        override fun convert(holder: BaseViewHolder, item: MessageEntity) {
            holder.setText(R.id.message_title, item.title).setText(R.id.message_summary, item.summary)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set on every onCreateView, so a recreated view replaces the listener rather than adding
        // a second one.
        adapter.setOnItemClickListener(`EventMsgFragment$4`())
        return RecyclerView(inflater.context).also {
            // LinearLayoutManager lays rows out vertically by default.
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }
}
