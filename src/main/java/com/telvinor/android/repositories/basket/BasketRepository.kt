package com.telvinor.android.repositories.basket

import javax.inject.Inject

/**
 * The baskets per restaurant. The restaurant list holds it for the menu, which fills it.
 */
class BasketRepository @Inject constructor()
