/*
 * Shows the activity_bae_url layout and does nothing else; it uses no presenter, extras or
 * listeners.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syrarex.condial.R;

public class BaseUrlActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bae_url);


    }
}
