/*
 * Displays the logged-in user's profile from static File_Confix_Data values: the stored email,
 * plus the user and package data in m_login_user. It makes no network request. Its rows open the
 * password-change screen and the Termandconnition screen, and both back icons finish this
 * activity. pd_Dialog is created in onCreate and is otherwise only checked and dismissed in
 * onDestroy.
 */
package com.pridatia.psirating;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class MainActivity_Profile extends AppCompatActivity {
    private TransparentProgressDialog pd_Dialog;
    private ImageView image_pankget;
    private TextView username, check_password, firstname, lastname, phone_text, email_,name_PACKAGE;
    private void SetDialog() {
        pd_Dialog = new TransparentProgressDialog(MainActivity_Profile.this, R.mipmap.ic_launcher_load_psi);
    }

    @Override
    protected void onDestroy() {
        if(pd_Dialog.isShowing()){
            pd_Dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_profile);
        SetDialog();
        username=findViewById(R.id.username);
        check_password=findViewById(R.id.check_password);
        firstname=findViewById(R.id.firstname);
        lastname=findViewById(R.id.lastname);
        phone_text=findViewById(R.id.phone_text);
        email_=findViewById(R.id.email_);
        name_PACKAGE=findViewById(R.id.name_PACKAGE);
        image_pankget=findViewById(R.id.image_pankget);
        // The username row shows File_Confix_Data.email, not the user record's email. The "" +
        // prefix turns a null value into the text "null".
        username.setText(""+File_Confix_Data.email);
        firstname.setText(""+File_Confix_Data.m_login_user.getUserData().getUser_firstname());
        lastname.setText(File_Confix_Data.m_login_user.getUserData().getUser_lastname());
        phone_text.setText(""+File_Confix_Data.m_login_user.getUserData().getUser_telephone());
        email_.setText(""+File_Confix_Data.m_login_user.getUserData().getUser_email());
        name_PACKAGE.setText(""+File_Confix_Data.m_login_user.getPackageData().getName());
        // The package name is filled in but hidden with INVISIBLE, which keeps its space in the
        // layout.
        name_PACKAGE.setVisibility(View.INVISIBLE);
        Glide.with(this).load(File_Confix_Data.m_login_user.getPackageData().getImage()).placeholder(R.drawable.logo_psi_load).into(image_pankget);

        //Change password//
        LinearLayout cheng_password=findViewById(R.id.cheng_password);
        cheng_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity_Profile.this,MainActivity_Profile_EditePassword.class);
                startActivity(intent);
            }
        });
        LinearLayout onclick_PACKAGE=findViewById(R.id.onclick_PACKAGE);
        onclick_PACKAGE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same Termandconnition screen that the menu's unavailable dialog opens.
                Intent intent=new Intent(MainActivity_Profile.this,Termandconnition.class);
                startActivity(intent);
            }
        });
       //back home//
        ImageView backhome1=findViewById(R.id.backhome1);
        // Both back icons call finish(), returning to whatever activity lies below, normally the
        // menu.
        backhome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView backhome=findViewById(R.id.backhome);
        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
/**
 * The same check as in the menu: true when an active network is connected or still connecting.
 */
public boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
}

    @Override
    protected void onStart() {
        super.onStart();
        // The result is discarded, so nothing on this screen depends on connectivity.
        isOnline();
    }

}
