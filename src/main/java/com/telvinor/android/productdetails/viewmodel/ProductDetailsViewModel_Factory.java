/*
 * Dagger factory that builds ProductDetailsViewModel from twenty dependencies. These are use cases
 * for menu, product group, order mode, country, language, discounts, restaurant, pricing, basket,
 * additives and allergens, server time and menu rules, plus several UI mappers, a tracking manager
 * and a coroutine context provider. Each dependency arrives as a Provider and is kept in a final
 * field. get resolves all twenty in one fixed order and passes them to newInstance, which calls
 * the view model constructor in that same order. Adding, removing or reordering a view model
 * constructor parameter means changing the fields, the constructor, create, get and newInstance
 * together.
 */
package com.telvinor.android.productdetails.viewmodel;

import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.menu.usecase.CalculateProductPrice;
import com.telvinor.android.domain.menu.usecase.GetDiscountsForProductSize;
import com.telvinor.android.domain.menu.usecase.GetMenu;
import com.telvinor.android.domain.menu.usecase.GetProductGroup;
import com.telvinor.android.domain.restaurant.usecase.GetSelectedRestaurant;
import com.telvinor.android.productdetails.uimapper.AddProductToBasketResultUiMapper;
import com.telvinor.android.productdetails.uimapper.AdditionsUiMapper;
import com.telvinor.android.productdetails.uimapper.GroceryItemDetailsUiModelMapper;
import com.telvinor.android.productdetails.uimapper.ProductDetailsCtaTextUiMapper;
import com.telvinor.android.productdetails.uimapper.ProductDetailsUiMapper;
import com.telvinor.android.productdetails.uimapper.ProductWarningUiMapper;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.GetAdditivesAllergens;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderMode;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so the dependency graph can ask it for a ProductDetailsViewModel through
 * get.
 */
