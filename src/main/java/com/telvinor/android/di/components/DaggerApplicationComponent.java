/*
 * Builds the object graph by hand. ApplicationComponentImpl holds the app-wide instances: country,
 * language and config, baskets, menus, restaurants, menu rules, order details, dismissed
 * promotions, checkout form mode and customer service pages. The three subcomponents hold only a
 * reference to it, and every other view model, use case, mapper and repository is constructed
 * fresh on each request, wired to those shared instances. So state that spans screens lives only
 * in the app component's fields. Screens get view models through a ViewModelInjectionFactory
 * mapping each class to a creator. The Context passed to create must also be a Dataset, because
 * many creators cast it.
 */
package com.telvinor.android.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.telvinor.android.Dataset;
import com.telvinor.android.activity.YoutubePlayerActivity;
import com.telvinor.android.activity.YoutubePlayerActivity_MembersInjector;
import com.telvinor.android.activity.content.MenuCardContent;
import com.telvinor.android.activity.content.RestaurantListContent;
import com.telvinor.android.activity.content.RestaurantListContent_MembersInjector;
import com.telvinor.android.activity.content.TakeawayContent_MembersInjector;
import com.telvinor.android.activity.content.checkout.CheckoutFormDetailsFragmentImpl;
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment;
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel;
import com.telvinor.android.activity.content.UiOrderModeMapper;
import com.telvinor.android.activity.dialog.CountrySelectDialog;
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl;
import com.telvinor.android.activity.fragment.ProductDetailsFragmentImpl;
import com.telvinor.android.activity.fragment.ProductDetailsFragmentImpl_MembersInjector;
import com.telvinor.android.additivesallergens.AdditivesAllergensFragment;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel;
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel_Factory;
import com.telvinor.android.additivesallergens.uimapper.CustomerSupportUiMapper;
import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment;
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel;
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper;
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInViewModel;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsFragment;
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel;
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsViewModel;
import com.telvinor.android.analytics.AnalyticsOrderModeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.common.TextProviderImpl;
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.core.BaseViewModel;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress_Factory;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails_Factory;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm_Factory;
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout_Factory;
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout_Factory;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen_Factory;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.restaurantlist.GetRestaurants;
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.core.restaurantlist.uimapper.RestaurantListItemUiMapper;
import com.telvinor.android.core.restaurantlist.uimapper.RestaurantListUiMapper;
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlMemoryDataSource;
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlRemoteDataSource;
import com.telvinor.android.data.customerservice.mapper.CustomerServiceUrlDataMapper;
import com.telvinor.android.data.customerservice.repository.CustomerServiceUrlRepositoryImpl;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.customerservice.usecase.GetProductInformationContactUrl;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.menu.usecase.CalculateProductPrice;
import com.telvinor.android.domain.menu.usecase.GetDiscountsForProductSize;
import com.telvinor.android.domain.menu.usecase.GetMenu;
import com.telvinor.android.domain.menu.usecase.GetProductGroup;
import com.telvinor.android.domain.restaurant.usecase.GetSelectedRestaurant;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;
import com.telvinor.android.domain.routing.usecase.GetRoute;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.menu.MenuViewModel_Factory;
import com.telvinor.android.menu.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.menu.uimapper.ConsentRequiredUiMapper_Factory;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.optimizely.usecase.IsAllergenWarningEnabled;
import com.telvinor.android.productdetails.uimapper.AddProductToBasketResultUiMapper;
import com.telvinor.android.productdetails.uimapper.AdditionsUiMapper_Factory;
import com.telvinor.android.productdetails.uimapper.GroceryItemDetailsUiModelMapper;
import com.telvinor.android.productdetails.uimapper.ProductDetailsCtaTextUiMapper;
import com.telvinor.android.productdetails.uimapper.ProductDetailsUiMapper_Factory;
import com.telvinor.android.productdetails.uimapper.ProductWarningUiMapper;
import com.telvinor.android.productdetails.viewmodel.ProductDetailsViewModel;
import com.telvinor.android.productdetails.viewmodel.ProductDetailsViewModel_Factory;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.addresses.AddressFormatterImpl;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository_Factory;
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository_Factory;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl;
import com.telvinor.android.repositories.config.country.CountryRemoteDataSource;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl;
import com.telvinor.android.repositories.dinein.repository.UserFlagsRepositoryImpl;
import com.telvinor.android.repositories.impressum.ImpressumRemoteDataSource;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource;
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource;
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;
import com.telvinor.android.repositories.service.BackendClient;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl;
import com.telvinor.android.repositories.user.UserRepositoryImpl;
import com.telvinor.android.repositories.userinfo.SignedOutUserInfoRepository;
import com.telvinor.android.repository.menurules.MenuRulesRepositoryImpl;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.GetAdditivesAllergens;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetUserAddresses_Factory;
import com.telvinor.android.usecase.IsLoggedIn;
import com.telvinor.android.usecase.IsProductAgeRestricted_Factory;

