package com.lanvivex.lanvivex_ec;

import androidx.appcompat.app.AppCompatActivity;

public class Prueba02 extends AppCompatActivity {
}
