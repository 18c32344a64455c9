/*
 * Three states a screen's data can be in; Loading and Success carry data, and Error always gives
 * null through data.
 */
package com.telvinor.android.uimodel

/**
 * What a screen shows while its data loads; [data] is what it has so far.
 */
sealed class UiState<out T> {
    open val data: T? get() = null

    data class Loading<out T>(override val data: T? = null) : UiState<T>()
    /** A success may carry nothing (a nullable T), such as no promotion to show. */
    data class Success<out T>(override val data: T) : UiState<T & Any>()
    data class Error(val throwable: Throwable? = null) : UiState<Nothing>()
}
