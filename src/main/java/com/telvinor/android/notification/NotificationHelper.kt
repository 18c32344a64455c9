/*
 * Handles a food tracker push. The message is stored in the inbox unless its id is already there.
 * It is then handed to the most recently subscribed listener or, when there is none, saved in
 * Prefs with its id, order id and receive time. A listener stays in the list until it is
 * unsubscribed.
 */
package com.telvinor.android.notification

import android.content.Context
import android.os.Bundle
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource
import com.telvinor.android.repositories.leanplum.model.InboxMessage
import com.telvinor.android.repositories.sharedprefs.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Food tracker messages about an order: each goes into the inbox, and to the screen that listens
 * for them; with none listening it is kept for the order page to show when it opens.
 */
class NotificationHelper @Inject constructor(private val context: Context) {

    interface NotificationListener {
        fun postParseNotification(messageId: Long, message: String, orderId: String)
    }

    private val listeners = mutableListOf<NotificationListener>()

    fun subscribeListener(listener: NotificationListener) {
        listeners += listener
    }

    fun unsubscribeListener(listener: NotificationListener) {
        listeners -= listener
    }

    /** Reads a message from its extras: foodtrackerMessage, messageId and orderid. */
    fun parseFCMNotification(extras: Bundle) {
        // Extras without foodtrackerMessage are ignored; a missing messageId reads as 0.
        val message = extras.getString("foodtrackerMessage") ?: return
        val messageId = extras.getLong("messageId")
        val orderId = extras.getString("orderid") ?: ""
        // The id check keeps a repeated push from adding a second inbox entry.
        TakeawayInboxDataSource(context).run { if (getMessageById(messageId) == null) save(InboxMessage(messageId, message, orderId, false)) }

        // Only the last subscribed listener is told.
        val listener = listeners.lastOrNull()
        if (listener != null) {
            // Any message kept earlier is overwritten before the listener gets this one.
            Prefs.FoodTracker.message.save("")
            listener.postParseNotification(messageId, message, orderId)
        } else {
            Prefs.FoodTracker.message.save(message)
            Prefs.FoodTracker.messageId.save(messageId)
            Prefs.FoodTracker.messageOrderId.save(orderId)
            // The receive time is stored as yyyy-MM-dd HH:mm:ss text in the English locale.
            Prefs.FoodTracker.messageTime.save(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()))
        }
    }
}
