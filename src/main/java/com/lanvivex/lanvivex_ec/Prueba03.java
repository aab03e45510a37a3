package com.lanvivex.lanvivex_ec;

import androidx.appcompat.app.AppCompatActivity;

public class Prueba03 extends AppCompatActivity {
}
