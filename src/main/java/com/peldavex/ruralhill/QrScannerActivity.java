/*
 * Opens a barcode scanner and accepts only the code that matches the "play" extra given by the
 * caller. With "start" it accepts one fixed code and calls the start-play endpoint; with "end" it
 * accepts another, sets Constant.END_GAME and opens ScrambleWordActivity at position 13. After a
 * successful start it launches BroadcastService, then DashBoardActivity with ScrambleWordActivity
 * at position 0 on top. A self-reposting runnable, posted in onCreate and removed in onDestroy,
 * keeps copying the start uptime into Constant.timeInMillisetimer.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrScannerActivity extends AppCompatActivity {

    private IntentIntegrator qrScan;
    /**
     * play holds the "start" or "end" extra read in onCreate. onActivityResult compares it
     * ignoring case.
     */
    String userToken, play;

    FrameLayout fm_map;
    private GoogleMap mMap;


    private long startTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);

        // startTime has to be set before the runnable is posted, because every run reads it.
        startTime = SystemClock.uptimeMillis();
        // A delay of 0 reposts the runnable on every main-loop turn, until onDestroy removes the
        // callback.
        customHandler.postDelayed(updateTimerThread, 0);

        qrScan = new IntentIntegrator(this);
        qrScan.initiateScan();
        // The token is read after initiateScan. That still works, because the scan result only
        // arrives through onActivityResult, after onCreate has returned.
        userToken = SharedPrefManager.getInstance(this).getToken();
        Log.e("kya", "Login token loaded");
        play = getIntent().getStringExtra("play");
    }


    /**
     * A Handler built without a Looper argument binds to the constructing thread, which here is
     * the main thread, so the timer runnable runs on the UI thread.
     */
    private Handler customHandler = new Handler();
    /**
     * Elapsed time since startTime, rewritten on every run of the runnable.
     */
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        Log.e("kya", " : " +  scanningResult.getContents());
        if (scanningResult != null) {
            //we have a result
            if(scanningResult.getContents() == null) {
                finish();
            } else {
                // The counter rises on any non-null scan, before the code is checked, so a
                // rejected code still counts. Example: a valid start scan takes tampquiz from 0 to
                // 1 here, and to 2 once the server reports SUCCESS.
                Constant.tampquiz++;

                // This check and the "end" check below are independent, and at most one of them
                // can match the single play value.
                if (play.equalsIgnoreCase("start")) {

                    if (scanningResult.getContents().equals("TUFaRV9TVEFSVA==")) {

                        // The activity stays open until the server replies; getplayGame finishes
                        // it on either status.
                        getplayGame(userToken);

                    } else {

                        Toast.makeText(this, "You have to scan Start Maze QR Code to proceed", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                if (play.equalsIgnoreCase("end")) {

                    if (scanningResult.getContents().equals("TUFaRV9FTkQ=")) {

                        Constant.END_GAME = true;
                        Intent scrambleIntent = new Intent(this, ScrambleWordActivity.class);
                        scrambleIntent.putExtra("position", "13");
                        startActivity(scrambleIntent);
                        finish();

                    } else {

                        Toast.makeText(this, "You have to scan END Maze QR Code to proceed", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }


            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }



    /**
     * Starts the session on the server with the token. On a SUCCESS status it moves on to the
     * first puzzle; on any other status it goes to WelcomeActivity.
     */
    public void getplayGame(String token) {

        AppUtills.showProgress(QrScannerActivity.this, true);

        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        Call<StartPlayModel> call = apiService.getStartPlay(token);

        call.enqueue(new Callback<StartPlayModel>() {
            @Override
            public void onResponse(Call<StartPlayModel> call, Response<StartPlayModel> response) {

                AppUtills.showProgress(QrScannerActivity.this, false);

                if (response != null && response.body() != null) {



                    StartPlayModel startPlayModel = response.body();


                    if (startPlayModel.getStatusMessage().equalsIgnoreCase("SUCCESS")) {

                        // The service is started with the application context, so it is not tied
                        // to this activity.
                        Intent service = new Intent(getApplicationContext(), BroadcastService.class);
                        startService(service);

                        Constant.tampquiz++;

                        // DashBoardActivity is started first and ScrambleWordActivity second, so
                        // the puzzle sits on top and going back from it leads to the dashboard.
                        Intent intent = new Intent(QrScannerActivity.this, DashBoardActivity.class);
                        startActivity(intent);

                        Intent scrambleIntent = new Intent(QrScannerActivity.this, ScrambleWordActivity.class);
                        scrambleIntent.putExtra("position", "0");
                        startActivity(scrambleIntent);
                        finish();

                    } else {
                        // Any status other than SUCCESS sends the player to WelcomeActivity with
                        // position "13".
                        Intent intent = new Intent(QrScannerActivity.this, WelcomeActivity.class);
                        intent.putExtra("position", "13");
                        startActivity(intent);
                        finish();
                    }


                }
            }

            @Override
            public void onFailure(Call<StartPlayModel> call, Throwable t) {

                // On failure the progress dialog is hidden, and the activity stays open with no
                // retry.
                AppUtills.showProgress(QrScannerActivity.this, false);
                Toast.makeText(QrScannerActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                Log.e("kya","*** "+t.getMessage());
            }
        });
    }


    /**
     * Each run records the start uptime globally, recomputes the elapsed time locally, and then
     * reposts itself.
     */
    private Runnable updateTimerThread = new Runnable() {


        public void run() {

            // This stores the start uptime, not the elapsed time; the elapsed values stay in this
            // activity's fields.
            Constant.timeInMillisetimer = startTime;

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;


            // timeSwapBuff is always 0 here, so updatedTime is just the elapsed uptime.
            updatedTime = timeSwapBuff + timeInMilliseconds;

            customHandler.postDelayed(this, 0);
        }

    };


    /**
     * Same end-play flow as QrScanner2Activity.getEndGame: it sends the penalty time and range,
     * and on SUCCESS it clears the database and the counters, then finishes.
     */
    public void getEndGame(String token) {


        AppUtills.showProgress(QrScannerActivity.this, true);


        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        Call<EndPlayModel> call = apiService.getEndPlay(token, Constant.paniltyTime, HomeActivity.range);

        call.enqueue(new Callback<EndPlayModel>() {
            @Override
            public void onResponse(Call<EndPlayModel> call, Response<EndPlayModel> response) {

                AppUtills.showProgress(QrScannerActivity.this, false);

                if (response != null && response.body() != null) {

                    EndPlayModel endPlayModel = response.body();

                    // Set before the status check, so it changes even when the status is not
                    // SUCCESS.
                    Constant.playerPostion = endPlayModel.getData();

                    if (endPlayModel.getStatusMessage().equalsIgnoreCase("SUCCESS")) {

                        Intent intent = new Intent(QrScannerActivity.this, FinalCongratulationActivity.class);
                        startActivity(intent);
                        new DatabaseHandler(QrScannerActivity.this).removeAll();

                        Constant.timeInMillisetimer = 0;
                        Constant.minute = 0;
                        Constant.panalityAdd = 0;

                        finish();

                    }


                }
            }

            @Override
            public void onFailure(Call<EndPlayModel> call, Throwable t) {

                AppUtills.showProgress(QrScannerActivity.this, false);
                Toast.makeText(QrScannerActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the self-reposting loop. Without this, the runnable would
        // keep running and keep a reference to this destroyed activity.
        customHandler.removeCallbacks(updateTimerThread);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

}
