/*
 * Runs a change-password screen with three masked fields: the current password, a new password and
 * its confirmation. The confirm button checks lengths, compares the first field with the password
 * held in File_Confix_Data and checks that the two new entries match. It then shows a progress
 * dialog and posts the new password to a web API through SetPassword. On a positive reply it
 * writes the new password to the first stored DatabaseDeviceToken row and to File_Confix_Data,
 * then closes. Each field has an eye icon on its right edge that switches between masked and plain
 * text.
 */
package com.pridatia.psirating;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pridatia.psirating.databasedata.DatabaseDeviceToken;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

import rating.pridatia.com.model.M_CheckPassWord;

public class MainActivity_Profile_EditePassword extends AppCompatActivity {

    /**
     * password_user1 is checked against the stored current password, password_user2 is the value
     * sent as new_password, and password_user3 must equal password_user2.
     */
    private EditText password_user1;
    private EditText password_user2;
    private EditText password_user3;
    private TextView username;

    /**
     * A true flag means the matching field is masked. All three start true because onCreate
     * applies PasswordTransformationMethod to every field.
     */
    private boolean check_p1 = true;
    private boolean check_p2 = true;
    private boolean check_p3 = true;

    /**
     * Created in onCreate, shown just before SetPassword is called, and dismissed in both HTTP
     * callbacks and in onDestroy.
     */
    private TransparentProgressDialog pd_Dialog;
    /**
     * Local store whose first row gets its col3 slot replaced by the new password after the server
     * accepts it.
     */
    private DatabaseDeviceToken storagetoken;

    /**
     * Must run before onDestroy or any confirm click, because both use pd_Dialog without a null
     * check.
     */
    private void SetDialog() {
        pd_Dialog = new TransparentProgressDialog(MainActivity_Profile_EditePassword.this, R.mipmap.ic_launcher_load_psi);
    }

