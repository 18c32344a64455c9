/*
 * Each call builds a new User with its no-argument constructor, so no two calls return the same
 * instance.
 */
package com.telvinor.android.repositories.user

import javax.inject.Inject

/**
 * Sign-in is not part of this build, so the user is always the anonymous one.
 */
class UserRepositoryImpl @Inject constructor() : UserRepository {
    override fun getUser(): User = User()
}
