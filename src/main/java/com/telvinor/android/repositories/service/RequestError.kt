package com.telvinor.android.repositories.service

/**
 * throwable becomes the Throwable cause. The empty default message counts as no message.
 */
class RequestError(
    val errorCode: Int,
    override val message: String? = "",
    val throwable: Throwable? = null,
) : Throwable(throwable) {
    var generator: String? = null

    var version: String? = null

    var startMessage: String? = null

    var endMessage: String? = null

    // The stored value is only written; reading reports whether any extra message is present
    var hasExtraError: Boolean = false
        get() = !startMessage.isNullOrEmpty() || !endMessage.isNullOrEmpty()

    /**
     * Whitespace-only text also counts as no message.
     */
    val hasMessage: Boolean
        get() = !message.isNullOrBlank()
}
