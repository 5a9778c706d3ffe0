package com.pelsaRa.learning.preschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: one button a category, each opening its category screen. The back button of
 * that screen finishes it and so returns here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    //Kategori butonuna tıklanınca, o kategorinin ekranını açar
    public void onButtonKategoriClick(View view) {
        Class<?> kategori;
        switch (view.getId()) {
            case R.id.buttonAraclar: kategori = AraclarActivity.class; break;
            case R.id.buttonHayvanlar: kategori = HayvanlarActivity.class; break;
            case R.id.buttonMeyveler: kategori = MeyvelerActivity.class; break;
            case R.id.buttonRenkler: kategori = RenklerActivity.class; break;
            case R.id.buttonSayilar: kategori = SayilarActivity.class; break;
            case R.id.buttonSebzeler: kategori = SebzelerActivity.class; break;
            default: kategori = SekillerActivity.class;
        }
        startActivity(new Intent(this, kategori));
    }
}
