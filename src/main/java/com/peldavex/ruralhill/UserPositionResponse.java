package com.peldavex.ruralhill;

import java.util.List;

/**
 * The signed-in team's standing: message "Successful" with one item once the team has finished,
 * or an empty list before that.
 */
public class UserPositionResponse {

    private String message;
    /**
     * The list is empty until the team has finished, so check its size before get(0).
     */
    private List<Datum> data;

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private int position;
        private String timeTaken;
        private String quadrant;

        public int getPosition() {
            return position;
        }

        public String getTimeTaken() {
            return timeTaken;
        }

        public String getQuadrant() {
            return quadrant;
        }
    }
}
