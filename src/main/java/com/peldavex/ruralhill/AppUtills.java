package com.peldavex.ruralhill;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small helpers shared by the screens.
 */
public class AppUtills {

    /**
     * The progress dialog each activity shows, kept so that a hide that comes before the show's
     * transaction has run still removes it.
     */
    private static final Map<Activity, ProgressDialogFragment> progressDialogs = new WeakHashMap<>();

    /**
     * Shows or hides this activity's progress dialog. Any dialog already kept for the activity is
     * dismissed first, so two shows in a row leave only one. Committing with state loss lets this
     * run even after onSaveInstanceState.
     */
    public static void showProgress(Activity activity, boolean show) {
        ProgressDialogFragment dialog = progressDialogs.remove(activity);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        if (show) {
            dialog = ProgressDialogFragment.newInstance();
            activity.getFragmentManager().beginTransaction().add(dialog, "progress").commitAllowingStateLoss();
            progressDialogs.put(activity, dialog);
        }
    }

    /**
     * 1 gives "1st", 2 "2nd", 3 "3rd", 11 to 13 "11th" to "13th", 21 "21st", and so on.
     */
    public static String ordinal(int number) {
        int lastTwo = number % 100;
        // Eleven to thirteen take "th" even though they end in 1 to 3, so 112 gives "112th" while
        // 102 gives "102nd".
        if (lastTwo >= 11 && lastTwo <= 13) {
            return number + "th";
        }
        switch (number % 10) {
            case 1:
                return number + "st";
            case 2:
                return number + "nd";
            case 3:
                return number + "rd";
            default:
                return number + "th";
        }
    }
}
