package com.telvinor.android.uimodel

/** The page could not be loaded: no connection or the back end failed. */
class ConnectionError : Exception("Connection error")

/** The back end has no valid menu for the restaurant. */
class InvalidMenuError : Exception("Invalid menu")
