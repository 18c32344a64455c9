package com.telvinor.android.repositories.service

/** A notice the back end sends about a disruption, with the text to show. */
data class EmergencyMessage(val title: String?, val message: String)
