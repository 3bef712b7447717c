package com.pridatia.psirating;

import APIConnect.ApiRequest;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.loopj.android.http.AsyncHttpClient;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * A screen that lists one month's figures from the web API in rows, for the current month (index 0
 * of the month tables). Like its sibling screens it shows the progress dialog while a request runs,
 * the server's result_desc when it refuses one and the connection popup on a transport error.
 */
abstract class RatingListActivity extends AppCompatActivity {
    protected TransparentProgressDialog pd_Dialog;
    private LinearLayout add_data_top1;
    private AsyncHttpClient httpClientList;

    protected void onCreate(Bundle savedInstanceState, int title) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_list_rating);
        pd_Dialog = new TransparentProgressDialog(this, R.mipmap.ic_launcher_load_psi);
        add_data_top1 = findViewById(R.id.top1);
        ((TextView) findViewById(R.id.name_title)).setText(title);
        ((TextView) findViewById(R.id.datetime1)).setText(File_Confix_Data.mONTH_[0] + " " + File_Confix_Data.yEAR_[0]);
        View.OnClickListener back = v -> finish();
        findViewById(R.id.backhome1).setOnClickListener(back);
        findViewById(R.id.backhome).setOnClickListener(back);
    }

    /**
     * The user id with the month and year at index 0 of the month tables.
     */
    protected HashMap<String, Object> monthParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
        params.put("month", File_Confix_Data.mONTH_1[0]);
        params.put("year", File_Confix_Data.yEAR_[0]);
        return params;
    }

    /**
     * Posts one request with the progress dialog up; done gets the answer's JSON text.
     */
    protected void request(int function, HashMap<String, Object> params, Consumer<String> done) {
        if (!isOnline()) {
            Toast.makeText(this, "Please connect to the internet.", Toast.LENGTH_LONG).show();
            return;
        }
        pd_Dialog.show();
        httpClientList = ApiRequest.post(this, function, params, result -> {
            if (pd_Dialog.isShowing()) {
                pd_Dialog.dismiss();
            }
            if ((boolean) result.get("Status")) {
                done.accept((String) result.get("Data"));
            } else {
                popup((String) result.get("Error"));
            }
        });
    }

    /**
     * Shows the server's result_desc of a refused request.
     */
    protected void refused(String result_desc) {
        new PromptDialog(this)
                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                .setAnimationEnable(true)
                .setTitleText(result_desc)
                .setContentText(" ")
                .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    protected void clearRows() {
        add_data_top1.removeAllViews();
    }

    /**
     * Adds a row of up to four texts, striped white and light grey like the ranking rows.
     */
    protected void addRow(String... texts) {
        View v = getLayoutInflater().inflate(R.layout.activity_main_item_top20, null);
        int[] ids = {R.id.text_number1, R.id.text_number2, R.id.text_number3, R.id.text_number4};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) v.findViewById(ids[i])).setText(i < texts.length ? texts[i] : "");
        }
        v.findViewById(R.id.bb).setBackgroundColor(add_data_top1.getChildCount() % 2 == 1 ? Color.WHITE : Color.parseColor("#F0F0F0"));
        add_data_top1.addView(v);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    private void popup(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.Done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        if (httpClientList != null) {
            httpClientList.cancelRequests(this, false);
        }
        super.onDestroy();
    }
}
