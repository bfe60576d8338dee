package com.solrilix.yantra.saved.dto;

/**
 * A yantra the server computed for the user; Gson fills the fields by name.
 */
public final class BoughtYantra {
    public int id;
    // The month is 1-12, as the server sends it.
    public int year, month, day;
    /**
     * The name must match the server's field exactly, spelling included, or Gson leaves it false.
     */
    public boolean mobilePayed;

    public int getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isMobilePayed() {
        return mobilePayed;
    }
}
