/*
 * Holds a username and password that Gson writes as the JSON fields "username" and "password" of a
 * login request body.
 */
package com.selravik.kompis.auth.login.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginBody {
    @Expose
    @SerializedName("username")
    private final String mUsername;

    @Expose
    @SerializedName("password")
    private final String mPassword;

    public LoginBody(String username, String password) {
        mUsername = username;
        mPassword = password;
    }
}
