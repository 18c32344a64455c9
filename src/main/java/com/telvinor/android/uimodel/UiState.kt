package com.telvinor.android.uimodel

/**
 * What a screen shows while its data loads.
 */
sealed class UiState<out T> {
    data class Loading<out T>(val data: T? = null) : UiState<T>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val throwable: Throwable? = null) : UiState<Nothing>()
}
