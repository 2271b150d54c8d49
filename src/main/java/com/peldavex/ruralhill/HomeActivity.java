/*
 * Home screen with settings and play buttons and two banner ads. When it is started with a "temp"
 * extra equal to "temp", it first restores a saved game from the local database and then opens
 * DashBoardActivity. A restore uses the last row, in list order, that has the current user's token
 * and a non-empty stage string: it copies that row's start time and minutes into Constant and
 * turns each stage character into flags among the twelve result, open and qua statics. These
 * public static flags outlive this activity; a restore only sets them and never resets the others,
 * so earlier values stay. Leaving takes two back presses within two seconds.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class HomeActivity extends AppCompatActivity {


    private LinearLayout ly_setting, ly_play;
    String temp;
    boolean doubleBackToExitPressedOnce = false;
    private AdView adView,adView2;
    AdRequest adRequest, adRequest2;
   public  static boolean clueMap = false;
    String userToken;
    List<PlayerStage> arrayStages;
    public static int range = 0;

    /**
     * Stage N uses quaN, resultN and openN together; quaN starts true and a restore sets it false
     * for each stage found in the stored string.
     */
    public static boolean qua1 = true,
            qua2 = true,
            qua3 = true,
            qua4 = true,
            qua5 = true,
            qua6 = true,
            qua7 = true,
            qua8 = true,
            qua9 = true,
            qua10 = true,
            qua11 = true,
            qua12 = true;

    /**
     * Start false; a restore sets resultN and openN true for each stage present.
     */
    public static boolean result1 = false,
            result2 = false,
            result3 = false,
            result4 = false,
            result5 = false,
            result6 = false,
            result7 = false,
            result8 = false,
            result9 = false,
            result10 = false,
            result11 = false,
            result12 = false;

    public static boolean open1 = false,
            open2 = false,
            open3 = false,
            open4 = false,
            open5 = false,
            open6 = false,
            open7 = false,
            open8 = false,
            open9 = false,
            open10 = false,
            open11 = false,
            open12 = false;


    public static boolean openEnd = false,colorMap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        init();

        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        // The token is read before the restore, because each stored row is matched against it.
        userToken = SharedPrefManager.getInstance(this).getToken();

        // Only the "temp" extra's value "temp" triggers a restore; other values such as "jkj", or
        // no extra, skip it.
        temp = getIntent().getStringExtra("temp");

        if ("temp".equals(temp)) {

            arrayStages = databaseHandler.getAllStages();
            // A restore needs at least one stored row.
            if(arrayStages != null && arrayStages.size() > 0){


                // The penalty comes from shared preferences whenever rows exist, even if none of
                // them matches the token.
                Constant.paniltyTime = SharedPrefManager.getInstance(this).getPanality();

                // Walks from the last row back to the first and stops at the first match, so the
                // last matching row wins.
                for (int i = arrayStages.size() - 1; i >= 0; i--) {
                    if (userToken.equals(arrayStages.get(i).getToken_id()) && !arrayStages.get(i).getGame_stage().equals("")) {

                        AppUtills.showProgress(this, true);
                        // The stored start time and minutes are strings and must hold decimal
                        // numbers, or valueOf throws NumberFormatException.
                        Constant.timeInMillisetimer = Long.valueOf(arrayStages.get(i).getGame_starttime());
                        Constant.minute = Integer.valueOf(arrayStages.get(i).getGame_time());

                        // Characters '1' to '9' map to stages 1 to 9, and 'm', 'n' and 'o' map to
                        // 10, 11 and 12; other characters are ignored, and order and repeats don't
                        // matter. For example, "13m" sets result1, result3 and result10 true and
                        // qua1, qua3 and qua10 false.
                        char[] data = arrayStages.get(i).game_stage.toCharArray();
                        for (int j = 0; j < data.length; j++) {
                            if ("1".equals(""+data[j])) {
                                result1 = true;
                                open1 = true;
                                qua1 = false;

                            }  else if ("2".equals(""+data[j])) {
                                result2 = true;
                                open2 = true;
                                qua2 = false;

                            } else if ("3".equals(""+data[j])) {
                                result3 = true;
                                open3 = true;
                                qua3 = false;

                            } else if ("4".equals(""+data[j])) {
                                result4 = true;
                                open4 = true;
                                qua4 = false;

                            } else if ("5".equals(""+data[j])) {
                                result5 = true;
                                open5 = true;
                                qua5 = false;

                            } else if ("6".equals(""+data[j])) {
                                result6 = true;
                                open6 = true;
                                qua6 = false;

                            } else if ("7".equals(""+data[j])) {
                                result7 = true;
                                open7 = true;
                                qua7 = false;

                            } else if ("8".equals(""+data[j])) {
                                result8 = true;
                                open8 = true;
                                qua8 = false;

                            } else if ("9".equals(""+data[j])) {
                                result9 = true;
                                open9 = true;
                                qua9 = false;

                            } else if ("m".equals(""+data[j])) {
                                result10 = true;
                                open10 = true;
                                qua10 = false;

                            } else if ("n".equals(""+data[j])) {
                                result11 = true;
                                open11 = true;
                                qua11 = false;

                            } else if ("o".equals(""+data[j])) {
                                result12 = true;
                                open12 = true;
                                qua12 = false;

                            }

                        }


                        AppUtills.showProgress(this, false);
                        // DashBoardActivity opens on top of this screen, and onCreate goes on to
                        // set up ads and buttons anyway.
                        Intent intent = new Intent(HomeActivity.this, DashBoardActivity.class);
                        startActivity(intent);
                        break;
                    }
                    // Runs after each row that did not match.
                    AppUtills.showProgress(this, false);
                }

            }

        }

        // The completion listener is empty, and the loads below are issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adView = findViewById(R.id.ad_view);
        adView2 = findViewById(R.id.ad_view2);
        adRequest = new AdRequest.Builder().build();
        adRequest2 = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView2.loadAd(adRequest2);

        // Every callback is empty, so ad events have no effect here.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });


        ly_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        ly_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, QrScannerActivity.class);
                // The "play" extra with value "start" goes to the scanner screen.
                intent.putExtra("play", "start");
                startActivity(intent);
            }
        });


    }


    public void init() {
        ly_setting = findViewById(R.id.ly_setting);
        ly_play = findViewById(R.id.ly_play);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Both ad views are assigned in the same onCreate step, so checking adView also covers
        // adView2.
        if (adView != null) {
            adView.pause();
            adView2.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
            adView2.resume();

        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView2.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {

        // The first press sets the flag and shows a toast, and a second press within 2000 ms
        // exits; presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms just show the
        // toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }


}
