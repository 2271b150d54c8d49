/*
 * Opens a barcode scanner as soon as the activity starts, then acts on the exact text of the
 * scanned code. Each of the twelve puzzle codes checks its matching HomeActivity.quaN flag. If the
 * flag is set, it sets openN, increments Constant.tampquiz and opens ScrambleWordActivity with
 * that number as the "position" extra; otherwise it finishes and shows a toast. The other known
 * codes open TimePenaltyActivity, set HomeActivity map flags, or set Constant.END_GAME and open
 * ScrambleWordActivity at position 13. getEndGame posts the penalty time and range to the end-play
 * endpoint, and on success it clears the local database and the timer counters.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrScanner2Activity extends AppCompatActivity {

    /**
     * Scanner helper bound to this activity. The scan runs as a separate activity, and its result
     * comes back through onActivityResult.
     */
    private IntentIntegrator qrScan;
    String userToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner2);
        // The token is read once here. getEndGame takes its token as a parameter rather than
        // reading this field.
        userToken = SharedPrefManager.getInstance(this).getToken();
        qrScan = new IntentIntegrator(this);
        // The scan starts straight away, so this activity's own layout only sits behind the
        // scanner until the result arrives.
        qrScan.initiateScan();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // parseActivityResult returns null when the request code does not belong to the scanner,
        // which sends control to the base class in the outer else.
        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() != null) {

                // Non-null contents means a code was read. When the user backs out of the scanner
                // without a code, contents is null and the inner else runs instead.
                String contents = scanningResult.getContents();


                Log.e("kya ", ": " + contents);

                // Matching is exact and case-sensitive. Text that matches no case falls through a
                // switch with no default, so the activity neither finishes nor shows a message.
                switch (contents) {
                    // First puzzle code. Example: with HomeActivity.qua1 true and tampquiz at 3, a
                    // scan sets open1, raises tampquiz to 4 and opens ScrambleWordActivity with
                    // position "1". With qua1 false, only the toast appears and neither flag nor
                    // counter changes.
                    case "UVVBRFJFTlRfMV9QVVpaTEU=":
                        if (HomeActivity.qua1) {
                            HomeActivity.open1 = true;
                            // In each puzzle case, tampquiz is incremented only in the branch
                            // where the qua flag is set, never on the toast path.
                            Constant.tampquiz++;
                            Intent intent1 = new Intent(this, ScrambleWordActivity.class);
                            // The position is stored as a String extra, so the receiving activity
                            // has to read it with getStringExtra; an int lookup would return its
                            // default.
                            intent1.putExtra("position", "1");
                            startActivity(intent1);
                            // Finishing after startActivity removes the scanner screen, so going
                            // back from the puzzle does not return here.
                            finish();
                        } else {
                            // finish is called before the toast is made. The toast still appears
                            // after this activity closes.
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    // Same steps as the first case, using qua2/open2 and position "2". The cases
                    // up to twelve repeat this pattern, differing only in the flag pair and the
                    // position string.
                    case "UVVBRFJFTlRfMl9QVVpaTEU=":
                        if (HomeActivity.qua2) {
                            HomeActivity.open2 = true;
                            Constant.tampquiz++;
                            Intent intent2 = new Intent(this, ScrambleWordActivity.class);
                            intent2.putExtra("position", "2");
                            startActivity(intent2);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "UVVBRFJFTlRfM19QVVpaTEU=":
                        if (HomeActivity.qua3) {
                            HomeActivity.open3 = true;
                            Constant.tampquiz++;
                            Intent intent3 = new Intent(this, ScrambleWordActivity.class);
                            intent3.putExtra("position", "3");
                            startActivity(intent3);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "UVVBRFJFTlRfNF9QVVpaTEU=":
                        if (HomeActivity.qua4) {
                            HomeActivity.open4 = true;
                            Constant.tampquiz++;
                            Intent intent4 = new Intent(this, ScrambleWordActivity.class);
                            intent4.putExtra("position", "4");
                            startActivity(intent4);
                            finish();
                        } else {
                            finish();

                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Fifth puzzle code: qua5 gates entry, open5 is set, and the position is "5".
                    case "UVVBRFJFTlRfNV9QVVpaTEU=":
                        if (HomeActivity.qua5) {
                            HomeActivity.open5 = true;
                            Constant.tampquiz++;
                            Intent intent5 = new Intent(this, ScrambleWordActivity.class);
                            intent5.putExtra("position", "5");
                            startActivity(intent5);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "UVVBRFJFTlRfNl9QVVpaTEU=":
                        if (HomeActivity.qua6) {
                            HomeActivity.open6 = true;
                            Constant.tampquiz++;
                            Intent intent6 = new Intent(this, ScrambleWordActivity.class);
                            intent6.putExtra("position", "6");
                            startActivity(intent6);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    // Seventh puzzle code: qua7 gates entry, open7 is set, and the position is
                    // "7".
                    case "UVVBRFJFTlRfN19QVVpaTEU=":
                        if (HomeActivity.qua7) {
                            HomeActivity.open7 = true;
                            Constant.tampquiz++;
                            Intent intent7 = new Intent(this, ScrambleWordActivity.class);
                            intent7.putExtra("position", "7");
                            startActivity(intent7);
                            finish();
                        } else {
                            finish();

                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "UVVBRFJFTlRfOF9QVVpaTEU=":
                        if (HomeActivity.qua8) {
                            HomeActivity.open8 = true;
                            Constant.tampquiz++;
                            Intent intent8 = new Intent(this, ScrambleWordActivity.class);
                            intent8.putExtra("position", "8");
                            startActivity(intent8);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "UVVBRFJFTlRfOV9QVVpaTEU=":
                        if (HomeActivity.qua9) {
                            HomeActivity.open9 = true;
                            Constant.tampquiz++;
                            Intent intent9 = new Intent(this, ScrambleWordActivity.class);
                            intent9.putExtra("position", "9");
                            startActivity(intent9);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Tenth puzzle code: qua10 gates entry, open10 is set, and the position is
                    // "10".
                    case "UVVBRFJFTlRfMTBfUFVaWkxF":
                        if (HomeActivity.qua10) {
                            HomeActivity.open10 = true;
                            Constant.tampquiz++;
                            Intent intent10 = new Intent(this, ScrambleWordActivity.class);
                            intent10.putExtra("position", "10");
                            startActivity(intent10);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case "UVVBRFJFTlRfMTFfUFVaWkxF":
                        if (HomeActivity.qua11) {
                            HomeActivity.open11 = true;
                            Constant.tampquiz++;
                            Intent intent11 = new Intent(this, ScrambleWordActivity.class);
                            intent11.putExtra("position", "11");
                            startActivity(intent11);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    // Twelfth and last numbered puzzle code: qua12 gates entry, open12 is set, and
                    // the position is "12".
                    case "UVVBRFJFTlRfMTJfUFVaWkxF":
                        if (HomeActivity.qua12) {
                            HomeActivity.open12 = true;
                            Constant.tampquiz++;
                            Intent intent12 = new Intent(this, ScrambleWordActivity.class);
                            intent12.putExtra("position", "12");
                            startActivity(intent12);
                            finish();
                        } else {
                            finish();
                            Toast.makeText(this, "This QR code has been already scanned and completed", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    // This case ignores all qua/open flags and always opens the dice roll, TimePenaltyActivity.
                    case "Um9sbGluZ0RpY2U=":
                        // Here finish runs before startActivity, unlike the puzzle cases.
                        // TimePenaltyActivity still opens, and no counter or flag changes.
                        finish();
                        Intent penaltyIntent = new Intent(this, TimePenaltyActivity.class);
                        startActivity(penaltyIntent);
                        break;
                    // This case only shows a message. Unlike QrScannerActivity, this scanner calls
                    // no endpoint and starts no activity for this code.
                    case "TUFaRV9TVEFSVA==":
                        finish();
                        Toast.makeText(this, "Game Started! Please scan valid QR Code", Toast.LENGTH_SHORT).show();
                        break;
                    // Only sets HomeActivity.clueMap. Nothing is started, so the activity below
                    // this one in the back stack is shown again.
                    case "TWFwQ2x1ZQ==":
                        finish();
                        HomeActivity.clueMap = true;
                        break;
                    // Turning colorMap on also turns clueMap off. Scanning the clue code
                    // afterwards sets clueMap again without touching colorMap.
                    case "Q29sb3JDaGFuZ2U=":
                        finish();
                        HomeActivity.colorMap = true;
                        HomeActivity.clueMap = false;
                        break;
                    case "TUFaRV9FTkQ=":
                        // END_GAME is already true by the time ScrambleWordActivity opens at
                        // position 13. Unlike the puzzle codes, no qua flag is checked and
                        // tampquiz is not incremented.
                        Constant.END_GAME = true;
                        Intent intent13 = new Intent(this, ScrambleWordActivity.class);
                        intent13.putExtra("position", "13");
                        startActivity(intent13);
                        finish();

                        break;
                }
            } else {
                // Reached when the scanner returns without contents, for example after the user
                // cancels.
                Toast toast = Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG);
                toast.show();
                finish();
            }
        } else {
            // The request code is not the scanner's, so the result goes to the base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * Ends the session on the server. It shows a progress dialog, sends the token with
     * Constant.paniltyTime and HomeActivity.range through getEndPlay, and handles the reply
     * asynchronously.
     */
    public void getEndGame(String token) {


        // The indicator shown here is hidden at the start of both callbacks below; if either
        // callback skipped that, it would stay on screen.
        AppUtills.showProgress(QrScanner2Activity.this, true);


        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        Call<EndPlayModel> call = apiService.getEndPlay(token, Constant.paniltyTime, HomeActivity.range);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so the UI calls inside them are allowed.
        call.enqueue(new Callback<EndPlayModel>() {
            @Override
            public void onResponse(Call<EndPlayModel> call, Response<EndPlayModel> response) {

                AppUtills.showProgress(QrScanner2Activity.this, false);

                // An unsuccessful HTTP reply has a null body, so all handling is skipped and the
                // activity stays open.
                if (response != null && response.body() != null) {

                    EndPlayModel endPlayModel = response.body();

                    // playerPostion is stored before the status is checked, so it is updated even
                    // when the status is not SUCCESS.
                    Constant.playerPostion = endPlayModel.getData();

                    // The comparison ignores case, so "success" matches as well. Any other status
                    // leaves the activity open with no message.
                    if (endPlayModel.getStatusMessage().equalsIgnoreCase("SUCCESS")) {

                        Intent intent = new Intent(QrScanner2Activity.this, FinalCongratulationActivity.class);
                        startActivity(intent);

                        // Local database rows are removed only after the server confirms the end
                        // of the game.
                        new DatabaseHandler(QrScanner2Activity.this).removeAll();

                        // The timer and penalty counters go back to zero, so the next game starts
                        // counting from nothing.
                        Constant.timeInMillisetimer = 0;
                        Constant.minute = 0;
                        Constant.panalityAdd = 0;

                        // Finishing after starting FinalCongratulationActivity makes the result
                        // screen replace this one.
                        finish();

                    }


                }
            }

            @Override
            public void onFailure(Call<EndPlayModel> call, Throwable t) {

                // On failure the progress dialog is hidden and the activity stays open.
                AppUtills.showProgress(QrScanner2Activity.this, false);
                Toast.makeText(QrScanner2Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
