package com.telvinor.android.repositories.leanplum.model

/** A message of the user's inbox, such as a food tracker message about an order. */
data class InboxMessage(val id: Long, val message: String, val orderId: String, val isRead: Boolean)
