/*
 * Loads the additives, allergens and nutrition details of one menu item and exposes them to the
 * screen as LiveData, alongside the item title and a customer support model. `init` runs one
 * coroutine in a fixed order. It first builds the customer support model from the contact URL, the
 * restaurant and the country. It then reads the allergen warning flag, which sets
 * `restaurantPhoneNumber`. Only after that does it post a skeleton list, fetch the allergens and
 * turn them into rows in `processData`. Both the skeleton and the final list read
 * `restaurantPhoneNumber`, so it must be set before either is built.
 */
package com.telvinor.android.additivesallergens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.additivesallergens.uimapper.CustomerSupportUiMapper
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensHeader
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensHeaderSkeleton
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensItemSkeleton
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensRow
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensText
import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensWarningRow
import com.telvinor.android.additivesallergens.uimodel.AllergensVerifiedByText
import com.telvinor.android.additivesallergens.uimodel.CustomerSupportUiModel
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.customerservice.usecase.GetProductInformationContactUrl
import com.telvinor.android.optimizely.usecase.IsAllergenWarningEnabled
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.GetAdditivesAllergens
import com.telvinor.android.usecase.GetMenuAndRestaurant
import javax.inject.Inject
import kotlinx.coroutines.launch

class AdditivesAllergensViewModel @Inject constructor(
    private val getAdditivesAllergens: GetAdditivesAllergens,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val isAllergenWarningEnabled: IsAllergenWarningEnabled,
    private val getProductInformationContactUrl: GetProductInformationContactUrl,
    private val getCountry: GetCountry,
    private val customerSupportUiMapper: CustomerSupportUiMapper,
    countryRepository: CountryRepository,
    languageRepository: LanguageRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(countryRepository, languageRepository, coroutineContextProvider) {

    companion object {
        /**
         * The skeleton has two sections, and each section gets a random number of placeholder
         * items from this range.
         */
        private const val SKELETON_SECTION_COUNT = 2
        private val SKELETON_RANGE = 2..5
    }

    /**
     * Stays null unless the allergen warning flag is on and the restaurant has a phone number. A
     * non-null value adds a leading placeholder to the skeleton and a warning row to the final
     * list.
     */
    var restaurantPhoneNumber: String? = null

    /**
     * These are exposed read-only as LiveData, and only this class posts to them.
     */
    val title: LiveData<String> = MutableLiveData()
    val list: LiveData<UiState<List<AdditivesAllergensRow>>> = MutableLiveData()
    val customerSupport: LiveData<CustomerSupportUiModel> = MutableLiveData()

    fun init(info: AdditivesAllergensInfo) {
        title.mutable().postValue(info.itemTitle)

        launch {
            val productInformationContactUrl = getProductInformationContactUrl.execute().getSuccessValueOrNull()
            val restaurant = getMenuAndRestaurant.execute(true).successValue()?.restaurant
            val country = (getCountry.execute() as TResult.Success).value
            customerSupport.mutable().postValue(
                customerSupportUiMapper.mapToUiModel(
                    productInformationContactUrl = productInformationContactUrl?.url,
                    restaurantName = restaurant?.name,
                    country = country
                )
            )

            // A failed or missing flag result counts as disabled.
            val isAllergenWarningEnabled = isAllergenWarningEnabled.execute().getSuccessValueOrNull() ?: false
            if (isAllergenWarningEnabled) {
                restaurantPhoneNumber = restaurant?.contactPhoneNumber
            }
            // Posted before the allergen request so placeholders show while it runs.
            list.mutable().postValue(UiState.Loading(createSkeletonList()))
            val allergensResult = getAdditivesAllergens.execute(
                GetAdditivesAllergens.Parameters(
                    itemId = info.itemId,
                    isProductSize = info.itemIsProductSize
                )
            )
            // An error posts an error state with no rows, replacing the skeleton.
            when (allergensResult) {
                is TResult.Success -> processData(allergensResult.value, info.itemNutritionFacts)
                is TResult.Error -> list.mutable().postValue(UiState.Error())
            }
        }
    }

    private fun createSkeletonList(): List<AdditivesAllergensRow> {
        val items = mutableListOf<AdditivesAllergensRow>()
        if (restaurantPhoneNumber != null) {
            items.add(AdditivesAllergensItemSkeleton())
        }
        repeat(SKELETON_SECTION_COUNT) {
            items.add(AdditivesAllergensHeaderSkeleton())
            // `shuffled().first()` picks one value from 2 to 5. For example, with a phone number
            // set the skeleton holds 1 + 2 × (1 + n) rows, so between 7 and 13.
            repeat(SKELETON_RANGE.shuffled().first()) {
                items.add(AdditivesAllergensItemSkeleton())
            }
        }
        return items
    }

    /**
     * Rows appear in this order: warning, then allergens, then the verified note, then additives,
     * then nutrition facts. An empty allergen or additive list adds neither its header nor any
     * rows, and a null `additivesAllergens` leaves only the warning and nutrition rows.
     */
    private fun processData(additivesAllergens: AdditivesAllergens?, itemNutritionFacts: String?) {
        val items = mutableListOf<AdditivesAllergensRow>()

        restaurantPhoneNumber?.let {
            items.add(AdditivesAllergensWarningRow(it))
        }

        additivesAllergens?.allergens?.takeIf { it.isNotEmpty() }?.let { allergens ->
            items.add(AdditivesAllergensHeader.ALLERGENS)
            items.addAll(allergens.map { AdditivesAllergensTranslatedText(it) })
        }

        if (additivesAllergens?.allergensVerified == true) {
            items.add(AllergensVerifiedByText())
        }

        additivesAllergens?.additives?.takeIf { it.isNotEmpty() }?.let { additives ->
            items.add(AdditivesAllergensHeader.ADDITIVES)
            additives.forEach { additive ->
                // Of the "new_10" variants only the most specific one present is shown
                if (additive.startsWith("new_10")) {
                    // For example, ["new_10", "new_10_2"] shows only "new_10_2", and all three
                    // variants together show only "new_10_1". Any other value starting with
                    // "new_10" matches no branch and adds no row.
                    when (additive) {
                        "new_10" ->
                            if (!additives.contains("new_10_1") &&
                                !additives.contains("new_10_2")
                            ) {
                                items.add(AdditivesAllergensTranslatedText(additive))
                            }
                        "new_10_1" -> items.add(AdditivesAllergensTranslatedText(additive))
                        "new_10_2" ->
                            if (!additives.contains("new_10_1")) {
                                items.add(AdditivesAllergensTranslatedText(additive))
                            }
                    }
                } else {
                    items.add(AdditivesAllergensTranslatedText(additive))
                }
            }
        }

        // A non-null value, even an empty string, adds both the header and a text row.
        itemNutritionFacts?.let {
            items.add(AdditivesAllergensHeader.NUTRITION_FACTS)
            items.add(AdditivesAllergensText(it))
        }

        // Posted as success even when `items` is empty.
        list.mutable().postValue(UiState.Success(items))
    }
}
