/*
 * Collects a team name, refuses an empty or email-shaped entry, then asks the server about that
 * name using the stored token. Retrofit runs each request in the background and delivers the reply
 * to a callback. A progress indicator is shown before each request and hidden first thing in
 * either callback. SUCCESS saves the returned data and opens HomeActivity. ERROR_USER_NOT_FOUND
 * passes control to updateUser, which registers the name and on SUCCESS follows the same path.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldavex.ruralhill.UserUpdate.UserUpdateModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserNameActivity extends AppCompatActivity {

    private Button btn_submit;
    EditText edt_user_name;
    private TextView txt_privacy;
    /**
     * Html.fromHtml renders this markup, so the <u> tags show as underlined text in the privacy
     * line.
     */
    String privacyText = "While registering you accept the <u>Terms of Use</u> and <u> Privacy Policy<u>";
    private ImageView img_user_back;
    /**
     * Read once in onCreate and sent with every request this screen makes.
     */
    String userToken;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);

        userToken = SharedPrefManager.getInstance(this).getToken();
        txt_privacy = findViewById(R.id.txt_privacy);
        btn_submit = findViewById(R.id.btn_submit);
        edt_user_name = findViewById(R.id.edt_user_name);
        img_user_back = findViewById(R.id.img_user_back);
        txt_privacy.setText(Html.fromHtml(privacyText));

        img_user_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a truly empty field is refused here, so a name made only of spaces passes
                // on to the email check and then to the server.
                if (edt_user_name.getText().toString().equals("") || edt_user_name.getText().toString().isEmpty()) {
                    Toast.makeText(UserNameActivity.this, "User name required", Toast.LENGTH_SHORT).show();
                } else {
                    String value = edt_user_name.getText().toString();
                    if (value.trim().toLowerCase().matches(emailPattern)) {
                        Toast.makeText(UserNameActivity.this, "Please don't enter Email ID as a Team Name", Toast.LENGTH_SHORT).show();
                    } else {
                        getUserDetail(edt_user_name.getText().toString());
                        // Set as soon as the request is queued, before any reply, so it holds the
                        // typed name even if the lookup later fails.
                        Constant.UserName = edt_user_name.getText().toString();
                    }
                }

            }
        });
    }

    /**
     * Looks up the name with the stored token. The reply decides whether the user goes straight to
     * HomeActivity or is registered first through updateUser.
     */
    public void getUserDetail(final String userName) {

        AppUtills.showProgress(this, true);
        final Call<UserUpdateModel> call = RetrofitClient.getClient().create(APIService.class).getUserDetails(userName, userToken);
        call.enqueue(new Callback<UserUpdateModel>() {
            @Override
            public void onResponse(final Call<UserUpdateModel> call, final Response<UserUpdateModel> response) {
                AppUtills.showProgress(UserNameActivity.this, false);

                if (response != null && response.body() != null) {
                    final UserUpdateModel userUpdateModel = response.body();
                    // A status other than SUCCESS or ERROR_USER_NOT_FOUND, or no body, leaves the
                    // screen unchanged with no message.
                    if (userUpdateModel.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                        // The server's data is saved before HomeActivity starts, so it is already
                        // stored when that screen opens.
                        SharedPrefManager.getInstance(UserNameActivity.this).saveLoginData(userUpdateModel.getData());
                        Intent intent = new Intent(UserNameActivity.this, HomeActivity.class);
                        intent.putExtra("temp", "temp");
                        startActivity(intent);
                    } else if (userUpdateModel.getStatusMessage().equalsIgnoreCase("ERROR_USER_NOT_FOUND")) {
                        // Unknown user: register the name for this token
                        updateUser(userName, userToken);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserUpdateModel> call, Throwable t) {
                AppUtills.showProgress(UserNameActivity.this, false);
                // A network or parsing failure gives only a generic toast, and the user stays on
                // this screen to try again.
                Toast.makeText(UserNameActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sends the mobile number, name and token to the login endpoint. Unlike the other two calls,
     * SUCCESS opens HomeActivity without saving any returned data.
     */
    public void getUserLogin(String mobileNumber, String userName, String apiToken) {

        AppUtills.showProgress(this, true);
        final Call<LoginRespose> call = RetrofitClient.getClient().create(APIService.class).getLoginDetails(mobileNumber, userName, apiToken);
        call.enqueue(new Callback<LoginRespose>() {
            @Override
            public void onResponse(Call<LoginRespose> call, Response<LoginRespose> response) {
                AppUtills.showProgress(UserNameActivity.this, false);

                if (response != null && response.body() != null) {
                    final LoginRespose loginObj = response.body();
                    if (loginObj.getMessage().equalsIgnoreCase("SUCCESS")) {
                        Intent intent = new Intent(UserNameActivity.this, HomeActivity.class);
                        intent.putExtra("temp", "temp");
                        startActivity(intent);
                    } else {
                        // Any message other than SUCCESS is shown to the user exactly as the
                        // server sent it.
                        Toast.makeText(UserNameActivity.this, loginObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginRespose> call, Throwable t) {
                AppUtills.showProgress(UserNameActivity.this, false);
                Toast.makeText(UserNameActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Registers the name for the token. The userToken parameter hides the field of the same name,
     * and getUserDetail passes the field's value in.
     */
    public void updateUser(String userName, String userToken) {

        AppUtills.showProgress(this, true);
        final Call<UserUpdateModel> call = RetrofitClient.getClient().create(APIService.class).getUpdateUserName(userName, userToken);
        call.enqueue(new Callback<UserUpdateModel>() {
            @Override
            public void onResponse(final Call<UserUpdateModel> call, final Response<UserUpdateModel> response) {
                AppUtills.showProgress(UserNameActivity.this, false);

                if (response != null && response.body() != null) {
                    final UserUpdateModel userUpdateObj = response.body();
                    if (userUpdateObj.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                        SharedPrefManager.getInstance(UserNameActivity.this).saveLoginData(userUpdateObj.getData());
                        Intent intent = new Intent(UserNameActivity.this, HomeActivity.class);
                        intent.putExtra("temp", "temp");
                        startActivity(intent);

                    } else {
                        // The toast shows getMessage, while the branch was chosen on
                        // getStatusMessage, so the text seen can differ from the status tested.
                        Toast.makeText(UserNameActivity.this, userUpdateObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserUpdateModel> call, Throwable t) {
                AppUtills.showProgress(UserNameActivity.this, false);

                Toast.makeText(UserNameActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
