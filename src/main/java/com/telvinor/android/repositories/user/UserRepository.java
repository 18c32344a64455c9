/*
 * A single method that returns the current User.
 */
package com.telvinor.android.repositories.user;

/**
 * The user of the app, signed in or not. A Java interface, so that Kotlin callers may read
 * {@code user} and call {@code getUser()} alike.
 */
public interface UserRepository {
  User getUser();
}
