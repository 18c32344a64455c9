/*
 * Reads the stored language code once at construction, using the device language when none is
 * stored. It keeps the chosen language in a LiveData that serves both the immediate getter and
 * observers.
 */
package com.telvinor.android.repositories.config.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.sharedprefs.Prefs
import java.util.Locale
import javax.inject.Inject

/**
 * The language the user chose, kept in Prefs; until one is chosen, the device's language, else
 * English.
 */
class LanguageRepositoryImpl @Inject constructor() : LanguageRepository {

    /**
     * Language.getByIso decides the result for a code it does not know.
     */
    private val language = MutableLiveData(
        Language.getByIso(Prefs.App.language.get().ifEmpty { Locale.getDefault().language })
    )

    /**
     * The value is set at construction and only replaced afterwards, never cleared.
     */
    override fun getCurrentLanguage(): Language = language.value!!

    override fun getLanguage(): LiveData<Language> = language

    override fun changeLanguage(language: Language) {
        Prefs.App.language.save(language.iso)
        // setValue must be called on the main thread, and observers see the change right away.
        this.language.value = language
    }
}
