package com.lanvivex.lanvivex_ec;

import androidx.appcompat.app.AppCompatActivity;

public class Revisarpreg03 extends AppCompatActivity {
}
