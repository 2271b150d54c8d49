package com.peldavex.ruralhill;

/**
 * A user as the server reports it: id, team name (null until chosen), phone number and the
 * login token sent with later calls.
 */
public class Data {

    /**
     * Gson fills these fields from the server's JSON by name. There are no setters, and missing
     * fields stay null or 0.
     */
    private int userId;
    private String userName;
    private String mobileNumber;
    private String loginToken;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
