/*
 * Shows the about layout and nothing more; tapping the back image calls finish(), which acts like
 * the system back key.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    private ImageView img_back_about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The id must exist in activity_about, or the listener call below fails on null.
        img_back_about = findViewById(R.id.img_back_about);

        img_back_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
