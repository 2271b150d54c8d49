package com.peldavex.ruralhill;

/**
 * Answer to the plain login call; the message is "SUCCESS" or an error text.
 */
public class LoginRespose {

    /**
     * Compare with "SUCCESS" exactly; any other text is an error to show.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
