/*
 * Shows the finished game's time and player position from Constant. Done, Back, and a destroy by
 * the system each clear stored stages with DatabaseHandler.removeAll, zero the timer, minute and
 * penalty fields, reset the crossword, and go to HomeActivity with a "temp" extra of "jkj", which
 * HomeActivity does not treat as a restore request.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FinalCongratulationActivity extends AppCompatActivity {

    Button btn_done;
    TextView txt_game_time,txt_game_position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_congratulation);

        btn_done = findViewById(R.id.btn_done);
        txt_game_time = findViewById(R.id.txt_game_time);
        txt_game_position = findViewById(R.id.txt_game_position);

        txt_game_time.setText(Constant.finalTime);
        // Prefixing "" turns the int into text; setText with a bare int would look it up as a
        // resource id instead.
        txt_game_position.setText(""+Constant.playerPostion);

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinalCongratulationActivity.this, HomeActivity.class);
                intent.putExtra("temp", "jkj");
                startActivity(intent);
                // finishAffinity closes this screen and those below it in the task, leaving
                // HomeActivity alone; the clearing below still runs, because finishing does not
                // stop this method.
                finishAffinity();
                Constant.resetCrossWord();
                DatabaseHandler databaseHandler = new DatabaseHandler(FinalCongratulationActivity.this);
                databaseHandler.removeAll();
                // Zeroing these keeps a new game from starting with the old timer, minutes and
                // penalty.
                Constant.timeInMillisetimer = 0;
                Constant.minute = 0;
                Constant.panalityAdd = 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Done and back have already cleared the game and gone home, and a configuration change
        // brings this screen back; only a destroy by the system clears the game and goes home here.
        if (isFinishing() || isChangingConfigurations()) {
            return;
        }
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        databaseHandler.removeAll();
        Constant.timeInMillisetimer=0;
        Constant.minute = 0;
        Constant.panalityAdd = 0;
        Intent intent = new Intent(FinalCongratulationActivity.this, HomeActivity.class);
        intent.putExtra("temp", "jkj");
        startActivity(intent);
        finishAffinity();
        Constant.resetCrossWord();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, so the onDestroy that follows sees isFinishing
        // and skips its own clearing.
        super.onBackPressed();
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        databaseHandler.removeAll();
        Constant.timeInMillisetimer=0;
        Constant.minute = 0;
        Constant.panalityAdd = 0;
        Intent intent = new Intent(FinalCongratulationActivity.this, HomeActivity.class);
        intent.putExtra("temp", "jkj");
        startActivity(intent);
        finishAffinity();
        Constant.resetCrossWord();
    }
}
