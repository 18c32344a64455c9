/*
 * Base for the content fragments of a TakeawayActivity. It holds the dependencies every content
 * uses and gives a typed view of its activity. The subclasses set the fields by injecting
 * themselves in onAttach. reload is what TakeawayActivity.onCountryChanged calls, and what the
 * subclasses call when their view is created.
 */
package com.telvinor.android.activity.content

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.domain.routing.usecase.GetRoute
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepository

/**
 * What a TakeawayActivity shows and does; ActivityType is that activity. TakeawayContent_MembersInjector fills these fields.
 */
abstract class TakeawayContent<ActivityType : AppCompatActivity> : Fragment() {

    lateinit var countryRepository: CountryRepository
    lateinit var languageRepository: LanguageRepository
    lateinit var getSelectedLocation: GetSelectedLocation
    lateinit var getRoute: GetRoute
    lateinit var viewModelFactory: ViewModelInjectionFactory

    /**
     * The cast is unchecked because ActivityType is erased. A content in another activity fails
     * only where the value is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    val takeawayActivity: ActivityType
        get() = requireActivity() as ActivityType

    /** Loads what the content shows again. */
    abstract fun reload()
}
