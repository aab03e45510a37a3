/*
 * Splash screen: spins main_01_img_01 once over three seconds and reads "olyjona" and "vertthan"
 * from the private "Login" preferences. After 3.3 seconds it opens Cliente_01 with both values
 * when "olyjona" is stored, or Iniciosesion_00 when it is not, and finishes itself in either case.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    ImageView img01;
    String oly;
    String vert;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        img01 = findViewById(R.id.main_01_img_01);
        img01.animate().rotation(360).setDuration(3000).start();

        final SharedPreferences sharedPref_aa = getSharedPreferences("Login",Context.MODE_PRIVATE);
        // The "null" text default applies only to missing keys; the branch below tests contains,
        // so a stored value is forwarded even if it equals "null".
        oly=sharedPref_aa.getString("olyjona","null");
        vert=sharedPref_aa.getString("vertthan","null");

        new Timer(false).schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on a background thread, so starting the next activity is
                // posted to the UI thread.
                runOnUiThread(() -> {
                    if (sharedPref_aa.contains("olyjona")){
                        Intent intent = new Intent(MainActivity.this, Cliente_01.class);
                        intent.putExtra("olyjona", oly);
                        intent.putExtra("vertthan", vert);
                        startActivity(intent);
                        finish();
                    } else{
                        Intent intent = new Intent(MainActivity.this, Iniciosesion_00.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }, 3300);
    }
}
