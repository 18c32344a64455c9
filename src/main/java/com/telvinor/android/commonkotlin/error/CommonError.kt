package com.telvinor.android.commonkotlin.error

/** Why a call failed. */
sealed class CommonError {
    /** The back end could not be reached or answered with an error. */
    data class NetworkError(val code: Int, val message: String?) : CommonError()
}
