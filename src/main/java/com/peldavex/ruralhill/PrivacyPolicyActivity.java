/*
 * Shows a static privacy-policy screen: a bullet label and a link turned into a clickable span by
 * Html.fromHtml. LinkMovementMethod must be set on the TextView for a tap on that span to open the
 * link; without it the text renders but does nothing. The back image closes the screen.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
    TextView txt_bullet_1,txt_link;
    private ImageView img_back_privacy;
    private WebView web_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Ids();
        txt_bullet_1.setText("● Google");
        txt_link.setClickable(true);
        txt_link.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='https://policies.google.com/technologies/ads'>https://policies.google.com/technologies/ads</a>";
        txt_link.setText(Html.fromHtml(text));

        img_back_privacy = findViewById(R.id.img_back_privacy);
        img_back_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds the two text views; it must run after setContentView and before onCreate sets their
     * text.
     */
    public void Ids(){
        txt_bullet_1 = findViewById(R.id.txt_bullet_1);
        txt_link = findViewById(R.id.txt_link);
    }

}
