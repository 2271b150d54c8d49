package com.peldavex.ruralhill;

/**
 * Answer to a phone-number login: the user's data and whether the account was just created.
 */
public class NewLoginModel {

    private boolean isNewOne;
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * This is false when the answer omits isNewOne, since Gson leaves the default.
     */
    public boolean getISNewOne() {
        return isNewOne;
    }
}
