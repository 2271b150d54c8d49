/*
 * Collects a phone number with a country code picker and an on-screen digit keypad, and checks its
 * length. It then stores the full number in Constant.phoneNumber and opens OtpActivity, which
 * reads it from there. The keypad appends to strvalue and rewrites edt_phone from it, so the two
 * must stay equal. The code field holds the dialing prefix and is rewritten whenever the picker's
 * country changes.
 */
package com.peldavex.ruralhill;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;

import java.util.ArrayList;

public class PhoneNumberActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    CountryCodePicker ccp;
    Spinner spinner_country;
    EditText edt_phone;
    private Button btn_continue;
    private ImageView img_back_phone ;
    ImageView imageView4;
    TextView t9_key_1, t9_key_2, t9_key_3, t9_key_4, t9_key_5, t9_key_6,
            t9_key_7, t9_key_8, t9_key_9, t9_key_0, t9_key_delete;
    private  TextView txt_countrycode;
    String strvalue = "";
    /**
     * Starts as "+1", matching the US entry preselected on the picker below. The change listener
     * rewrites it as "+" plus the picker's digits; for example, "44" gives "+44".
     */
    String code = "+1";
    ArrayList<String> arrayCodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        arrayCodeList = new ArrayList<>();
        t9_key_delete = findViewById(R.id.t9_key_delete);
        img_back_phone = findViewById(R.id.img_back_phone);
        ccp =  findViewById(R.id.country_codepicker);

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                code = "+"+ccp.getSelectedCountryCode();
            }
        });
        // Preselects the US entry, whose prefix code already holds.
        ccp.setCountryForNameCode("US");

        img_back_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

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
        edt_phone = findViewById(R.id.edt_phone);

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
        edt_phone.requestFocus();
        btn_continue = findViewById(R.id.btn_continue);
        // This looks up the same view as img_back_phone, so the listener set below replaces the
        // earlier one; both only finish.
        imageView4 = findViewById(R.id.img_back_phone);
        // setShowSoftInputOnFocus exists only from API 21, hence the check. It stops focus from
        // opening the system keyboard, which leaves the keypad as the input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edt_phone.setShowSoftInputOnFocus(false);
        }
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        t9_key_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Clears both the string and the field so the keypad starts again from nothing.
                strvalue = "";
                edt_phone.setText("");
                edt_phone.setSelection(0);
                // Returning false leaves the long press unconsumed, so a click may follow on
                // release; that delete click finds strvalue empty and does nothing.
                return false;
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length of the entered digits is checked, without the prefix: 8 to 12
                // characters pass. For example, 8 digits with code "+1" store a 10-character
                // number, while 7 or 13 digits show "Invalid mobile number".
                if (edt_phone.getText().toString().equals("") || edt_phone.getText().toString().isEmpty()) {
                    Toast.makeText(PhoneNumberActivity.this, "Fill Required field", Toast.LENGTH_SHORT).show();

                } else if (edt_phone.getText().toString().length() > 7 && edt_phone.getText().toString().length() <= 12) {
                    // The number goes into the shared global rather than the intent; OtpActivity
                    // reads Constant.phoneNumber in its onCreate.
                    Constant.phoneNumber = code + edt_phone.getText().toString();

                    Intent intent = new Intent(PhoneNumberActivity.this, OtpActivity.class);
                    // This screen is not finished, so going back from the code screen returns
                    // here.
                    startActivity(intent);
                } else {
                    Toast.makeText(PhoneNumberActivity.this, "Invalid mobile number", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /** The field gets its digits back after a rotation; the keypad goes on from them. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        strvalue = edt_phone.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Each digit key appends its label text to strvalue. The cursor is placed at strvalue's
        // length, which equals the field's length because the field was just set from it.
        switch (view.getId()) {
            case R.id.t9_key_1:
                strvalue += t9_key_1.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_2:
                strvalue += t9_key_2.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());

                break;
            case R.id.t9_key_3:
                strvalue += t9_key_3.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_4:
                strvalue += t9_key_4.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_5:
                strvalue += t9_key_5.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_6:
                strvalue += t9_key_6.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_7:
                strvalue += t9_key_7.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_8:
                strvalue += t9_key_8.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_9:
                strvalue += t9_key_9.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_0:
                strvalue += t9_key_0.getText().toString();
                edt_phone.setText(strvalue);
                edt_phone.setSelection(strvalue.length());
                break;
            case R.id.t9_key_delete:
                // The empty check keeps substring from getting an end index of -1 on an empty
                // string.
                if (!strvalue.equals("")) {
                    strvalue = strvalue.substring(0, strvalue.length() - 1);
                    edt_phone.setText(strvalue);
                    edt_phone.setSelection(strvalue.length());
                }
                break;

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
