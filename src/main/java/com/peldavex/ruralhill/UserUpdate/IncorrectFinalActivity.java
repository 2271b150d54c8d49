/*
 * Handles one wrong answer. It reads the "result" extra and appends a one-item code for it to the
 * shared Constant.sb builder. It clears Constant.queslocked and updates the HomeActivity flags for
 * that question number. The Continue button adds a five-minute penalty to both Constant counters
 * and closes the screen.
 */
package com.peldavex.ruralhill.UserUpdate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.peldavex.ruralhill.Constant;
import com.peldavex.ruralhill.HomeActivity;
import com.peldavex.ruralhill.R;

public class IncorrectFinalActivity extends AppCompatActivity {

    Button btn_lets_continue;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incorrect_final2);
        Constant.queslocked = 0;
        // The intent must carry a "result" extra, because every branch below calls equals on it
        // directly.
        result= getIntent().getStringExtra("result");

        // The numbers 10, 11 and 12 become the letters m, n and o, so each of them adds one
        // character to the builder. For example, "11" appends "n".
        if(result.equals("10"))
        {
            Constant.sb.append("m");
        }

        else if(result.equals("11"))
        {
            Constant.sb.append("n");
        }
        else if(result.equals("12"))
        {
            Constant.sb.append("o");
        }
        else
        {
            // Any other value, such as "7" or "13", is appended unchanged. A value outside 1 to 12
            // also matches none of the flag branches below.
            Constant.sb.append(result);
        }


        btn_lets_continue = findViewById(R.id.btn_lets_continue);

        btn_lets_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five minutes are added only when the button is tapped, both to the running
                // minute count and to the penalty total.
                Constant.minute +=5;
                Constant.paniltyTime+=5;
                finish();

            }
        });


        // Mark this question as answered so its button is no longer offered
        if (result.equals("1")) {
            HomeActivity.qua1 = false;
            HomeActivity.result1 = true;

        } else if (result.equals("2")) {
            HomeActivity.qua2 = false;
            HomeActivity.result2 = true;

        } else if (result.equals("3")) {
            HomeActivity.qua3 = false;
            HomeActivity.result3 = true;

        } else if (result.equals("4")) {
            HomeActivity.qua4 = false;
            HomeActivity.result4 = true;

        } else if (result.equals("5")) {
            HomeActivity.qua5 = false;
            HomeActivity.result5 = true;

        } else if (result.equals("6")) {
            HomeActivity.qua6 = false;
            HomeActivity.result6 = true;

        } else if (result.equals("7")) {
            HomeActivity.qua7 = false;
            HomeActivity.result7 = true;

        } else if (result.equals("8")) {
            HomeActivity.qua8 = false;
            HomeActivity.result8 = true;

        } else if (result.equals("9")) {
            HomeActivity.qua9 = false;
            HomeActivity.result9 = true;

        } else if (result.equals("10")) {
            HomeActivity.qua10 = false;
            HomeActivity.result10 = true;
        } else if (result.equals("11")) {
            HomeActivity.result11 = true;
            HomeActivity.qua11 = false;

        } else if (result.equals("12")) {
            HomeActivity.result12 = true;
            HomeActivity.qua12 = false;

        }
    }
}
