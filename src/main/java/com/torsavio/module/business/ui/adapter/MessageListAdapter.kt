package com.torsavio.module.business.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.business.R

/** The home screen's messages: title and summary; a tap on the row opens the message. */
class MessageListAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_message) {
    override fun convert(holder: BaseViewHolder, item: MessageEntity) {
        holder.setText(R.id.message_title, item.title).setText(R.id.message_summary, item.summary)
        holder.itemView.setOnClickListener(`MessageListAdapter$1`(item))
    }
}
