/*
 * Stand-in for the Zendesk chat SDK, which no registry here serves: the members that the app
 * calls. It opens no chat with a person; it records each chat it was asked to open, with the
 * account it was set up with, so that the app's side of the contact can be seen.
 */
package zendesk.chat

import android.content.Context

object Chat {

    /** A chat the app asked to open: the account, the department, who asks and the first note. */
    data class OpenedChat(val accountKey: String, val appIdentifier: String, val department: String, val visitorEmail: String, val note: String)

    private var accountKey: String? = null
    private var appIdentifier: String? = null

    val openedChats = mutableListOf<OpenedChat>()

    fun init(context: Context, accountKey: String, appIdentifier: String) {
        this.accountKey = accountKey
        this.appIdentifier = appIdentifier
    }

    fun startChat(context: Context, department: String, visitorEmail: String, note: String) {
        val account = checkNotNull(accountKey) { "Chat.init was not called" }
        openedChats += OpenedChat(account, appIdentifier ?: "", department, visitorEmail, note)
    }
}
