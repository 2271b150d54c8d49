/*
 * Shows a one-off time adjustment for the game. It rolls a signed number of minutes and adds it to
 * the shared Constant minute and penalty counters. It then shows the roll, a header and message
 * that depend on its sign, and the resulting total time, and closes when Done is tapped.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class TimePenaltyActivity extends AppCompatActivity {

    private TextView tvMessage;
    private TextView tvTime;
    private Button btnDone;
    private TextView tvHeader;
    private TextView tvTotalTime;
    private int randomTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_penalty);

        tvHeader = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        tvTime = findViewById(R.id.tvTime);
        tvTotalTime = findViewById(R.id.tvTotalTime);
        btnDone = findViewById(R.id.btnDone);

        // The roll is -5 to 1, and zero becomes 2, so the minutes used here are always one of -5,
        // -4, -3, -2, -1, 1 or 2 and never zero.
        randomTime = randomTime();

        if (randomTime == 0) {
            randomTime = 2;
        }
        tvTime.setText("" + randomTime);

        // A positive roll is a penalty and a negative roll is a bonus. For example, a roll of -3
        // shows "Congratulations!" with "-3 minutes have been taken from your time".
        if (randomTime>0){
            tvHeader.setText("Oh! Sorry");
            tvMessage.setText(randomTime+" minutes have been added to your time");
        }else {
            tvHeader.setText("Congratulations!");
            tvMessage.setText(randomTime+" minutes have been taken from your time");
        }

        // Both counters take the signed roll, so a bonus lowers them as well as raising them.
        Constant.minute += randomTime;
        Constant.paniltyTime += randomTime;
        // The shown total is the dashboard's last time plus this roll, carried across the hour as
        // the dashboard does. For example, 1 h 58 min and roll 2 show "02 : 00".
        int totalMins = Constant.hour * 60 + Constant.mins + randomTime;
        // Seconds come straight from Constant.sec, because the roll moves only whole minutes.
        tvTotalTime.setText(String.format("%02d", totalMins / 60) + " : " + String.format("%02d", totalMins % 60) + " : " + String.format("%02d", Constant.sec));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Returns a value between -5 and 1
    private int randomTime() {
        Random r = new Random();
        // nextInt(7) gives 0 to 6 with equal chance, so 0 becomes -5 and 6 becomes 1.
        return r.nextInt(7) - 5;
    }
}
