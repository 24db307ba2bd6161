/*
 * Declares a single operation that stores a user name and password.
 */
package com.selravik.kompis;

public interface UserCredentialsApi {

    void saveCredential(final String user, final String password);

}
