/*
 * Shows the settings menu. Each row starts another activity on top of this one, so back returns
 * here, while the cross image just finishes. Logout goes through a confirmation dialog that clears
 * the local database, zeroes the timer values in Constant and wipes the stored preferences. It
 * then starts WelcomeActivity and calls finishAffinity so no earlier screen remains in the task.
 * init must run before the listeners are attached, because it fills every view field they use.
 */
package com.peldavex.ruralhill;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
    private ImageView img_cross;
    /**
     * Rows looked up by id in init; they stay null until it runs.
     */
    private RelativeLayout ly_myaccount, ly_leaserboard, ly_privacy, ly_term, ly_about, ly_how_play, ly_share_app;
    private RelativeLayout rl_log_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        init();

        ly_myaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, MyAccountActivity.class);
                startActivity(intent);
            }
        });

        ly_leaserboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, LeaderBoardActivity.class);
                startActivity(intent);
            }
        });

        ly_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

        ly_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, TermsOfUseActivity.class);
                startActivity(intent);
            }
        });

        ly_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        ly_how_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingActivity.this, HowtoPlayActivity.class);
                startActivity(intent);
            }
        });

        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogoutDialog();
            }
        });

        ly_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share sheet with an empty subject and text; the chooser titled "Share
                // via" lists apps that accept plain text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });


    }


    public void init() {
        ly_myaccount = findViewById(R.id.ly_myaccount);
        ly_leaserboard = findViewById(R.id.ly_leaserboard);
        ly_privacy = findViewById(R.id.ly_privacy);
        ly_term = findViewById(R.id.ly_term);
        ly_about = findViewById(R.id.ly_about);
        ly_how_play = findViewById(R.id.ly_how_play);
        ly_share_app = findViewById(R.id.ly_share_app);
        img_cross = findViewById(R.id.img_cross);
        rl_log_out = findViewById(R.id.rl_log_out);
    }

    /**
     * Builds the logout confirmation from dialog_logout with the same centered, wrap-content
     * window as the skip dialog in ScrambleWordActivity.
     */
    private void openLogoutDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_logout, null);

        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Not cancelable, so only Cancel or Logout closes it.
        mBottomSheetDialog.setCancelable(false);
        TextView txtcancel = mBottomSheetDialog.findViewById(R.id.txt_cancel);
        TextView txtsubmit = mBottomSheetDialog.findViewById(R.id.txt_logout);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               // The database rows and the timer values in Constant are reset before the
               // preferences are cleared and WelcomeActivity starts.
               DatabaseHandler databaseHandler=  new DatabaseHandler(SettingActivity.this);

               databaseHandler.removeAll();

                Constant.timeInMillisetimer =0;
                Constant.minute =0;
                Constant.panalityAdd=0;

                // Clears every stored key, the token included, so SplashActivity routes to
                // WelcomeActivity on the next launch.
                SharedPrefManager.getInstance(SettingActivity.this).logout();
                Intent intent = new Intent(SettingActivity.this, WelcomeActivity.class);
                startActivity(intent);
                // Finishes this activity and all those below it in the same task, so back from
                // WelcomeActivity cannot reach a logged-in screen.
                finishAffinity();
            }
        });
        mBottomSheetDialog.show();
    }
}