    /**
     * Dismisses a still-visible progress dialog so it is not left attached to a destroyed window,
     * for example when the user leaves while a request is running.
     */
    @Override
    protected void onDestroy() {
        if (pd_Dialog.isShowing()) pd_Dialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_profile_edite_password);
        SetDialog();
        storagetoken = new DatabaseDeviceToken(MainActivity_Profile_EditePassword.this);
        username = findViewById(R.id.username);
        password_user1 = findViewById(R.id.password_user1);
        password_user2 = findViewById(R.id.password_user2);
        password_user3 = findViewById(R.id.password_user3);
        // Sets the closed-eye icon as the right-hand compound drawable. The touch listeners read
        // index 2 of getCompoundDrawables (the right slot), so it must be set before any tap.
        password_user1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_1, 0);
        password_user2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_1, 0);
        password_user3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_1, 0);
        // Shows the account email as plain text above the fields.
        username.setText(File_Confix_Data.email + "");
        password_user1.setTransformationMethod(new PasswordTransformationMethod());
        // Handles taps on the eye icon. The same logic is repeated for the other two fields, each
        // with its own flag.
        password_user1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // A release counts as an icon tap when its x lies within one icon width of the
                    // field's right edge. For example, with getRight() at 1000 and a 48-pixel
                    // icon, any raw x of 952 or more qualifies.
                    if (event.getRawX() >= (password_user1.getRight() - password_user1.getCompoundDrawables()[2].getBounds().width())) {
                        //当点击在小眼睛的位置：如果密码为隐藏状态，需要显示。如果密码为显示状态需要隐藏
                        if (password_user1.getText().toString().length() > 0) {
                            // Switches both the icon and the transformation together, so the icon
                            // always matches whether the text is masked.
                            if (check_p1) {
                                check_p1 = false;
                                password_user1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_2, 0);
                                password_user1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            } else {
                                check_p1 = true;
                                password_user1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_1, 0);
                                password_user1.setTransformationMethod(new PasswordTransformationMethod());
                            }
                        }
                        // Consumes icon taps, even on an empty field where nothing toggles, so the
                        // tap is not also handled as ordinary editing.
                        return true;
                    }
                }
                // Any other event falls through to EditText's normal handling, so typing and
                // cursor placement still work.
                return false;
            }
        });
        // Same masking and eye-icon toggle as the current-password field, tracked by check_p2.
        password_user2.setTransformationMethod(new PasswordTransformationMethod());
        password_user2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (event.getRawX() >= (password_user2.getRight() - password_user2.getCompoundDrawables()[2].getBounds().width())) {
                        //当点击在小眼睛的位置：如果密码为隐藏状态，需要显示。如果密码为显示状态需要隐藏
                        if (password_user2.getText().toString().length() > 0) {
                            if (check_p2) {
                                check_p2 = false;
                                password_user2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_2, 0);
                                password_user2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            } else {
                                check_p2 = true;
                                password_user2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_1, 0);
                                password_user2.setTransformationMethod(new PasswordTransformationMethod());
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Same masking and eye-icon toggle again, tracked by check_p3.
        password_user3.setTransformationMethod(new PasswordTransformationMethod());
        password_user3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (event.getRawX() >= (password_user3.getRight() - password_user3.getCompoundDrawables()[2].getBounds().width())) {
                        //当点击在小眼睛的位置：如果密码为隐藏状态，需要显示。如果密码为显示状态需要隐藏
                        if (password_user3.getText().toString().length() > 0) {
                            if (check_p3) {
                                check_p3 = false;
                                password_user3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_2, 0);
                                password_user3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            } else {
                                check_p3 = true;
                                password_user3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_launcher_eye_1, 0);
                                password_user3.setTransformationMethod(new PasswordTransformationMethod());
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Both back images just close the activity without saving anything.
        final ImageView backhome1 = findViewById(R.id.backhome1);
        backhome1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        final ImageView backhome = findViewById(R.id.backhome);
        backhome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        final Button confrim = findViewById(R.id.confrim);

        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // current-password length, new-password length, confirmation length, current password
        // correct, new entries equal, network available.
        confrim.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Each length test accepts six or more characters, so "abcdef" passes and "abcde"
                // fails.
                if ((!password_user1.equals("")) && (password_user1 != null)
                        && (password_user1.getText().length() >= 6)) {
                    if ((!password_user2.equals("")) && (password_user2 != null)
                            && (password_user2.getText().length() >= 6)) {
                        if ((!password_user3.equals("")) && (password_user3 != null)
                                && (password_user3.getText().length() >= 6)) {
                            // Compares against the in-memory password, not the server. A wrong
                            // entry also sets an error marker on the field.
                            if (password_user1.getText().toString().equals(File_Confix_Data.password)) {

                                if (password_user3.getText().toString().equals(password_user2.getText().toString())) {
                                    // If the device is offline the request is never sent and the
                                    // progress dialog never appears.
                                    if (isOnline()) {
                                        pd_Dialog.show();
                                        // The request is sent with the new-password field's text;
                                        // by this point the confirmation is known to be identical.
                                        SetPassword(password_user2.getText().toString());
                                    } else {
                                        Toast.makeText(MainActivity_Profile_EditePassword.this,
                                                "กรุณาเชื่อมต่ออินเตอร์เน็ต", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(MainActivity_Profile_EditePassword.this,
                                            "ยืนยันรหัสผ่านใหม่ ไม่เหมือนกัน", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                password_user1.setError("กรอก รหัสผ่านปัจจุบัน ไม่ถูกต้อง");
                                Toast.makeText(MainActivity_Profile_EditePassword.this,
                                        "กรอก รหัสผ่านปัจจุบัน ไม่ถูกต้อง", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(MainActivity_Profile_EditePassword.this,
                                    "กรอก ยืนยันรหัสผ่านใหม่มากกว่า 6", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(MainActivity_Profile_EditePassword.this,
                                "กรอก รหัสผ่านใหม่มากกว่า 6", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity_Profile_EditePassword.this,
                            "กรอก รหัสผ่านปัจจุบัน", Toast.LENGTH_LONG).show();
                }
            }
        });

        final Button crel = findViewById(R.id.crel);

        // Clears the text only. The check_p flags and icons keep their state, so a field that was
        // shown in plain text stays that way.
        crel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                password_user1.setText("");
                password_user2.setText("");
                password_user3.setText("");
            }
        });
    }

    /**
     * Posts the new password asynchronously. Results arrive in the handler callbacks, which alone
     * decide whether the local data is updated.
     */
    private void SetPassword(final String password) {

        String url = getString(R.string.url_Api_) + getString(R.string.function_SetNewPassword);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The user id comes from the logged-in user held in File_Confix_Data.m_login_user, so that
        // must already be filled in.
        hashMap.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
        hashMap.put("new_password", password);

        // Turns the map into a JSON body such as {"user_id":..., "new_password":...}; key order
        // within it is not fixed.
        JSONObject jsonObject = new JSONObject(hashMap);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonObject.toString(), "application/json", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.setURLEncodingEnabled(true);
        // The timeout is 120000 ms, which is two minutes, before onFailure can fire for a silent
        // server.
        client.setTimeout(120000);
        // Credentials and the function name are read from string resources and sent as request
        // headers alongside the JSON body.
        client.addHeader("username", getString(R.string.username_));
        client.addHeader("password", getString(R.string.password_));
        client.addHeader("secretkey", getString(R.string.secretkey_));
        client.addHeader("function", getString(R.string.function_SetNewPassword));
        client.post(MainActivity_Profile_EditePassword.this, url, entity, "application/json", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String response = null;
                try {
                    // Decodes the raw reply as UTF-8 before Gson parses it into M_CheckPassWord.
                    response = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                PSI_Debug.out("onSuccess " + response);
                // Dismissed before parsing so the spinner closes whichever branch follows.
                pd_Dialog.dismiss();
                Gson gson_ = new Gson();
                M_CheckPassWord m_CheckPassWord = gson_.fromJson(response.toString(), M_CheckPassWord.class);
                // The status flag in the reply, not the HTTP code, decides success; a 200 reply
                // with a false status still takes the warning branch.
                if (m_CheckPassWord.isStatus()) {

                    // Expects at least one stored row; only the first row is read and rewritten.
                    HashMap<String, String> tokenRow = storagetoken.SelectAllData().get(0);
                    // Writes every column back unchanged except the col3 slot, which receives the
                    // new password.
                    storagetoken.UpdateData(tokenRow.get("Code"),
                            tokenRow.get("col1"), tokenRow.get("col2"), password, tokenRow.get("col4"), tokenRow.get("col5"), tokenRow.get("col6"), tokenRow.get("col7"), tokenRow.get("col8"), tokenRow.get("col9"),
                            tokenRow.get("col10"));
                    // Keeping the in-memory copy current means a second change must use the new
                    // password as the current one.
                    File_Confix_Data.password = password;
                    password_user1.setText("");
                    password_user2.setText("");
                    password_user3.setText("");
                    // Closes the screen only on success; on a negative reply the user stays with
                    // the entries intact.
                    finish();
                } else {
                    // Shows the server's result_desc as the title of a warning dialog whose OK
                    // button just closes it.
                    final PromptDialog dialog_ = new PromptDialog(MainActivity_Profile_EditePassword.this);
                    dialog_.setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                            .setAnimationEnable(true)
                            .setTitleText(m_CheckPassWord.getResult_desc().toString())
                            .setContentText(" ")
                            .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                @Override
                                public void onClick(PromptDialog dialog) {
                                    dialog_.dismiss();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP errors close the spinner and show a generic connection message,
                // leaving all stored data untouched.
                pd_Dialog.dismiss();
                Toast.makeText(MainActivity_Profile_EditePassword.this, getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Returns false when there is no active network. Otherwise it reports whether that network is
     * connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is called twice; the null test on the first call keeps the second
        // from being dereferenced when no network exists.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isOnline();
    }

}
