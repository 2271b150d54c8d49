package com.peldavex.ruralhill;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Runs while a game is on and broadcasts the elapsed game time once a second, as the String extra
 * "time" in the dashboard's "HH : MM : SS" form, with the stored minutes added.
 */
public class BroadcastService extends Service {

    public static String str_receiver = "com.peldavex.ruralhill.receiver";

    private final Handler handler = new Handler();
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The running game's stored start wins over the service's own start, so a restarted
            // service keeps counting from the game's start instead of from zero.
            long start = Constant.timeInMillisetimer != 0 ? Constant.timeInMillisetimer : startTime;
            int secs = (int) ((SystemClock.uptimeMillis() - start) / 1000);
            // Stored minutes are added to the whole elapsed minutes. With 65 stored minutes and 3
            // elapsed seconds the text is "01 : 05 : 03".
            int mins = secs / 60 + Constant.minute;
            Intent intent = new Intent(str_receiver);
            // Limits the broadcast to this app's own receivers.
            intent.setPackage(getPackageName());
            intent.putExtra("time", String.format("%02d", mins / 60) + " : "
                    + String.format("%02d", mins % 60) + " : " + String.format("%02d", secs % 60));
            sendBroadcast(intent);
            // The tick reposts itself every second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
