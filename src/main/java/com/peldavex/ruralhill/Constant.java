package com.peldavex.ruralhill;

import java.util.ArrayList;
import java.util.List;

/**
 * Game state shared by the screens: the signed-in phone number and name, the timer and penalty
 * minutes, the solved-stage string and the crossword words shown so far.
 */
public class Constant {

    public static String phoneNumber, APIToken, UserName, finalTime;

    public static int minute, hour, mins, sec, paniltyTime, panalityAdd, queslocked, tampquiz,
            playerPostion;

    /**
     * Uptime at which the running game started, or 0 when no game runs.
     */
    public static long timeInMillisetimer;

    public static boolean END_GAME;

    /**
     * TEXT_n is set once word n of the crossword (puzzle position n - 1) is solved.
     */
    public static boolean TEXT_1, TEXT_2, TEXT_3, TEXT_4, TEXT_5, TEXT_6, TEXT_7, TEXT_8, TEXT_9,
            TEXT_10, TEXT_11, TEXT_12, TEXT_13, TEXT_14;

    /**
     * One character per finished stage: the digits 1 to 9, and m, n, o for stages 10 to 12.
     */
    public static StringBuilder sb = new StringBuilder();

    public static ArrayList<String> arrayList = new ArrayList<>();

    public static List<Question> questionList;

    /**
     * Hides every crossword word again. Only the TEXT flags change; the stage string, timer and
     * stored minutes keep their values.
     */
    public static void resetCrossWord() {
        TEXT_1 = TEXT_2 = TEXT_3 = TEXT_4 = TEXT_5 = TEXT_6 = TEXT_7 = false;
        TEXT_8 = TEXT_9 = TEXT_10 = TEXT_11 = TEXT_12 = TEXT_13 = TEXT_14 = false;
    }
}
