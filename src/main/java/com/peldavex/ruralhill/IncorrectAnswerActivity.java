/*
 * Offers two ways on from a failed attempt. Try again restarts ScrambleWordActivity, handing the
 * incoming "result" extra back as "position", and clears the typed entries in Constant.arrayList.
 * Skip opens a centred dialog that cannot be cancelled: its cancel text only closes the dialog,
 * and its skip text closes both the dialog and this screen.
 */
package com.peldavex.ruralhill;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class IncorrectAnswerActivity extends AppCompatActivity {


    String result;
    Button btn_try_again;
    TextView txt_skip;
    /**
     * Html.fromHtml turns the u tags into an underline span for the skip text.
     */
    String skipMessage = "<u>Skip this question<u>";
    String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incorrect_answer);
        // Null when the extra is absent; it is passed on unchanged as the retry's "position".
        result = getIntent().getStringExtra("result");
        txt_skip = findViewById(R.id.txt_skip);
        btn_try_again = findViewById(R.id.btn_try_again);

        txt_skip.setText(Html.fromHtml(skipMessage));

        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkipDialog();
            }
        });

        btn_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IncorrectAnswerActivity.this, ScrambleWordActivity.class);
                intent.putExtra("position", result);
                startActivity(intent);
                // This screen is replaced by the retry rather than left under it, and the recorded
                // entries are cleared so the retry starts empty.
                finish();
                Constant.arrayList.clear();
            }
        });
    }

    public void showSkipDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_skip, null);
        final Dialog mBottomSheetDialog = new Dialog(IncorrectAnswerActivity.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Back presses and outside taps won't close it, so only the two texts below can dismiss
        // it.
        mBottomSheetDialog.setCancelable(false);

        // These are looked up inside the dialog's view, so this txt_skip is separate from the
        // activity's field of the same id.
        final TextView cancelText = mBottomSheetDialog.findViewById(R.id.txt_cancel);
        final TextView skipText = mBottomSheetDialog.findViewById(R.id.txt_skip);


        // Wrap-content size and centre gravity place the dialog as a small box in the middle of
        // the screen.
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip closes the dialog and this screen and clears the typed entries, and it does
                // not start any other screen.
                mBottomSheetDialog.dismiss();
                finish();
                Constant.arrayList.clear();
            }
        });
        mBottomSheetDialog.show();
    }
}
