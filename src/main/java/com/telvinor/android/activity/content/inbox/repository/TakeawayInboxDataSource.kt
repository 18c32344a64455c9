/*
 * Keeps inbox messages in private shared preferences, as three keys per message id.
 */
package com.telvinor.android.activity.content.inbox.repository

import android.content.Context
import com.telvinor.android.repositories.leanplum.model.InboxMessage

/** The inbox's messages, kept on the device by their id. */
class TakeawayInboxDataSource(context: Context) {

    private val prefs = context.getSharedPreferences("inbox_messages", Context.MODE_PRIVATE)

    fun save(message: InboxMessage) {
        // Saving an id that is already stored overwrites its entries. apply writes to disk in the
        // background.
        prefs.edit()
            .putString("message_${message.id}", message.message)
            .putString("order_${message.id}", message.orderId)
            .putBoolean("read_${message.id}", message.isRead)
            .apply()
    }

    /**
     * Null when no text is stored for the id. A missing order id reads as an empty string and a
     * missing read flag as false.
     */
    fun getMessageById(id: Long): InboxMessage? = prefs.getString("message_$id", null)?.let {
        InboxMessage(id, it, prefs.getString("order_$id", "") ?: "", prefs.getBoolean("read_$id", false))
    }

    fun markRead(message: InboxMessage) = save(message.copy(isRead = true))
}