import com.braze.Braze;
import com.telvinor.android.activity.fragment.BrazeModalFragmentImpl;
import com.telvinor.android.activity.fragment.BrazeModalFragmentImpl_MembersInjector;
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl;
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl;
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription;
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState;
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion;
import com.telvinor.android.core.promotions.usecase.GetPromotions;
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion;
import com.telvinor.android.promotions.PromotionsViewModel;
import com.telvinor.android.promotions.braze.modal.BrazeModalViewModel;
import com.telvinor.android.promotions.mapper.CampaignUiMapper;
import com.telvinor.android.repositories.promotions.DismissedPromotionsEphemeralDataSource;
import com.telvinor.android.repositories.promotions.DismissedPromotionsPersistentDataSource;
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl;

import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl;
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl_MembersInjector;
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl;
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl_MembersInjector;
import com.telvinor.android.activity.success.SuccessPageActivityImpl;
import com.telvinor.android.activity.success.SuccessPageActivityImpl_MembersInjector;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.support.usecase.GetZendeskCredentials;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.notification.NotificationHelper;
import com.telvinor.android.orderdetails.OrderDetailsProductMapper;
import com.telvinor.android.orderdetails.OrderDetailsViewModel;
import com.telvinor.android.orderdetails.OrderDetailsViewModel_Factory;
import com.telvinor.android.ordernumber.OrderNumberViewModel;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.tipping.Tipping;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.usecase.IsAgeRestrictedProductFound_Factory;
import com.telvinor.android.repositories.tipping.datasource.TipRemoteDataSource;
import com.telvinor.android.tipping.TipDriverViewModel;
import com.telvinor.support.ContactSupportFragment;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Hand-written implementation of ApplicationComponent in Dagger's generated style. The
 * subcomponents are created once and share the application component's bindings.
 */
