/*
 * Verifies a phone number by SMS code with Firebase Auth, then logs the user into the app's own
 * backend. onCreate asks Firebase to send a code to Constant.phoneNumber. The callbacks then store
 * the verification id, fill the field with an auto-retrieved code, or re-enable resend on failure.
 * The continue button turns the code into a credential and signs in. On success getUserLogin sends
 * the number and Constant.APIToken through Retrofit, saves the returned data and opens either the
 * home screen or the name screen. An on-screen keypad builds the code in strvalue, which mirrors
 * the field.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btn_otp_continue;
    EditText line_otp;
    private ImageView imageView4;
    private FirebaseAuth mAuth;
    /**
     * Set only by onCodeSent; until then it stays null and verifyVerificationCode asks the user to
     * wait for the code.
     */
    private String mVerificationId;
    private TextView txt_phone_number;
    TextView t9_key_1, t9_key_2, t9_key_3, t9_key_4, t9_key_5, t9_key_6,
            t9_key_7, t9_key_8, t9_key_9, t9_key_0, t9_key_delete;
    /**
     * Once set, code is reused by the continue button instead of reading the field again, until a
     * sign-in with it fails; then the next press reads the field again.
     */
    String code,phone;
    String htmlString = "<u>Resend?</u>";
    private TextView txt_resend;
    /**
     * Digits entered on the keypad. Every keypad press rewrites the field from this string, so it
     * must stay equal to the field's text; onRestoreInstanceState and the long-press clear both
     * keep them in step.
     */
    String strvalue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        init();
        line_otp.requestFocus();
        mAuth = FirebaseAuth.getInstance();

        // The code request is sent every time the screen is created. The number is the global that
        // PhoneNumberActivity sets before it starts this screen.
        sendVerificationCode(Constant.phoneNumber);

        // Html.fromHtml turns the u tags in htmlString into an underline span, so the resend label
        // shows underlined.
        txt_resend.setText(Html.fromHtml(htmlString));
        btn_otp_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code from auto-retrieval or an earlier press takes priority; only when none
                // exists (or the last one failed) is the typed text read and kept.
                if (code != null) {
                    verifyVerificationCode(code);
                } else {
                    code = line_otp.getText().toString();
                    verifyVerificationCode(code);
                }

            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a fresh request with no resend token. Its onCodeSent replaces
                // mVerificationId, so sign-ins after that use the new id.
                sendVerificationCode(Constant.phoneNumber);
            }
        });
        // Resend stays disabled until a verification attempt fails, which keeps repeated requests
        // from being sent while one is pending.
        // (Set after setOnClickListener, which makes the view clickable again.)
        txt_resend.setClickable(false);
        txt_phone_number.setText("Verification Code sent to " + Constant.phoneNumber);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds the views and routes all eleven keypad keys (ten digits and delete) to this activity's
     * onClick. It must run after setContentView and before onCreate touches line_otp.
     */
    public void init() {
        txt_resend = findViewById(R.id.txt_resend);
        imageView4 = findViewById(R.id.imageView4);
        line_otp = findViewById(R.id.line_otp);
        btn_otp_continue = findViewById(R.id.btn_otp_continue);
        txt_phone_number = findViewById(R.id.txt_phone_number);
        t9_key_delete = findViewById(R.id.t9_key_delete);
        t9_key_1 = findViewById(R.id.t9_key_1);
        t9_key_2 = findViewById(R.id.t9_key_2);
        t9_key_3 = findViewById(R.id.t9_key_3);
        t9_key_4 = findViewById(R.id.t9_key_4);
        t9_key_5 = findViewById(R.id.t9_key_5);
        t9_key_6 = findViewById(R.id.t9_key_6);
        t9_key_7 = findViewById(R.id.t9_key_7);
        t9_key_8 = findViewById(R.id.t9_key_8);
        t9_key_9 = findViewById(R.id.t9_key_9);
        t9_key_0 = findViewById(R.id.t9_key_0);

        t9_key_1.setOnClickListener(this);
        t9_key_2.setOnClickListener(this);
        t9_key_3.setOnClickListener(this);
        t9_key_4.setOnClickListener(this);
        t9_key_5.setOnClickListener(this);
        t9_key_6.setOnClickListener(this);
        t9_key_7.setOnClickListener(this);
        t9_key_8.setOnClickListener(this);
        t9_key_9.setOnClickListener(this);
        t9_key_0.setOnClickListener(this);
        t9_key_delete.setOnClickListener(this);

        t9_key_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                strvalue = "";
                line_otp.setText("");
                line_otp.setSelection(0);
                // Returning false leaves the long press unconsumed, so a click may follow on
                // release. That delete click finds strvalue already empty and does nothing.
                return false;
            }
        });

    }

    /** The field gets its digits back after a rotation; the keypad goes on from them. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        strvalue = line_otp.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Each digit key appends its own label text, so the digit entered is whatever the key
        // shows. For example, strvalue "12" plus key 3 gives "123", and the cursor moves to
        // position 3, the end.
        switch (view.getId()) {
            case R.id.t9_key_1:
                strvalue += t9_key_1.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_2:
                strvalue += t9_key_2.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());

                break;
            case R.id.t9_key_3:
                strvalue += t9_key_3.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_4:
                strvalue += t9_key_4.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_5:
                strvalue += t9_key_5.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_6:
                strvalue += t9_key_6.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_7:
                strvalue += t9_key_7.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_8:
                strvalue += t9_key_8.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_9:
                strvalue += t9_key_9.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_0:
                strvalue += t9_key_0.getText().toString();
                line_otp.setText(strvalue);
                line_otp.setSelection(line_otp.length());
                break;
            case R.id.t9_key_delete:
                // The empty check keeps substring from being called with an end index of -1, which
                // would throw.
                if (!strvalue.equals("")) {
                    strvalue = strvalue.substring(0, strvalue.length() - 1);
                    line_otp.setText(strvalue);
                    line_otp.setSelection(line_otp.length());
                }
                break;

        }
    }

    /**
     * Firebase phone-auth callbacks passed to verifyPhoneNumber. Each of the three overridden
     * methods hides the progress indicator that sendVerificationCode showed.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            txt_resend.setClickable(false);
            AppUtills.showProgress(OtpActivity.this, false);
            // Firebase got the credential without the user typing. This only stores code and fills
            // the field; sign-in still waits for the continue button. If getSmsCode returns null,
            // the field is left unchanged and the next press reads it.
            code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                strvalue = code;
                line_otp.setText(strvalue);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            AppUtills.showProgress(OtpActivity.this, false);
            Toast.makeText(OtpActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            // Re-enabling resend is the only way out of a failed request besides leaving the
            // screen.
            txt_resend.setClickable(true);
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(verificationId, forceResendingToken);
            AppUtills.showProgress(OtpActivity.this, false);
            mVerificationId = verificationId;
        }
    };

    /**
     * Shows the progress indicator, which the callbacks hide. Sixty seconds is the auto-retrieval
     * timeout given to Firebase, and passing this activity binds the callbacks to its lifecycle.
     */
    private void sendVerificationCode(String number) {
        AppUtills.showProgress(this, true);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                number,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks
        );

    }

    private void verifyVerificationCode(String code) {
        if (mVerificationId == null) {
            // Nothing was tried, so the next press reads the field again.
            this.code = null;
            Toast.makeText(this, "Please wait for the verification code", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress indicator shown here is hidden in the sign-in completion listener, on
        // success and failure alike.
        AppUtills.showProgress(this, true);
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);

    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is registered against this activity, so Firebase drops it if the activity
        // stops before the task completes.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        AppUtills.showProgress(OtpActivity.this, false);
                        if (task.isSuccessful()) {
                            // The backend login runs only after Firebase sign-in succeeds, using
                            // the same global number.
                            getUserLogin(Constant.phoneNumber, Constant.APIToken);
                            txt_resend.setClickable(false);
                        } else {
                            // Clearing code makes the next continue press read the field again, so
                            // corrected digits are used.
                            code = null;
                            txt_resend.setClickable(true);
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(OtpActivity.this, "Invalid verification code", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Retrofit's enqueue runs the request off the main thread and delivers onResponse or onFailure
     * back on it, so the UI calls inside are made on the main thread.
     */
    public void getUserLogin(String phonenumber, String APIToken) {
        AppUtills.showProgress(OtpActivity.this, true);
        APIService apiService = RetrofitClient.getClient().create(APIService.class);
        Call<NewLoginModel> login_call = apiService.getNewLoginDetails(phonenumber, APIToken);

        login_call.enqueue(new Callback<NewLoginModel>() {
            @Override
            public void onResponse(Call<NewLoginModel> call, Response<NewLoginModel> response) {
                AppUtills.showProgress(OtpActivity.this, false);

                // A response with no body, such as a non-2xx status, only hides the progress
                // indicator. No message is shown and the user stays on this screen.
                if (response != null && response.body() != null) {
                    NewLoginModel loginResponse = response.body();

                    // The login data is saved before either next screen is started.
                    SharedPrefManager.getInstance(OtpActivity.this)
                            .saveLoginData(loginResponse.getData());
                    // Both branches start the next screen with NEW_TASK and CLEAR_TASK, which
                    // clears the existing task, including this activity. Only the home branch adds
                    // the "temp" extra and calls finish.
                    if (loginResponse.getISNewOne() == false) {
                        Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("temp", "temp");
                        startActivity(intent);
                        finish();
                    } else if (loginResponse.getISNewOne() == true) {
                        Intent intent = new Intent(OtpActivity.this, UserNameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onFailure(Call<NewLoginModel> call, Throwable t) {
                // A network or conversion failure shows a generic toast and logs the message; the
                // user stays here and can press continue again.
                AppUtills.showProgress(OtpActivity.this, false);
                Toast.makeText(OtpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                Log.e("kya", " : " + t.getMessage());
            }
        });
    }

    private void saveUserToSharePref(NewLoginModel loginResponse) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
