/*
 * The no-argument getClientId() leaves the choice of country to the implementation; the other
 * takes it explicitly.
 */
package com.telvinor.android.repositories.user;

import com.telvinor.android.repositories.config.country.Country;

/**
 * The anonymous client id that analytics know this device by, one per country.
 */
public interface ClientIdsRepository {
  String getClientId();

  String getClientId(Country country);
}
