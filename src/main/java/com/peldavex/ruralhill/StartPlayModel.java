package com.peldavex.ruralhill;

/**
 * Answer to the start-of-game call.
 */
public class StartPlayModel {

    /**
     * This is null when the answer omits statusMessage.
     */
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }
}
