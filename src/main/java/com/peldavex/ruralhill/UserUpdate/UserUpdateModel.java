package com.peldavex.ruralhill.UserUpdate;

import com.peldavex.ruralhill.Data;

/**
 * Answer to the user-details and team-name calls: a status, a readable message and, on
 * SUCCESS, the user's data.
 */
public class UserUpdateModel {

    private String statusMessage;
    private String message;
    /**
     * This is only filled on SUCCESS, so check statusMessage before reading it.
     */
    private Data data;

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
