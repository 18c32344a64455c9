/*
 * Extends the allergens provider with an optional addition id.
 */
package com.telvinor.android.deprecateddata

interface AdditionAdditivesAllergensProvider : AdditivesAllergensProvider {

    fun getAdditionId(): String?
}
