/*
 * Stores the signed-in user's name, email and id under fixed keys in a private preferences file
 * named LOGIN.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's session in its own preferences file.
 */
public class SessionManager {

    private static final String PREF_NAME = "LOGIN";
    public static final String NAME = "NAME";
    public static final String EMAIL = "EMAIL";
    public static final String ID = "ID";

    private SharedPreferences sharedPreferences;

    public SessionManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createSession(String name, String email, String id) {
        // commit writes synchronously, so the values are saved when createSession returns; calling
        // it again overwrites all three keys.
        sharedPreferences.edit()
                .putString(NAME, name)
                .putString(EMAIL, email)
                .putString(ID, id)
                .commit();
    }
}
