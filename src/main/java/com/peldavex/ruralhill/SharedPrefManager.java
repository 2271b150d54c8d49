/*
 * Wraps one SharedPreferences file named "maze" behind a lazily created singleton that stores
 * login data, the penalty time and a user position. Each read and write opens the file again
 * through the stored context. Writes go through apply, so they complete asynchronously, and each
 * getter returns null or 0 when its key is absent. logout clears the whole file, including penalty
 * and position, not only the login keys.
 */
package com.peldavex.ruralhill;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    /**
     * Static and set once from the first caller's context; contexts passed to later getInstance
     * calls are ignored.
     */
    private static Context mCtx;
    private static SharedPrefManager mInstance;

    //the constants
    private static final String SHARED_PREF_NAME = "maze";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String USER_MOBILE = "mobileNumber";
    private static final String USER_TOKEN = "loginToken";
    private static final String USER_ROLE = "userrole";
    private static final String USER_OTP = "otp";
    private static final String PANALITY_Time = "panality";
    private static final String POSITION = "position";

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so two simultaneous first calls cannot create two instances.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    //this method will logout the user
    public boolean logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        // Returns true whatever happens, since apply reports no result.
        return true;
    }

    public boolean saveLoginData(Data loginData) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // All four login keys go through one editor, so they are committed together on apply.
        editor.putInt(USER_ID, loginData.getUserId());

        editor.putString(USER_NAME, loginData.getUserName());

        editor.putString(USER_MOBILE, loginData.getMobileNumber());

        editor.putString(USER_TOKEN, loginData.getLoginToken());


        editor.apply();

        return true;

    }
    public boolean savePanalatyTime(int  penailty) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PANALITY_Time,penailty);

        editor.apply();

        return true;

    }



    public void saveUserPosition(int  position) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(POSITION,position);

        editor.apply();

    }
    public int getUserPosition() {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // 0 is returned both for a saved position of 0 and when none is saved.
        return sharedPreferences.getInt(POSITION, 0);

    }

    public int getPanality() {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(PANALITY_Time, 0);

    }

    public String getToken() {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // Null means no login was saved or logout cleared it; SplashActivity treats this and the
        // empty string as logged out.
        return sharedPreferences.getString(USER_TOKEN, null);

    }
    public String getUserName() {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getString(USER_NAME, null);

    }
    public String getMobile() {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getString(USER_MOBILE, null);

    }
}
