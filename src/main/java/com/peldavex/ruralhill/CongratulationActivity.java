/*
 * Marks one puzzle solved from the "result" extra. It appends the stage's character to Constant.sb
 * and counts pieces 1 to 12 in HomeActivity.range. For piece n it also clears HomeActivity's quan
 * flag, sets resultn and sets Constant.TEXT_(n+1), so the crossword shows that word. All changes
 * happen in onCreate, before the screen is shown; the button only closes it.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after a right answer. It records the solved stage, shows its word in the crossword and
 * counts the solved piece for the end of the game.
 */
public class CongratulationActivity extends AppCompatActivity {

    Button btn_lets_continue;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulation);
        // The extra must be present and hold a whole number; values such as "13" or "-1" are still
        // appended to the stage string but match no case below.
        result = getIntent().getStringExtra("result");

        // Same stage string as IncorrectFinalActivity: "10", "11" and "12" are stored as "m",
        // "n" and "o".
        if (result.equals("10")) {
            Constant.sb.append("m");
        } else if (result.equals("11")) {
            Constant.sb.append("n");
        } else if (result.equals("12")) {
            Constant.sb.append("o");
        } else {
            Constant.sb.append(result);
        }

        // Puzzle 0 opens the game; pieces 1 to 12 count towards the range sent with getEndPlay.
        int position = Integer.parseInt(result);
        if (position >= 1 && position <= 12) {
            HomeActivity.range++;
        }

        // Example: "10" has already appended "m" and raised range by one; here it clears qua10,
        // sets result10 and sets TEXT_11. Nothing stops a repeat: the same result shown twice
        // appends twice and counts twice.
        switch (position) {
            case 0:
                // Puzzle 0 sets only TEXT_1, since it has no qua or result flag here.
                Constant.TEXT_1 = true;
                break;
            case 1:
                HomeActivity.qua1 = false;
                HomeActivity.result1 = true;
                Constant.TEXT_2 = true;
                break;
            case 2:
                HomeActivity.qua2 = false;
                HomeActivity.result2 = true;
                Constant.TEXT_3 = true;
                break;
            case 3:
                HomeActivity.qua3 = false;
                HomeActivity.result3 = true;
                Constant.TEXT_4 = true;
                break;
            case 4:
                HomeActivity.qua4 = false;
                HomeActivity.result4 = true;
                Constant.TEXT_5 = true;
                break;
            case 5:
                HomeActivity.qua5 = false;
                HomeActivity.result5 = true;
                Constant.TEXT_6 = true;
                break;
            case 6:
                HomeActivity.qua6 = false;
                HomeActivity.result6 = true;
                Constant.TEXT_7 = true;
                break;
            case 7:
                HomeActivity.qua7 = false;
                HomeActivity.result7 = true;
                Constant.TEXT_8 = true;
                break;
            case 8:
                HomeActivity.qua8 = false;
                HomeActivity.result8 = true;
                Constant.TEXT_9 = true;
                break;
            case 9:
                HomeActivity.qua9 = false;
                HomeActivity.result9 = true;
                Constant.TEXT_10 = true;
                break;
            case 10:
                HomeActivity.qua10 = false;
                HomeActivity.result10 = true;
                Constant.TEXT_11 = true;
                break;
            case 11:
                HomeActivity.qua11 = false;
                HomeActivity.result11 = true;
                Constant.TEXT_12 = true;
                break;
            case 12:
                HomeActivity.qua12 = false;
                HomeActivity.result12 = true;
                Constant.TEXT_13 = true;
                break;
        }

        btn_lets_continue = findViewById(R.id.btn_lets_continue);
        btn_lets_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the screen below. The state was already changed in onCreate,
                // so leaving with the back key keeps it as well.
                finish();
            }
        });
    }
}
