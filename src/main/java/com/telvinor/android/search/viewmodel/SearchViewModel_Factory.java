/*
 * Dagger factory that builds SearchViewModel from the GetSearch, GetRecentSearches and
 * AddRecentSearch use cases, the domain constants and the search UI mapper. create stores the five
 * providers. get resolves each of them on every call, in constructor order. newInstance does the
 * construction, so callers that already hold the dependencies can skip the providers.
 */
package com.telvinor.android.search.viewmodel;

import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.search.usecase.AddRecentSearch;
import com.telvinor.android.domain.search.usecase.GetRecentSearches;
import com.telvinor.android.domain.search.usecase.GetSearch;
import com.telvinor.android.search.mapper.SearchUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetSearch> getSearchProvider;

  private final Provider<GetRecentSearches> getRecentSearchesProvider;

  private final Provider<AddRecentSearch> addRecentSearchProvider;

  private final Provider<DomainConstants> domainConstantsProvider;

  private final Provider<SearchUiMapper> searchUiMapperProvider;

  public SearchViewModel_Factory(Provider<GetSearch> getSearchProvider,
      Provider<GetRecentSearches> getRecentSearchesProvider,
      Provider<AddRecentSearch> addRecentSearchProvider,
      Provider<DomainConstants> domainConstantsProvider,
      Provider<SearchUiMapper> searchUiMapperProvider) {
    this.getSearchProvider = getSearchProvider;
    this.getRecentSearchesProvider = getRecentSearchesProvider;
    this.addRecentSearchProvider = addRecentSearchProvider;
    this.domainConstantsProvider = domainConstantsProvider;
    this.searchUiMapperProvider = searchUiMapperProvider;
  }

  @Override
  public SearchViewModel get() {
    // All five providers are resolved on every get, whether or not the view model uses each
    // dependency, so the construction cost of each dependency is paid here up front.
    return newInstance(getSearchProvider.get(), getRecentSearchesProvider.get(), addRecentSearchProvider.get(), domainConstantsProvider.get(), searchUiMapperProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<GetSearch> getSearchProvider,
      Provider<GetRecentSearches> getRecentSearchesProvider,
      Provider<AddRecentSearch> addRecentSearchProvider,
      Provider<DomainConstants> domainConstantsProvider,
      Provider<SearchUiMapper> searchUiMapperProvider) {
    // Arguments must follow the constructor order. The five provider types all differ, so swapping
    // two of them fails to compile instead of binding the wrong dependency.
    return new SearchViewModel_Factory(getSearchProvider, getRecentSearchesProvider, addRecentSearchProvider, domainConstantsProvider, searchUiMapperProvider);
  }

  public static SearchViewModel newInstance(GetSearch getSearch,
      GetRecentSearches getRecentSearches, AddRecentSearch addRecentSearch,
      DomainConstants domainConstants, SearchUiMapper searchUiMapper) {
    return new SearchViewModel(getSearch, getRecentSearches, addRecentSearch, domainConstants, searchUiMapper);
  }
}
