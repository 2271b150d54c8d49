/*
 * Shows the welcome screen and inserts fourteen quiz questions through DatabaseHandler each time
 * the activity is created. The Start button opens PhoneNumberActivity.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {
    private Button btn_startnow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must run before the listener is set below, because btn_startnow stays null until init
        // looks it up.
        init();

        // Insert the quiz questions
        DatabaseHandler db = new DatabaseHandler(WelcomeActivity.this);
        // Each Question is given four strings: a jumbled form of the word, the word itself, a
        // clue, and an index running from "0" to "13".
        db.addQuestion(new Question("WOB",
                "BOW",
                "When something is towards the __________, the term “fore” is used",
                "0"));

        db.addQuestion(new Question("MAINTSAM",
                "MAINMAST",
                "........................._Tallest mast on a ship",
                "1"));

        db.addQuestion(new Question("BRGIANITEN",
                "BRIGANTINE",
                "........................._masted ship, with a square rigged foremast.",
                "2"));

        db.addQuestion(new Question("GAYLEL",
                "GALLEY",
                "The place to go to get your fill_______",
                "3"));

        db.addQuestion(new Question("CORSEU",
                "COURSE",
                "The direction you’re headed ..................................",
                "4"));

        // Multi-word answers are written with no spaces, so the jumble and the answer are compared
        // as one run of letters.
        db.addQuestion(new Question("FOREDNAFATRIGGNGI",
                "FOREANDAFTRIGGING",
                "When your sails are set parallel to the keel ________.",
                "5"));

        // Here the jumble is the same words in another order rather than mixed letters.
        db.addQuestion(new Question("RIGGEDFULLSHIP",
                "FULLRIGGEDSHIP",
                "Type of ship you’re currently “sailing”________",
                "6"));

        db.addQuestion(new Question("ROTP",
                "PORT",
                "Look to your left_____",
                "7"));

        db.addQuestion(new Question("THELEARNROPES",
                "LEARNTHEROPES",
                "Phrase originating with a sailor’s need to know everything about the ship_______",
                "8"));

        db.addQuestion(new Question("BOARDRATS",
                "STARBOARD",
                "Right side of ship when looking forward_______",
                "9"));

        db.addQuestion(new Question("QUARES",
                "SQUARE",
                "Sails set perpendicular to the keel are ________________ rigged",
                "10"));

        db.addQuestion(new Question("HOONERCS",
                "SCHOONER",
                "2-masted ship, with all masts rigged fore and aft________",
                "11"));

        db.addQuestion(new Question("ADEH",
                "HEAD",
                "The place to go after you’ve had your fill_______",
                "12"));

        // Last of the fourteen entries. All of these inserts run on every onCreate, so each
        // re-creation of this screen calls addQuestion again for every question.
        db.addQuestion(new Question("FTA",
                "AFT",
                "Towards the stern",
                "13"));

        btn_startnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen is not finished, so Back from PhoneNumberActivity returns here.
                Intent intent = new Intent(WelcomeActivity.this, PhoneNumberActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Must be called after setContentView, because findViewById searches the layout that call
     * inflated.
     */
    public void init() {
        btn_startnow = findViewById(R.id.btn_startnow);
    }
}
