package com.peldavex.ruralhill;

/**
 * Answer to the end-of-game call; data is the team's 1-based position in its range.
 */
public class EndPlayModel {

    private String statusMessage;
    /**
     * This stays 0 when the answer carries no data.
     */
    private int data;

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getData() {
        return data;
    }
}
