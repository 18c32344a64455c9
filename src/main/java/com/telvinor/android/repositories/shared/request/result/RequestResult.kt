/*
 * Subclasses inherit the optional err element; an answer without it leaves errorCode null.
 */
package com.telvinor.android.repositories.shared.request.result

import org.simpleframework.xml.Element

/** An XML answer of the back end; [errorCode] is set when the call failed. */
abstract class RequestResult {
    @field:Element(name = "err", required = false)
    var errorCode: Int? = null
}
