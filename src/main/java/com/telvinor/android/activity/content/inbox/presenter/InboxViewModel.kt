/*
 * Holds the inbox message list for the UI as LiveData and runs the inbox use cases. Each user
 * action launches a coroutine that executes its use case, then calls updateList. updateList
 * reloads every message, appends formatted dates through inboxHelper and posts the list. init
 * triggers the first load, and the tracking methods only report screen names.
 */
package com.telvinor.android.activity.content.inbox.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.activity.content.inbox.InboxHelper
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.leanplum.model.InboxMessage
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class InboxViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getInboxMessages: GetInboxMessages,
    private val markMessageRead: MarkMessageRead,
    private val deleteMessage: DeleteMessage,
    private val deleteAllMessages: DeleteAllMessages,
    private val markAllMessagesRead: MarkAllMessagesRead,
    private val inboxHelper: InboxHelper
) : BaseViewModel(configRepository, dispatchers) {
    /**
     * Only the first init call starts a load, and later calls return at once.
     */
    private var initialized = false

    /**
     * The list is exposed as read-only LiveData and is written only through mutable() in
     * updateList.
     */
    val messages: LiveData<List<InboxMessage>> = MutableLiveData()

    fun init() {
        if (initialized) return

        initialized = true
        launch { updateList() }
    }

    fun markMessageRead(message: InboxMessage) {
        // The reload runs in the same coroutine after execute returns, so the fetched list already
        // reflects the change.
        launch {
            markMessageRead.execute(message)
            updateList()
        }
    }

    fun markAllMessagesRead() {
        launch {
            markAllMessagesRead.execute()
            updateList()
        }
    }

    fun deleteAll() {
        launch {
            deleteAllMessages.execute()
            updateList()
        }
    }

    fun deleteMessage(message: InboxMessage) {
        launch {
            deleteMessage.execute(message)
            updateList()
        }
    }

    fun trackInboxScreenName() {
        trackingManager.trackScreenName(analyticsScreenNameManager.inbox)
    }

    fun trackMessageScreenName() {
        trackingManager.trackScreenName(analyticsScreenNameManager.message)
    }

    private suspend fun updateList() {
        val result = getInboxMessages.execute()
        // On any result other than Success nothing is posted, and observers keep the previous
        // list.
        if (result is Result.Success) {
            val messages = inboxHelper.appendFormattedDate(result.value)
            // postValue allows this update from a background thread. The value reaches observers
            // on the main thread.
            mutable(this.messages).postValue(messages)
        }
    }
}
