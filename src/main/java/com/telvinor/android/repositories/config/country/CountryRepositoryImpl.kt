package com.telvinor.android.repositories.config.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * The country list and the chosen country, whose ISO code is kept in Prefs.
 */
class CountryRepositoryImpl @Inject constructor() : CountryRepository {

    private val countryList = MutableLiveData<List<Country>?>(null)
    private val countryLiveData = MutableLiveData<Country?>(null)

    // Read at once by callers on any thread, while observers get the change on the main thread.
    @Volatile
    private var country: Country? = null

    override fun getCountry(): Country? = country

    override fun getCurrentCountry(): Country = country ?: throw IllegalStateException("No country selected")

    override fun getCountryLiveData(): LiveData<Country?> = countryLiveData

    override fun getCountryList(): LiveData<List<Country>?> = countryList

    override fun getJustEatCountryList(): List<JustEatCountries.JustEatCountry> = emptyList()

    override fun getStoredCountryCode(): String? = Prefs.App.preferredCountryCode.get().ifEmpty { null }

    override fun changeCountry(country: Country) {
        Prefs.App.preferredCountryCode.save(country.isoCode)
        this.country = country
        countryLiveData.postValue(country)
    }

    override fun changeCountry(countryIso: String) {
        countryList.value?.find { it.isoCode.equals(countryIso, ignoreCase = true) }?.let { changeCountry(it) }
    }

    override fun loadCountries(): RequestResponse<List<Country>> {
        loadCurrentCountry()
        return RequestResponse(countryList.value.orEmpty())
    }

    override fun loadCurrentCountry() {
        storedCountryCode?.let { changeCountry(it) }
    }

    override fun loadJustEatCountries() {
    }
}
