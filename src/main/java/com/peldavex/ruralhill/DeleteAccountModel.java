/*
 * Gson fills both fields from the answer's JSON; a key the answer lacks leaves its getter
 * returning null.
 */
package com.peldavex.ruralhill;

/**
 * Answer to the delete-account call.
 */
public class DeleteAccountModel {

    private String statusMessage;
    private String message;

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getMessage() {
        return message;
    }
}
