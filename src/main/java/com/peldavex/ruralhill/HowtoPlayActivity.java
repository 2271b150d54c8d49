/*
 * Shows the how-to-play layout; tapping its back image calls finish(), which closes this screen
 * and returns to the screen beneath it in the task.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class HowtoPlayActivity extends AppCompatActivity {
    private ImageView img_back_howplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_play);
        img_back_howplay = findViewById(R.id.img_back_howplay);

        img_back_howplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
