/*
 * NotSocial, with id 0, is the only constant.
 */
package com.telvinor.android.repositories.user

/**
 * How the user signed in; [id] is the stored number.
 */
enum class UserSocialType(val id: Int) {
    NotSocial(0)
}
