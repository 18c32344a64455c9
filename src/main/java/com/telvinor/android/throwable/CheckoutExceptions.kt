package com.telvinor.android.throwable

/** No location is selected, where one is needed. */
class NoLocationSelectedException : IllegalStateException("No location selected")

/** What was entered could not be stored. */
class UnableToSaveException : IllegalStateException("Unable to save")

/** The postcode can't be used for this. */
open class PostcodeException(message: String) : IllegalArgumentException(message)

/** The postcode is not one of the country's. */
class InvalidPostcodeException(postcode: String?) : PostcodeException("Invalid postcode $postcode")
