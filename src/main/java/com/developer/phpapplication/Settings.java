/*
 * Persists six string values (login, two passwords, user name, user image, certificate image) in a
 * private SharedPreferences file. The constructor opens the file and one editor that every save
 * method reuses. Each save method puts one key and commits it at once, and each getter returns an
 * empty string when its key was never saved.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    private SharedPreferences _sharedPrefs;
    /**
     * One editor for the object's whole life; each save method reuses it and commits straight
     * away.
     */
    private SharedPreferences.Editor _prefsEditor;

    /**
     * Every Settings instance opens the store by this name, so values saved through one instance
     * are read by any other, such as SplashScreen's.
     */
    private static final String APP_SHARED_PREFS = "CreatFragments"; //  имя файла настроек

    public Settings(Context context) {
        this._sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        this._prefsEditor = _sharedPrefs.edit();
    }

    public static final String LOGIN = "login";

    public String getLogin() {
        return _sharedPrefs.getString(LOGIN, "");
    }

    public void saveLogin(String login) {
        _prefsEditor.putString(LOGIN, login);
        // commit() writes synchronously on the calling thread, so the value is stored before the
        // method returns.
        _prefsEditor.commit();
    }
    public static final String PASSWORD = "password";

    public String getPassword() {
        // An empty result means no password was saved; SplashScreen uses exactly this to choose
        // between the login and main screens.
        return _sharedPrefs.getString(PASSWORD, "");
    }

    public void savePassword(String password) {
        _prefsEditor.putString(PASSWORD, password);
        _prefsEditor.commit();
    }

    public static final String PASSWORD_2 = "password_2";

    public String getPassword_2() {
        return _sharedPrefs.getString(PASSWORD_2, "");
    }

    public void savePassword_2(String password_2) {
        _prefsEditor.putString(PASSWORD_2, password_2);
        _prefsEditor.commit();
    }

    public static final String USER_NAME = "user_name";

    public String getUserName() {
        return _sharedPrefs.getString(USER_NAME, "");
    }

    public void saveUserName(String userName) {
        _prefsEditor.putString(USER_NAME, userName);
        _prefsEditor.commit();
    }

    public static final String USER_IMG = "user_img";

    public String getUserImg() {
        return _sharedPrefs.getString(USER_IMG, "");
    }

    public void saveUserImg(String userImg) {
        _prefsEditor.putString(USER_IMG, userImg);
        _prefsEditor.commit();
    }

    public static final String CERT_IMG = "cert_img";

    public String getCertImg() {
        return _sharedPrefs.getString(CERT_IMG, "");
    }

    public void saveCertImg(String certImg) {
        _prefsEditor.putString(CERT_IMG, certImg);
        _prefsEditor.commit();
    }
}
