/*
 * Shows the launch layout for five seconds. It then opens HomeActivity with a "temp" extra when a
 * non-empty login token is stored, or WelcomeActivity otherwise. It finishes itself either way, so
 * back cannot return to it.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    String userToken;
    /**
     * Created on the main thread in field init, so the delayed runnable runs on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The token is read once at creation; the routing decision uses this value, not one read
        // after the delay.
        userToken = SharedPrefManager.getInstance(SplashActivity.this).getToken();
        Log.e("kya",SharedPrefManager.getInstance(SplashActivity.this).getUserName()+"\n"+
        SharedPrefManager.getInstance(SplashActivity.this).getMobile());
        // The delayed callback is removed in onDestroy, so leaving during the wait opens nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (userToken != null && !userToken.equals("")) {

                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    intent.putExtra("temp","temp");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 5000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
