package com.example.jsquare.a3dwallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen the app leaves through: it finishes every activity of the task.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
