package com.telvinor.android.repositories.utils

/** The element at index, or default where the list is shorter. */
fun <T> List<T>.getIndexOrDefault(index: Int, default: T): T = getOrElse(index) { default }
