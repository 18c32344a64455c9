/*
 * Turns an impressum domain model into its UI model, carrying over only the colophon; every other
 * field keeps its default.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.domain.impressum.model.ImpressumDomainModel
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import javax.inject.Inject

class ImpressumUiMapper @Inject constructor() {

    fun mapToView(impressum: ImpressumDomainModel) = ImpressumUiModel(impressum.colophon)
}