public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  /**
   * The first nine fields hold providers of domain use cases, from the product group lookup
   * through adding a product to the basket.
   */
  private final Provider<GetProductGroup> getProductGroupProvider;

  private final Provider<GetMenu> getMenuProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<GetDiscountsForProductSize> getDiscountsForProductSizeProvider;

  private final Provider<GetSelectedRestaurant> getSelectedRestaurantProvider;

  private final Provider<CalculateProductPrice> calculateProductPriceProvider;

  private final Provider<AddProductToBasket> addProductToBasketProvider;

  /**
   * Providers from here through productWarningUiMapperProvider supply the mappers that turn domain
   * results into UI models and texts.
   */
  private final Provider<AdditionsUiMapper> additionsUiMapperProvider;

  private final Provider<ProductDetailsUiMapper> productDetailsUiMapperProvider;

  /**
   * Named after button text though its type is ProductDetailsCtaTextUiMapper. The same name is
   * used in create and newInstance, and the view model receives it in the twelfth position.
   */
  private final Provider<ProductDetailsCtaTextUiMapper> buttonTextUiMapperProvider;

  private final Provider<AddProductToBasketResultUiMapper> addProductToBasketResultUiMapperProvider;

  private final Provider<GroceryItemDetailsUiModelMapper> groceryItemDetailsUiModelMapperProvider;

  private final Provider<ProductWarningUiMapper> productWarningUiMapperProvider;

  /**
   * Use cases for additives and allergens, server time and menu rules; get resolves them after the
   * mappers.
   */
  private final Provider<GetAdditivesAllergens> getAdditivesAllergensProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetMenuRules> getMenuRulesProvider;

  /**
   * Tracking manager provider, resolved next to last and passed to the view model in the
   * nineteenth position.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Supplies the coroutine context provider, which is the last argument the view model receives.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * Only stores the providers. Nothing is resolved until get, so building the factory creates none
   * of the dependencies.
   */
  public ProductDetailsViewModel_Factory(Provider<GetProductGroup> getProductGroupProvider,
      Provider<GetMenu> getMenuProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetCountry> getCountryProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<GetDiscountsForProductSize> getDiscountsForProductSizeProvider,
      Provider<GetSelectedRestaurant> getSelectedRestaurantProvider,
      Provider<CalculateProductPrice> calculateProductPriceProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<AdditionsUiMapper> additionsUiMapperProvider,
      Provider<ProductDetailsUiMapper> productDetailsUiMapperProvider,
      Provider<ProductDetailsCtaTextUiMapper> buttonTextUiMapperProvider,
      Provider<AddProductToBasketResultUiMapper> addProductToBasketResultUiMapperProvider,
      Provider<GroceryItemDetailsUiModelMapper> groceryItemDetailsUiModelMapperProvider,
      Provider<ProductWarningUiMapper> productWarningUiMapperProvider,
      Provider<GetAdditivesAllergens> getAdditivesAllergensProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetMenuRules> getMenuRulesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CoroutineContextProvider> dispatchersProvider) {
    this.getProductGroupProvider = getProductGroupProvider;
    this.getMenuProvider = getMenuProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getCountryProvider = getCountryProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.getDiscountsForProductSizeProvider = getDiscountsForProductSizeProvider;
    this.getSelectedRestaurantProvider = getSelectedRestaurantProvider;
    this.calculateProductPriceProvider = calculateProductPriceProvider;
    this.addProductToBasketProvider = addProductToBasketProvider;
    this.additionsUiMapperProvider = additionsUiMapperProvider;
    this.productDetailsUiMapperProvider = productDetailsUiMapperProvider;
    this.buttonTextUiMapperProvider = buttonTextUiMapperProvider;
    this.addProductToBasketResultUiMapperProvider = addProductToBasketResultUiMapperProvider;
    this.groceryItemDetailsUiModelMapperProvider = groceryItemDetailsUiModelMapperProvider;
    this.productWarningUiMapperProvider = productWarningUiMapperProvider;
    this.getAdditivesAllergensProvider = getAdditivesAllergensProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getMenuRulesProvider = getMenuRulesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    // Each call asks all twenty providers again, left to right in declaration order, and builds a
    // new view model. Every parameter has a different type, so a swapped argument fails to compile
    // rather than wiring the wrong dependency. If any provider throws, the providers after it are
    // not asked and no view model is created.
    return newInstance(getProductGroupProvider.get(), getMenuProvider.get(), getOrderModeProvider.get(), getCountryProvider.get(), getLanguageProvider.get(), getDiscountsForProductSizeProvider.get(), getSelectedRestaurantProvider.get(), calculateProductPriceProvider.get(), addProductToBasketProvider.get(), additionsUiMapperProvider.get(), productDetailsUiMapperProvider.get(), buttonTextUiMapperProvider.get(), addProductToBasketResultUiMapperProvider.get(), groceryItemDetailsUiModelMapperProvider.get(), productWarningUiMapperProvider.get(), getAdditivesAllergensProvider.get(), getServerTimeProvider.get(), getMenuRulesProvider.get(), trackingManagerProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static entry point with the same parameters, in the same order, as the constructor.
   */
  public static ProductDetailsViewModel_Factory create(
      Provider<GetProductGroup> getProductGroupProvider, Provider<GetMenu> getMenuProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetCountry> getCountryProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<GetDiscountsForProductSize> getDiscountsForProductSizeProvider,
      Provider<GetSelectedRestaurant> getSelectedRestaurantProvider,
      Provider<CalculateProductPrice> calculateProductPriceProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<AdditionsUiMapper> additionsUiMapperProvider,
      Provider<ProductDetailsUiMapper> productDetailsUiMapperProvider,
      Provider<ProductDetailsCtaTextUiMapper> buttonTextUiMapperProvider,
      Provider<AddProductToBasketResultUiMapper> addProductToBasketResultUiMapperProvider,
      Provider<GroceryItemDetailsUiModelMapper> groceryItemDetailsUiModelMapperProvider,
      Provider<ProductWarningUiMapper> productWarningUiMapperProvider,
      Provider<GetAdditivesAllergens> getAdditivesAllergensProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetMenuRules> getMenuRulesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CoroutineContextProvider> dispatchersProvider) {
    return new ProductDetailsViewModel_Factory(getProductGroupProvider, getMenuProvider, getOrderModeProvider, getCountryProvider, getLanguageProvider, getDiscountsForProductSizeProvider, getSelectedRestaurantProvider, calculateProductPriceProvider, addProductToBasketProvider, additionsUiMapperProvider, productDetailsUiMapperProvider, buttonTextUiMapperProvider, addProductToBasketResultUiMapperProvider, groceryItemDetailsUiModelMapperProvider, productWarningUiMapperProvider, getAdditivesAllergensProvider, getServerTimeProvider, getMenuRulesProvider, trackingManagerProvider, dispatchersProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies. get delegates here, so construction
   * lives in one place.
   */
  public static ProductDetailsViewModel newInstance(GetProductGroup getProductGroup, GetMenu getMenu,
      GetOrderMode getOrderMode, GetCountry getCountry, GetLanguage getLanguage,
      GetDiscountsForProductSize getDiscountsForProductSize,
      GetSelectedRestaurant getSelectedRestaurant, CalculateProductPrice calculateProductPrice,
      AddProductToBasket addProductToBasket, AdditionsUiMapper additionsUiMapper,
      ProductDetailsUiMapper productDetailsUiMapper,
      ProductDetailsCtaTextUiMapper buttonTextUiMapper,
      AddProductToBasketResultUiMapper addProductToBasketResultUiMapper,
      GroceryItemDetailsUiModelMapper groceryItemDetailsUiModelMapper,
      ProductWarningUiMapper productWarningUiMapper, GetAdditivesAllergens getAdditivesAllergens,
      GetServerTime getServerTime, GetMenuRules getMenuRules, TrackingManager trackingManager,
      CoroutineContextProvider dispatchers) {
    // Arguments reach the view model constructor in the order of this signature, with
    // buttonTextUiMapper passed as the CTA text mapper.
    return new ProductDetailsViewModel(getProductGroup, getMenu, getOrderMode, getCountry, getLanguage, getDiscountsForProductSize, getSelectedRestaurant, calculateProductPrice, addProductToBasket, additionsUiMapper, productDetailsUiMapper, buttonTextUiMapper, addProductToBasketResultUiMapper, groceryItemDetailsUiModelMapper, productWarningUiMapper, getAdditivesAllergens, getServerTime, getMenuRules, trackingManager, dispatchers);
  }
}
