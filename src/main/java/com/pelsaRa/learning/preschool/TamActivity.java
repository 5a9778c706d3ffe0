package com.pelsaRa.learning.preschool;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Detail screen of one item, opened by the category screens' implicit actions
 * (com.pelsaRa.learning.preschool.ActivityAracTam and the like). It reads the tapped item from the
 * static fields of the category screen that its action names, shows the item's picture and its name
 * in its colour, and plays its voice. For an animal or a vehicle, tapping the picture plays its sound.
 */
public class TamActivity extends AppCompatActivity {

    private String sound;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tam);

        String textName, colorHexName, iconName, voice;
        switch (getIntent().getAction()) {
            case "com.pelsaRa.learning.preschool.ActivityAracTam":
                textName = AraclarActivity.buttonTextName;
                colorHexName = AraclarActivity.buttonColorHexName;
                iconName = AraclarActivity.buttonIconName;
                voice = AraclarActivity.buttonAracVoice;
                sound = AraclarActivity.buttonAracSound;
                break;
            case "com.pelsaRa.learning.preschool.ActivityHayvanTam":
                textName = HayvanlarActivity.buttonTextName;
                colorHexName = HayvanlarActivity.buttonColorHexName;
                iconName = HayvanlarActivity.buttonIconName;
                voice = HayvanlarActivity.buttonAnimalVoice;
                sound = HayvanlarActivity.buttonAnimalSound;
                break;
            case "com.pelsaRa.learning.preschool.ActivityMeyveTam":
                textName = MeyvelerActivity.buttonTextName;
                colorHexName = MeyvelerActivity.buttonColorHexName;
                iconName = MeyvelerActivity.buttonIconName;
                voice = MeyvelerActivity.buttonMeyveVoice;
                break;
            case "com.pelsaRa.learning.preschool.ActivityRenkTam":
                textName = RenklerActivity.buttonTextName;
                colorHexName = RenklerActivity.buttonColorHexName;
                iconName = RenklerActivity.buttonColorIconName;
                voice = RenklerActivity.buttonColorVoice;
                break;
            case "com.pelsaRa.learning.preschool.ActivitySayiTam":
                textName = SayilarActivity.buttonTextName;
                colorHexName = SayilarActivity.buttonColorHexName;
                // A number's tag has no icon field: its picture is named after its digit.
                iconName = "sayilar_" + SayilarActivity.buttonNumberName;
                voice = SayilarActivity.buttonSayiVoice;
                break;
            case "com.pelsaRa.learning.preschool.ActivitySebzeTam":
                textName = SebzelerActivity.buttonTextName;
                colorHexName = SebzelerActivity.buttonColorHexName;
                iconName = SebzelerActivity.buttonIconName;
                voice = SebzelerActivity.buttonSebzeVoice;
                break;
            default:
                textName = SekillerActivity.buttonTextName;
                colorHexName = SekillerActivity.buttonColorHexName;
                iconName = SekillerActivity.buttonColorIconName;
                voice = SekillerActivity.buttonSekilVoice;
        }

        ImageView resim = findViewById(R.id.imageViewTam);
        resim.setImageResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/" + iconName, null, null));
        TextView isim = findViewById(R.id.textViewTam);
        isim.setText(textName);
        isim.setTextColor(Color.parseColor(colorHexName));

        sesCal(voice);
        if (sound != null) {
            resim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sesCal(sound);
                }
            });
        }
    }

    // Ham sesi adıyla bulup çalar: her çalışta önceki player bırakılır, yenisi bitince bırakılır.
    public void sesCal(String sesAdi) {
        int sesId = getResources().getIdentifier("com.pelsaRa.learning.preschool:raw/" + sesAdi, null, null);
        if (mp != null) mp.release();
        mp = MediaPlayer.create(this, sesId);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.release();
                    mediaPlayer.setOnCompletionListener(null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player already released on completion throws IllegalStateException from isPlaying,
        // and the catch absorbs it. One still playing is stopped and released.
        try {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.release();
            }
        } catch (Exception e) {
        }
    }
}
