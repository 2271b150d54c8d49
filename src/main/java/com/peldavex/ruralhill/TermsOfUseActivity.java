/*
 * Shows the terms-of-use screen: it fills six bullet TextViews with fixed rule texts, and the back
 * image finishes the activity. iDs must run before the texts are set, because it looks up the six
 * views.
 */
package com.peldavex.ruralhill;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TermsOfUseActivity extends AppCompatActivity {
    private ImageView img_terms_back;
    private WebView web_terms;
    /**
     * Each bullet view shows one prohibited-content rule and is looked up in iDs.
     */
    TextView txt_bullet_1, txt_bullet_2, txt_bullet_3, txt_bullet_4,txt_bullet_5,txt_bullet_6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);

        iDs();

        txt_bullet_1.setText("\u25CF  Is unlawful, threatening, abusive, harassing, defamatory, libelous, deceptive, fraudulent, invasive of another's privacy, tortious, contains explicit or graphic descriptions or accounts of sexual acts (including but not limited to sexual language of a violent or threatening nature directed at another individual or group of individuals), or otherwise violates our rules or policies");
        txt_bullet_2.setText("\u25CF  Victimizes, harasses, degrades, or intimidates an individual or group of individuals on the basis of religion, gender, sexual orientation, race, ethnicity, age, or disability");
        txt_bullet_3.setText("\u25CF  Infringes on any patent, trademark, trade secret, copyright, right of publicity, or other proprietary right of any party");
        txt_bullet_4.setText("\u25CF  Constitutes unauthorized or unsolicited advertising, junk or bulk email (also known as spamming), chain letters, any other form of unauthorized solicitation, or any form of lottery or gambling");
        txt_bullet_5.setText("\u25CF  Contains software viruses or any other computer code, files, or programs that are designed or intended to disrupt, damage, or limit the functioning of any software, hardware, or telecommunications equipment or to damage or obtain unauthorized access to any data or other information of any third party");
        txt_bullet_6.setText("\u25CF  Impersonates any person or entity, including any of our employees or representatives");



        // Looked up here rather than in iDs; it must be found before the listener below is
        // attached.
        img_terms_back = findViewById(R.id.img_terms_back);

        img_terms_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen opened this one, such as SettingActivity.
                finish();
            }
        });
    }

    /**
     * Only finds views; the order of lookups does not matter because each id is separate.
     */
    public void iDs() {
        txt_bullet_1 = findViewById(R.id.txt_bullet_1);
        txt_bullet_2 = findViewById(R.id.txt_bullet_2);
        txt_bullet_4 = findViewById(R.id.txt_bullet_4);
        txt_bullet_3 = findViewById(R.id.txt_bullet_3);
        txt_bullet_5 = findViewById(R.id.txt_bullet_5);
        txt_bullet_6 = findViewById(R.id.txt_bullet_6);
    }
}
