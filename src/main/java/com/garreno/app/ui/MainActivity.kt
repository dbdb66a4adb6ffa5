package com.garreno.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garreno.app.R

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
