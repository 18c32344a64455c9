package com.telvinor.android.search.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

// Casts a read-only flow back to its mutable backing implementation
fun <T> StateFlow<T>.mutable() = this as MutableStateFlow<T>
/**
 * Throws ClassCastException when the flow is not backed by a MutableSharedFlow.
 */
fun <T> SharedFlow<T>.mutable() = this as MutableSharedFlow<T>
