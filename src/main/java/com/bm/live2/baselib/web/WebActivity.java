package com.bm.live2.baselib.web;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
}
