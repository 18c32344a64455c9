/*
 * Holds the loaded list and the chosen country both in volatile fields for immediate reads and in
 * LiveData for observers. loadCountries fills the list and then calls loadCurrentCountry. That
 * picks the stored code, or else the IP-selected country, and goes through changeCountry(String),
 * which only finds countries already loaded. Calling it before a successful load therefore changes
 * nothing.
 */
package com.telvinor.android.repositories.config.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * The back end's country list and the chosen country, whose ISO code is kept in Prefs. Until a
 * country has been chosen, the one the back end selects by IP is taken.
 */
class CountryRepositoryImpl @Inject constructor(
    private val countryRemoteDataSource: CountryRemoteDataSource
) : CountryRepository {

    /**
     * Filled with postValue, so observers get the list later on the main thread.
     */
    private val countryList = MutableLiveData<List<Country>>()
    private val countryLiveData = MutableLiveData<Country?>(null)

    /**
     * Set only by a successful loadCountries; the lookups by ISO code search it.
     */
    @Volatile
    private var countries: List<Country> = emptyList()

    // Read at once by callers on any thread, while observers get the change on the main thread.
    @Volatile
    private var country: Country? = null

    override fun getCountry(): Country? = country

    /**
     * Throws until changeCountry has run at least once.
     */
    override fun getCurrentCountry(): Country = country ?: throw IllegalStateException("No country selected")

    override fun getCountryLiveData(): LiveData<Country?> = countryLiveData

    override fun getCountryList(): LiveData<List<Country>> = countryList

    /**
     * Always empty here.
     */
    override fun getJustEatCountryList(): List<JustEatCountries.JustEatCountry> = emptyList()

    /**
     * An empty stored string means no country has been chosen yet, so it returns null.
     */
    override fun getStoredCountryCode(): String? = Prefs.App.preferredCountryCode.get().ifEmpty { null }

    /**
     * The code is saved before the field is set, and the field is set before the post. A reader on
     * any thread sees the new country at once, while observers see it only once the main thread
     * runs.
     */
    override fun changeCountry(country: Country) {
        Prefs.App.preferredCountryCode.save(country.isoCode)
        this.country = country
        countryLiveData.postValue(country)
    }

    /**
     * Matches regardless of case, so "nl" finds "NL". Nothing happens when no loaded country
     * matches.
     */
    override fun changeCountry(countryIso: String) {
        countries.find { it.isoCode.equals(countryIso, ignoreCase = true) }?.let { changeCountry(it) }
    }

    /**
     * Blocks the calling thread during the request. On failure the old list stays, but
     * loadCurrentCountry still runs against it.
     */
    override fun loadCountries(): RequestResponse<List<Country>> {
        val response = countryRemoteDataSource.getCountries()
        response.successBody?.let {
            countries = it
            countryList.postValue(it)
        }
        loadCurrentCountry()
        return response
    }

    /**
     * A stored code wins even when the list holds no such country; in that case
     * changeCountry(String) finds nothing and the country stays as it was.
     */
    override fun loadCurrentCountry() {
        (storedCountryCode ?: countries.find { it.isSelectedByIp }?.isoCode)?.let { changeCountry(it) }
    }

    /**
     * Does nothing here.
     */
    override fun loadJustEatCountries() {
    }
}
