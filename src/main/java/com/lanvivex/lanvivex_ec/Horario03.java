/*
 * An activity that only inflates activity_horario03 as its content view; it keeps no state and has
 * no behaviour of its own.
 */
package com.lanvivex.lanvivex_ec;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Horario03 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario03);
    }
}