public final class DaggerApplicationComponent {
  /**
   * No instances; the only way in is factory().
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Every component made through this factory has its own set of app-wide repositories, so two
   * components would not share baskets or config.
   */
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context context) {
      // A null context fails here, before any repository is built.
      Preconditions.checkNotNull(context);
      return new ApplicationComponentImpl(context);
    }
  }

  /**
   * Sets the three analytics fields on a view model just constructed, each one a new instance, and
   * returns the same object so the call can wrap a constructor. View models built through their
   * _Factory classes get these as providers instead.
   */
  private static <T extends BaseViewModel> T withAnalytics(T viewModel) {
    BaseViewModel_MembersInjector.injectTrackingManager(viewModel, new TrackingManager());
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(viewModel, new AnalyticsTitleManager());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(viewModel, new AnalyticsScreenNameManager());
    return viewModel;
  }

  /**
   * Holds nothing but the app component. Every view model, use case and mapper it builds is new on
   * each call, and only objects read from the app component are shared between screens.
   */
  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OrderFlowComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private GetSelectedLocation getSelectedLocation() {
      // Each call builds a new repository and data source for the selected location.
      return new GetSelectedLocation(new SelectedLocationRepository(new SelectedLocationLocalDataSource()));
    }

    private RestaurantListViewModel restaurantListViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // The cast fails when the view model is requested if the Context is not a Dataset.
      // GetRestaurants and the view model's config read the same country repository instance,
      // which the config repository is also built on.
      return withAnalytics(new RestaurantListViewModel(app.configRepositoryImpl,
          new CoroutineContextProvider(), getSelectedLocation(),
          new GetRestaurants(new RestaurantListRemoteDataSource(new BackendClient()), app.countryRepositoryImpl),
          new RestaurantListUiMapper(TextProviderImpl.INSTANCE, new RestaurantListItemUiMapper(TextProviderImpl.INSTANCE)),
          (Dataset) app.context));
    }

    private GetMenuAndRestaurant getMenuAndRestaurant() {
      // Delegates, so every screen's GetMenuAndRestaurant works on the app's single menu and
      // restaurant repositories.
      return applicationComponentImpl.getMenuAndRestaurant();
    }

    private MenucardSearchViewModel menucardSearchViewModel() {
      return withAnalytics(new MenucardSearchViewModel(applicationComponentImpl.configRepositoryImpl, new CoroutineContextProvider()));
    }

    private AdditivesAllergensViewModel additivesAllergensViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Each _Factory argument is a provider. Lambdas returning app fields hand over the shared
      // instance, while ::new references build a new one; get() then builds the view model once.
      return AdditivesAllergensViewModel_Factory.create(() -> new GetAdditivesAllergens(app.menuRepository),
          this::getMenuAndRestaurant, () -> new IsAllergenWarningEnabled(new FeatureManager()),
          () -> new GetProductInformationContactUrl(app.customerServiceUrlRepositoryImpl, app.configRepositoryImpl),
          () -> new GetCountry(app.countryRepositoryImpl), CustomerSupportUiMapper::new, () -> app.countryRepositoryImpl,
          () -> app.languageRepositoryImpl, CoroutineContextProvider::new, AnalyticsTitleManager::new,
          AnalyticsScreenNameManager::new, TrackingManager::new, SelectItemAnalyticsRepository::new).get();
    }

    private AddProductToBasket addProductToBasket() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Uses the app's basket repository, the same one the after-order component empties through
      // ClearCompletedOrderData.
      return new AddProductToBasket(app.basketRepository, app.menuRulesRepositoryImpl, app.countryRepositoryImpl);
    }

    private ProductDetailsViewModel productDetailsViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // One food warning mapper serves both the additions mapper and the product warning mapper of
      // this view model.
      FoodWarningUiMapper foodWarningUiMapper = new FoodWarningUiMapper(TextProviderImpl.INSTANCE);
      // Each use of the order mode provider builds a new order mode repository over the Dataset
      // context.
      return ProductDetailsViewModel_Factory.create(() -> new GetProductGroup(app.menuRepository), () -> new GetMenu(app.menuRepository),
          () -> new GetOrderMode(new OrderModeAndOrderFlowRepositoryImpl((Dataset) app.context)), () -> new GetCountry(app.countryRepositoryImpl),
          () -> new GetLanguage(app.languageRepositoryImpl), () -> new GetDiscountsForProductSize(app.menuRepository),
          () -> new GetSelectedRestaurant(app.menuRepository), CalculateProductPrice::new, this::addProductToBasket,
          AdditionsUiMapper_Factory.create(() -> TextProviderImpl.INSTANCE, () -> foodWarningUiMapper),
          ProductDetailsUiMapper_Factory.create(() -> TextProviderImpl.INSTANCE, FeatureToggleRepository::new),
          ProductDetailsCtaTextUiMapper::new, () -> new AddProductToBasketResultUiMapper(new ConsentRequiredUiMapper()),
          GroceryItemDetailsUiModelMapper::new, () -> new ProductWarningUiMapper(foodWarningUiMapper),
          () -> new GetAdditivesAllergens(app.menuRepository),
          () -> new GetServerTime(new ServerTimeRepository(), app.configRepositoryImpl),
          () -> new GetMenuRules(app.menuRulesRepositoryImpl, app.countryRepositoryImpl), TrackingManager::new,
          CoroutineContextProvider::new).get();
    }

    private AgeVerificationViewModel ageVerificationViewModel() {
      // Shares the menu repository with the product screens through GetSelectedRestaurant, and the
      // basket through AddProductToBasket.
      return new AgeVerificationViewModel(addProductToBasket(), new GetSelectedRestaurant(applicationComponentImpl.menuRepository),
          new CoroutineContextProvider());
    }

    private CheckoutFormDetailsViewModel checkoutFormDetailsViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Login state comes from a new user repository each time this view model is built.
      return withAnalytics(new CheckoutFormDetailsViewModel(app.configRepositoryImpl, new CoroutineContextProvider(),
          new IsLoggedIn(new UserRepositoryImpl()), new GetOrderMode(new OrderModeAndOrderFlowRepositoryImpl((Dataset) app.context))));
    }

    private DeliveryAddressViewModel deliveryAddressViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // These instances are made once per view model and passed to the prefill use case, the save
      // use case and the view model alike. All three therefore work on the same delivery address,
      // selected location, mapper and order mode objects.
      SelectedLocationRepository selectedLocationRepository = new SelectedLocationRepository(new SelectedLocationLocalDataSource());
      DeliveryAddressRepository deliveryAddressRepository = new DeliveryAddressRepository();
      DeliveryAddressMapper mapper = new DeliveryAddressMapper();
      OrderModeAndOrderFlowRepositoryImpl orderModeRepository = new OrderModeAndOrderFlowRepositoryImpl((Dataset) app.context);
      // this::personalDetailsRepository and this::deliveryAddressValidator build new instances
      // rather than reusing the locals. The form mode repository is the app-wide instance, shared
      // with SaveDeliveryAddress below.
      PrefillCheckoutForm prefillCheckoutForm = PrefillCheckoutForm_Factory.create(() -> deliveryAddressRepository,
          this::personalDetailsRepository, () -> selectedLocationRepository, () -> new PrefillAddressRepository(selectedLocationRepository),
          () -> app.countryRepositoryImpl, SignedOutUserInfoRepository::new, UserRepositoryImpl::new, () -> app.checkoutFormModeRepository,
          () -> mapper, PersonalDetailsMapper::new, this::deliveryAddressValidator, PersonalDetailsValidator::new, () -> orderModeRepository).get();
      // deliveryAddressValidator() runs again for the view model, so it and the prefill use case
      // hold separate validator objects.
      return withAnalytics(new DeliveryAddressViewModel(app.configRepositoryImpl, new CoroutineContextProvider(), prefillCheckoutForm,
          SaveDeliveryAddress_Factory.create(() -> deliveryAddressRepository, () -> selectedLocationRepository,
              () -> app.checkoutFormModeRepository, () -> app.countryRepositoryImpl, PostcodeValidator::new, () -> mapper).get(),
          deliveryAddressRepository, selectedLocationRepository, mapper, deliveryAddressValidator(),
          GetUserAddresses_Factory.create(() -> app.configRepositoryImpl, UserRepositoryImpl::new, SignedOutUserInfoRepository::new).get(),
          new UserAddressUIMapper(new AddressFormatterImpl()),
          HasPostcodeChangedOnCheckout_Factory.create(() -> selectedLocationRepository, () -> app.restaurantRepositoryImpl,
              () -> app.countryRepositoryImpl, () -> app.languageRepositoryImpl).get(),
          UpdateSelectedLocationOnCheckout_Factory.create(() -> selectedLocationRepository, () -> deliveryAddressRepository,
              () -> app.countryRepositoryImpl).get(),
          new GetBasket(app.basketRepository), new GetOrderMode(orderModeRepository)));
    }

    private DeliveryAddressValidator deliveryAddressValidator() {
      // A new validator with its three field validators on each call.
      return new DeliveryAddressValidator(new StreetNameAndHouseNumberValidator(), new PostcodeValidator(), new CityValidator());
    }

    private PersonalDetailsRepository personalDetailsRepository() {
      // Each call wraps a new local data source, so the get and save use cases of one personal
      // details view model hold separate repository objects.
      return PersonalDetailsRepository_Factory.newInstance(new PersonalDetailsLocalDataSource());
    }

    private PersonalDetailsViewModel personalDetailsViewModel() {
      // GetPersonalDetails gets its own user repository, from which it takes the signed-in name
      // and e-mail for blank saved fields.
      return withAnalytics(new PersonalDetailsViewModel(applicationComponentImpl.configRepositoryImpl, new CoroutineContextProvider(),
          GetPersonalDetails_Factory.create(this::personalDetailsRepository, PersonalDetailsMapper::new, UserRepositoryImpl::new).get(),
          SavePersonalDetails_Factory.create(this::personalDetailsRepository, PersonalDetailsMapper::new).get(),
          new PersonalDetailsValidator()));
    }

    private MenuViewModel menuViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Within this view model, GetOrderFlow, GetOrderMode, GetServerTime and IsRestaurantOpen all
      // share one order mode repository and one server time repository.
      OrderModeAndOrderFlowRepositoryImpl orderModeRepository = new OrderModeAndOrderFlowRepositoryImpl((Dataset) app.context);
      ServerTimeRepository serverTimeRepository = new ServerTimeRepository();
      return MenuViewModel_Factory.create(() -> app.configRepositoryImpl,
          () -> new GetImpressum(new ImpressumRemoteDataSource(new BackendClient())),
          this::getMenuAndRestaurant,
          () -> app.restaurantRepositoryImpl, () -> new GetServerTime(serverTimeRepository, app.configRepositoryImpl),
          () -> new GetOrderFlow(orderModeRepository), () -> new GetOrderMode(orderModeRepository),
          () -> new GetBasket(app.basketRepository),
          IsRestaurantOpen_Factory.create(() -> serverTimeRepository, () -> app.configRepositoryImpl, () -> app.restaurantRepositoryImpl, () -> orderModeRepository),
          this::getSelectedLocation,
          this::addProductToBasket,
          () -> new GetMenuRules(app.menuRulesRepositoryImpl, app.countryRepositoryImpl),
          () -> new IsAgeVerificationEnabled(new FeatureManager()), ConsentRequiredUiMapper_Factory.create(),
          ImpressumUiMapper::new, AnalyticsDeliveryTypeMapper::new,
          IsProductAgeRestricted_Factory.create(() -> app.menuRulesRepositoryImpl, () -> app.countryRepositoryImpl),
          CoroutineContextProvider::new, AnalyticsTitleManager::new, AnalyticsScreenNameManager::new, TrackingManager::new).get();
    }

    private ViewModelInjectionFactory viewModelInjectionFactory() {
      // Builds a new map and factory on every call. Each creator builds a new view model whenever
      // it is asked, and only these ten classes have creators here.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
      creators.put(RestaurantListViewModel.class, this::restaurantListViewModel);
      creators.put(MenuViewModel.class, this::menuViewModel);
      creators.put(MenucardSearchViewModel.class, this::menucardSearchViewModel);
      creators.put(AdditivesAllergensViewModel.class, this::additivesAllergensViewModel);
      creators.put(ProductDetailsViewModel.class, this::productDetailsViewModel);
      creators.put(AgeVerificationViewModel.class, this::ageVerificationViewModel);
      creators.put(CheckoutFormDetailsViewModel.class, this::checkoutFormDetailsViewModel);
      creators.put(DeliveryAddressViewModel.class, this::deliveryAddressViewModel);
      creators.put(PersonalDetailsViewModel.class, this::personalDetailsViewModel);
      // Built inline with its own user repository and tracking manager, without withAnalytics.
      creators.put(NewsletterOptInViewModel.class, () -> new NewsletterOptInViewModel(new UserRepositoryImpl(), new TrackingManager()));
      return new ViewModelInjectionFactory(creators);
    }

    @Override
    public void inject(RestaurantListContent content) {
      ApplicationComponentImpl app = applicationComponentImpl;
      // The members injector receives providers, and the two viewModelInjectionFactory providers
      // each build a separate factory.
      RestaurantListContent_MembersInjector.create(() -> app.countryRepositoryImpl,
          () -> app.languageRepositoryImpl, this::getSelectedLocation, GetRoute::new,
          this::viewModelInjectionFactory, FeatureToggleRepository::new, this::viewModelInjectionFactory,
          AnalyticsTitleManager::new, AnalyticsScreenNameManager::new, TrackingManager::new,
          AnalyticsSearchQueryMapper::new, () -> app.basketRepository, UserRepositoryImpl::new,
          UserFlagsRepositoryImpl::new, AnalyticsOrderModeMapper::new, UiOrderModeMapper::new)
          .injectMembers(content);
    }

    @Override
    public void inject(MenuCardContent content) {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Inherited fields go through TakeawayContent_MembersInjector and the rest are assigned
      // directly, so those fields must stay accessible from this package.
      TakeawayContent_MembersInjector.injectCountryRepository(content, app.countryRepositoryImpl);
      TakeawayContent_MembersInjector.injectLanguageRepository(content, app.languageRepositoryImpl);
      TakeawayContent_MembersInjector.injectGetSelectedLocation(content, getSelectedLocation());
      TakeawayContent_MembersInjector.injectGetRoute(content, new GetRoute());
      TakeawayContent_MembersInjector.injectViewModelFactory(content, viewModelInjectionFactory());
      content.serverTimeRepository = new ServerTimeRepository();
      content.featureManager = new FeatureManager();
      content.foodWarningUiMapper = new FoodWarningUiMapper(TextProviderImpl.INSTANCE);
      content.textProvider = TextProviderImpl.INSTANCE;
      content.dataset = (Dataset) app.context;
    }

    @Override
    public void inject(AgeVerificationFragmentImpl fragment) {
      // Every fragment injected by this component gets its own factory, built fresh by
      // viewModelInjectionFactory().
      fragment.factory = viewModelInjectionFactory();
    }

    @Override
    public void inject(MenucardSearchFragment fragment) {
      ApplicationComponentImpl app = applicationComponentImpl;
      fragment.factory = viewModelInjectionFactory();
      fragment.dataset = (Dataset) app.context;
      fragment.trackingManager = new TrackingManager();
      fragment.analyticsTitleManager = new AnalyticsTitleManager();
      fragment.configRepository = app.configRepositoryImpl;
      fragment.serverTimeRepository = new ServerTimeRepository();
    }

    @Override
    public void inject(AdditivesAllergensFragment fragment) {
      fragment.factory = viewModelInjectionFactory();
    }

    @Override
    public void inject(CheckoutFormDetailsFragmentImpl fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
      fragment.trackingManager = new TrackingManager();
    }

    @Override
    public void inject(DeliveryAddressFragment fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(PersonalDetailsFragment fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(PromotionOptInFragmentImpl fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(ProductDetailsFragmentImpl fragment) {
      // Analytics objects and the factory are passed as providers rather than instances.
      ProductDetailsFragmentImpl_MembersInjector.create(AnalyticsTitleManager::new, TrackingManager::new,
          this::viewModelInjectionFactory).injectMembers(fragment);
    }

    @Override
    public void inject(CountrySelectDialog dialog) {
      ApplicationComponentImpl app = applicationComponentImpl;
      dialog.configRepository = app.configRepositoryImpl;
      dialog.userRepository = new UserRepositoryImpl();
      // The client ids repository is built over the app's country repository.
      dialog.clientIdsRepository = new ClientIdsRepositoryImpl(app.countryRepositoryImpl);
      dialog.trackingManager = new TrackingManager();
    }

    @Override
    public void inject(YoutubePlayerActivity activity) {
      ApplicationComponentImpl app = applicationComponentImpl;
      YoutubePlayerActivity_MembersInjector.injectConfigRepository(activity, app.configRepositoryImpl);
      YoutubePlayerActivity_MembersInjector.injectAnalyticsTitleManager(activity, new AnalyticsTitleManager());
      YoutubePlayerActivity_MembersInjector.injectTrackingManager(activity, new TrackingManager());
      YoutubePlayerActivity_MembersInjector.injectDataset(activity, (Dataset) app.context);
    }
  }

  /**
   * Like the order flow component, it holds only the app component and builds everything else on
   * each call.
   */
  private static final class FeatureComponentImpl implements FeatureComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FeatureComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private PromotionsViewModel promotionsViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Getting and setting dismissed promotions both go through the app's single
      // dismissed-promotions repository, shared by every promotions view model.
      return withAnalytics(new PromotionsViewModel(app.configRepositoryImpl, new CoroutineContextProvider(),
          new GetPromotions(app.configRepositoryImpl, new FeatureManager()), new GetNewsletterSubscription(),
          new GetNewsletterOptInState(), new GetHasDismissedPromotion(app.dismissedPromotionsRepository),
          new SetHasDismissedPromotion(app.dismissedPromotionsRepository), new CampaignUiMapper(app.context)));
    }

    private ViewModelInjectionFactory viewModelInjectionFactory() {
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
      creators.put(PromotionsViewModel.class, this::promotionsViewModel);
      // Braze.getInstance is given the Context kept by the app component.
      creators.put(BrazeModalViewModel.class, () -> new BrazeModalViewModel(Braze.getInstance(applicationComponentImpl.context)));
      // TipDriverViewModel talks to the back end through its own TipRemoteDataSource and client.
      creators.put(TipDriverViewModel.class, () -> withAnalytics(new TipDriverViewModel(applicationComponentImpl.configRepositoryImpl,
          new CoroutineContextProvider(), new TipRemoteDataSource(new BackendClient()))));
      creators.put(OrderNumberViewModel.class, () -> withAnalytics(new OrderNumberViewModel(applicationComponentImpl.configRepositoryImpl,
          new CoroutineContextProvider())));
      return new ViewModelInjectionFactory(creators);
    }

    @Override
    public void inject(PromotionBannerFragmentImpl fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(PromotionModalDialogFragmentImpl fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(PromotionModalBottomSheetFragmentImpl fragment) {
      fragment.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(BrazeModalFragmentImpl fragment) {
      // The members injector gets the factory as a provider, as do the other injectors in this
      // component.
      BrazeModalFragmentImpl_MembersInjector.create(this::viewModelInjectionFactory).injectMembers(fragment);
    }

    @Override
    public void inject(OrderNumberActivityImpl activity) {
      OrderNumberActivityImpl_MembersInjector.create(this::viewModelInjectionFactory).injectMembers(activity);
    }

    @Override
    public void inject(TipDriverFragmentImpl fragment) {
      TipDriverFragmentImpl_MembersInjector.create(this::viewModelInjectionFactory).injectMembers(fragment);
    }

    @Override
    public void inject(TipDriverInfoFragmentImpl fragment) {
      TipDriverInfoFragmentImpl_MembersInjector.create(this::viewModelInjectionFactory).injectMembers(fragment);
    }

    @Override
    public void inject(ContactSupportFragment fragment) {
      ApplicationComponentImpl app = applicationComponentImpl;
      // Shares the app's single customer service repository, and with it that repository's memory
      // data source.
      fragment.getZendeskCredentials = new GetZendeskCredentials(app.configRepositoryImpl, new FeatureManager());
      fragment.customerServiceUrlRepository = app.customerServiceUrlRepositoryImpl;
      fragment.configRepository = app.configRepositoryImpl;
    }
  }

  /**
   * Holds only the app component; its one view model reads the app's order details, basket, menu
   * and menu rules repositories.
   */
  private static final class AfterOrderComponentImpl implements AfterOrderComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AfterOrderComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private OrderDetailsViewModel orderDetailsViewModel() {
      ApplicationComponentImpl app = applicationComponentImpl;
      OrderModeAndOrderFlowRepositoryImpl orderModeRepository = new OrderModeAndOrderFlowRepositoryImpl((Dataset) app.context);
      // One client ids repository is shared by the view model and GetTippingAvailability, while
      // each of them gets its own user repository.
      ClientIdsRepositoryImpl clientIdsRepository = new ClientIdsRepositoryImpl(app.countryRepositoryImpl);
      return OrderDetailsViewModel_Factory.create(() -> app.configRepositoryImpl, UserRepositoryImpl::new, () -> clientIdsRepository,
          () -> app.orderDetailsRepository, ServerTimeRepository::new, () -> app.basketRepository,
          () -> new GetTippingAvailability(app.configRepositoryImpl, app.orderDetailsRepository, new UserRepositoryImpl(),
              clientIdsRepository, new GetOrderMode(orderModeRepository)),
          CoroutineContextProvider::new, () -> new GetSubTotal(new Tipping()), () -> new UserLocationProvider(app.context),
          () -> new GetDineInMaxDistance(new FeatureManager(), app.configRepositoryImpl, new DomainConstants()),
          app::getMenuAndRestaurant, () -> new GetBasket(app.basketRepository), () -> new GetOrderMode(orderModeRepository),
          IsAgeRestrictedProductFound_Factory.create(() -> app.menuRulesRepositoryImpl, () -> app.countryRepositoryImpl),
          () -> new ClearCompletedOrderData(app.basketRepository), OrderDetailsProductMapper::new, AnalyticsPaymentMethodMapper::new,
          AnalyticsDeliveryTypeMapper::new, AnalyticsTitleManager::new, AnalyticsScreenNameManager::new, TrackingManager::new).get();
    }

    private ViewModelInjectionFactory viewModelInjectionFactory() {
      // Only OrderDetailsViewModel can be created through this factory.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
      creators.put(OrderDetailsViewModel.class, this::orderDetailsViewModel);
      return new ViewModelInjectionFactory(creators);
    }

    @Override
    public void inject(OrderDetailsActivityImpl activity) {
      activity.viewModelFactory = viewModelInjectionFactory();
    }

    @Override
    public void inject(SuccessPageActivityImpl activity) {
      ApplicationComponentImpl app = applicationComponentImpl;
      // The success page gets the factory and the Dataset as providers, plus the app's single
      // notification helper.
      SuccessPageActivityImpl_MembersInjector.create(this::viewModelInjectionFactory, () -> (Dataset) app.context,
          () -> app.notificationHelper).injectMembers(activity);
    }
  }

  /**
   * Owns every object shared across the app; subcomponents reach these fields directly through the
   * reference they hold.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final Context context;

    /**
     * A reference to itself, handed to each subcomponent it creates.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    // Scoped to the component: one country, language and config repository for the whole app.
    private final CountryRepositoryImpl countryRepositoryImpl;

    /**
     * The config repository is given this same language repository, so it and the screens that use
     * this field see one instance.
     */
    private final LanguageRepositoryImpl languageRepositoryImpl;

    private final ConfigRepositoryImpl configRepositoryImpl;

    // The baskets, and the restaurants and menu rules read so far, for the whole app.
    private final BasketRepository basketRepository = new BasketRepository();

    /**
     * Each repository built in these field initializers gets its own BackendClient.
     */
    private final RestaurantRepositoryImpl restaurantRepositoryImpl = new RestaurantRepositoryImpl(new RestaurantRemoteDataSource(new BackendClient()));

    private final MenuRulesRepositoryImpl menuRulesRepositoryImpl = new MenuRulesRepositoryImpl(new BackendClient());

    /**
     * GetMenu, GetProductGroup, GetSelectedRestaurant, GetDiscountsForProductSize,
     * GetAdditivesAllergens and GetMenuAndRestaurant all use this one instance.
     */
    private final MenuRepository menuRepository = new MenuRepository();

    private final DismissedPromotionsRepositoryImpl dismissedPromotionsRepository = new DismissedPromotionsRepositoryImpl(
        new DismissedPromotionsEphemeralDataSource(), new DismissedPromotionsPersistentDataSource());

    /**
     * Shared by GetTippingAvailability and the order details view model.
     */
    private final OrderDetailsRepository orderDetailsRepository = new OrderDetailsRepository(new BackendClient());

    private final NotificationHelper notificationHelper;

    /**
     * One repository over one memory data source, shared by prefill and save of the delivery
     * address across view models.
     */
    private final CheckoutFormModeRepository checkoutFormModeRepository =
        CheckoutFormModeRepository_Factory.newInstance(new CheckoutFormModeMemoryDataSource());

    /**
     * Combines the back end source, the in-memory map and the mapper; as a field, its memory map
     * lasts as long as the component.
     */
    private final CustomerServiceUrlRepositoryImpl customerServiceUrlRepositoryImpl = new CustomerServiceUrlRepositoryImpl(
        new CustomerServiceUrlRemoteDataSource(new BackendClient()), new CustomerServiceUrlMemoryDataSource(), new CustomerServiceUrlDataMapper());

    /**
     * Java runs the field initializers above before this body, so those repositories exist first,
     * and none of those initializers uses the context.
     */
    private ApplicationComponentImpl(Context context) {
      this.context = context;
      this.countryRepositoryImpl = new CountryRepositoryImpl(new CountryRemoteDataSource(new BackendClient()));
      this.languageRepositoryImpl = new LanguageRepositoryImpl();
      // The country and language repositories are built first because the config repository takes
      // both.
      this.configRepositoryImpl = new ConfigRepositoryImpl(languageRepositoryImpl, countryRepositoryImpl);
      // Built here because it needs the context.
      this.notificationHelper = new NotificationHelper(context);
    }

    private GetMenuAndRestaurant getMenuAndRestaurant() {
      // Each call builds a new use case and menu remote source over the app's shared restaurant,
      // menu and config repositories.
      return new GetMenuAndRestaurant(new MenuRemoteDataSource(new BackendClient()), restaurantRepositoryImpl,
          new ServerTimeRepository(), configRepositoryImpl, menuRepository);
    }

    @Override
    public ConfigRepository configRepository() {
      // Always the same instance the subcomponents use.
      return configRepositoryImpl;
    }

    @Override
    public OrderFlowComponent orderFlowComponent() {
      // Each call gives a new subcomponent, but since it holds only this component, all of them
      // share the same state.
      return new OrderFlowComponentImpl(applicationComponentImpl);
    }

    @Override
    public FeatureComponent featureComponent() {
      return new FeatureComponentImpl(applicationComponentImpl);
    }

    @Override
    public AfterOrderComponent.Builder afterOrderComponent() {
      // The Builder is written as a lambda, so it must have a single abstract method; each call to
      // it gives a new after-order component.
      return () -> new AfterOrderComponentImpl(applicationComponentImpl);
    }
  }
}
