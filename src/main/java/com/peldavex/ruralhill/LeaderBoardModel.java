package com.peldavex.ruralhill;

import java.util.List;

/**
 * One page of the leaderboard: finished games with their team name and ISO-8601 UTC start and
 * end times such as "2026-01-01T10:05:30Z".
 */
public class LeaderBoardModel {

    private String statusMessage;
    /**
     * This is null when the answer has no data field, so check it before iterating.
     */
    private List<Datum> data;

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private String userName;
        /**
         * The times are kept as text and parsed by the caller; the trailing Z marks UTC.
         */
        private String startTime;
        private String endTime;

        public String getUserName() {
            return userName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
