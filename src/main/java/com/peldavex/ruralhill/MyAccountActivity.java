/*
 * Fills the name and phone fields from the stored profile and wires a save button, a delete row
 * and a back arrow. Saving sends only the edited name with the stored token. On a SUCCESS reply,
 * the returned user data is saved as the new login data and its name is put back in the field.
 * Deleting first asks for confirmation in a dialog, then calls the server. Only a SUCCESS reply
 * clears the local login, opens the welcome screen and closes this activity with those below it in
 * the task.
 */
package com.peldavex.ruralhill;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldavex.ruralhill.UserUpdate.UserUpdateModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the signed-in user change their name or delete their account; every request sends the
 * stored login token.
 */
public class MyAccountActivity extends AppCompatActivity {
    private EditText edt_user_name, edt_phone_number;
    private Button btn_save_change;
    private RelativeLayout rl_delete_account;
    private ImageView img_back_my_account;
    /**
     * Read once in onCreate and reused by both the update request and the delete request.
     */
    String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        userToken = SharedPrefManager.getInstance(this).getToken();
        edt_user_name = findViewById(R.id.edt_user_name);
        edt_phone_number = findViewById(R.id.edt_phone_number);
        btn_save_change = findViewById(R.id.btn_save_change);
        rl_delete_account = findViewById(R.id.rl_delete_account);

        edt_user_name.setText(SharedPrefManager.getInstance(this).getUserName());
        // The phone number is only displayed; no request made from this screen sends it.
        edt_phone_number.setText(SharedPrefManager.getInstance(this).getMobile());

        img_back_my_account = findViewById(R.id.img_back_my_account);

        rl_delete_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount();
            }
        });

        img_back_my_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_save_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = edt_user_name.getText().toString();
                updateUser(userName, userToken);
            }
        });
    }

    /**
     * Progress is hidden in both callbacks. A response with no body shows nothing, and a
     * non-SUCCESS status shows the server's own message.
     */
    public void updateUser(String userName, String token) {
        AppUtills.showProgress(MyAccountActivity.this, true);
        RetrofitClient.getClient().create(APIService.class).getUpdateUserName(userName, token).enqueue(new Callback<UserUpdateModel>() {
            @Override
            public void onResponse(Call<UserUpdateModel> call, Response<UserUpdateModel> response) {
                AppUtills.showProgress(MyAccountActivity.this, false);

                if (response != null && response.body() != null) {
                    UserUpdateModel model = response.body();

                    if (model.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                        SharedPrefManager.getInstance(MyAccountActivity.this).saveLoginData(model.getData());
                        edt_user_name.setText(model.getData().getUserName());
                        Toast.makeText(MyAccountActivity.this, "Profile updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyAccountActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserUpdateModel> call, Throwable t) {
                AppUtills.showProgress(MyAccountActivity.this, false);
                Toast.makeText(MyAccountActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes the account on the server for the given token; nothing is cleared locally unless the
     * status is SUCCESS.
     */
    public void deleteUser(String token) {
        AppUtills.showProgress(MyAccountActivity.this, true);
        RetrofitClient.getClient().create(APIService.class).deleteAccount(token).enqueue(new Callback<DeleteAccountModel>() {
            @Override
            public void onResponse(Call<DeleteAccountModel> call, Response<DeleteAccountModel> response) {
                AppUtills.showProgress(MyAccountActivity.this, false);

                if (response != null && response.body() != null) {
                    DeleteAccountModel model = response.body();

                    if (model.getStatusMessage().equalsIgnoreCase("SUCCESS")) {
                        // user deleted successfully

                        SharedPrefManager.getInstance(MyAccountActivity.this).logout();
                        // The logout runs before the welcome screen starts, and finishAffinity
                        // then closes this activity and the ones below it in the task, so Back
                        // does not lead to signed-in screens.
                        Intent intent = new Intent(MyAccountActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                        Toast.makeText(MyAccountActivity.this, "account deleted successfully", Toast.LENGTH_SHORT).show();


                    } else {
                        Toast.makeText(MyAccountActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteAccountModel> call, Throwable t) {
                AppUtills.showProgress(MyAccountActivity.this, false);
                Toast.makeText(MyAccountActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a centred, wrap-sized confirmation dialog; only its delete button sends the request.
     */
    public void deleteAccount() {
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_account, null);
        Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Back presses and outside taps do not close it, so Cancel is the only way to dismiss it.
        mBottomSheetDialog.setCancelable(false);

        TextView txt_cancel = mBottomSheetDialog.findViewById(R.id.txt_cancel);
        TextView txt_delete = mBottomSheetDialog.findViewById(R.id.txt_delete);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here. It stays up while the request runs and after a
                // failure or refusal; on success finishAffinity ends the activity.
                deleteUser(userToken);
            }
        });

        mBottomSheetDialog.show();
    }
}
