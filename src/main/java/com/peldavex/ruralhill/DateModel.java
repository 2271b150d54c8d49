package com.peldavex.ruralhill;

import java.util.Date;

/**
 * One leaderboard row: a team name and its game time held as a Date; sorts shortest time first.
 */
public class DateModel implements Comparable<DateModel> {

    private Date dateTime;
    private String name;

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(DateModel other) {
        // Both rows must have a date set, because a null on either side throws
        // NullPointerException.
        return getDateTime().compareTo(other.getDateTime());
    }
}
