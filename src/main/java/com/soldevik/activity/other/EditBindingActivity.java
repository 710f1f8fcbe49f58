package com.soldevik.activity.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldevik.activity.security.BindEmailAct;
import com.soldevik.activity.security.BindPhoneAct;

/**
 * Entry to changing a binding: extra "type" "1" opens the e-mail binding screen, any other value the mobile
 * binding screen. It closes itself at once, so leaving the binding screen returns to the caller.
 */
public class EditBindingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean email = "1".equals(getIntent().getStringExtra("type"));
        startActivity(new Intent(this, email ? BindEmailAct.class : BindPhoneAct.class));
        finish();
    }
}
