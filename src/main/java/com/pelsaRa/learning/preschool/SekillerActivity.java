/*
 * Shows a grid of shape buttons whose hyphen-separated tags are parsed into public static fields
 * before a detail screen is opened. onCreate sets the layout first and then wires the back,
 * shuffle and listen buttons, because each of them looks up views. A shuffle reorders eight tag
 * and background pairs over the eight shape buttons, and the listen button plays a single raw
 * sound through the shared mp player.
 */
package com.pelsaRa.learning.preschool;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SekillerActivity extends AppCompatActivity {

    /**
     * Color of the last tapped button's background, kept from the previous tap when the background
     * is not a ColorDrawable.
     */
    public static int color=0;
    /**
     * Static parts of the last tapped tag, filled in onButtonSekilClick just before the detail
     * screen starts.
     */
    public static String buttonTextName;
    public static String buttonColorHexName;
    public static String buttonColorIconName;
    public static String buttonSekilVoice;

    private Button buttonBack;
    private Button buttonShuffle;
    private Button buttonSekilDinle;

    /**
     * Current player of the listen button, replaced on each tap.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sekiller);

        // These need the views from setContentView, so they cannot move above it.
        goBack();
        karistir();
        sekilDinle();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.sekiller);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable logoDrawable = getResources().getDrawable(R.drawable.shapes_logo);
        actionBar.setBackgroundDrawable(logoDrawable);

        AdView mAdView = findViewById(R.id.adViewSekiller);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Tints the background on press with an ARGB filter using SRC_ATOP and clears it on release or
     * cancel; returning false keeps the click listener working.
     */
    public static void buttonEffect(View button){
        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(0xe0006400,PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
    }

    public void onButtonSekilClick(View view){

        Button whichButton= (Button)view;

        // Tag format: name-colorHex-icon-voice
        // Expects exactly the order name, colorHex, icon, voice. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and an extra '-' in the name shifts every later field.
        String[] elements = whichButton.getTag().toString().split("-");
        // Unlike the raw name, the stored name gets two leading line breaks: a tag starting "x-"
        // gives "\n\nx".
        buttonTextName = "\n\n"+elements[0];
        buttonColorHexName = elements[1];
        buttonColorIconName = elements[2];
        buttonSekilVoice = elements[3];

        Drawable buttonBackground = whichButton.getBackground();
        if (buttonBackground instanceof ColorDrawable)
            color = ((ColorDrawable) buttonBackground).getColor();
        // The static fields are filled before this implicit intent, resolved by its action string,
        // starts the detail screen.
        Intent intentSekilTam = new Intent("com.pelsaRa.learning.preschool.ActivitySekilTam");
        startActivity(intentSekilTam);
    }


    /**
     * The back button gets the press tint and finishes this activity on click.
     */
    public void goBack(){
        buttonBack = findViewById(R.id.buttonBackSekiller);
        buttonEffect(buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void sekilDinle(){
        buttonSekilDinle = findViewById(R.id.buttonDinleSekil);
        buttonEffect(buttonSekilDinle);

        final Context activity = this;
        buttonSekilDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sound is found by name at runtime; getIdentifier yields 0 if the resource is
                // absent.
                int sekilSoundId = getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":raw/" + "shapes_voice", null, null);

                // Releases the earlier player on every tap, so onDestroy has only mp to stop.
                if (mp != null) mp.release();
                mp = MediaPlayer.create(activity, sekilSoundId);
                mp.start();

                // The callback's mp parameter shadows the field and refers to the player that has
                // just completed.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!mp.isPlaying()) {
                            mp.release();
                            mp.setOnCompletionListener(null);
                        }
                    }
                });

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player still playing at destroy time is stopped and released, and exceptions from
        // it are caught so destruction goes on.
        try {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.release();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Each click builds eight ButtonProperty holders, each pairing a shape tag with its drawable
     * looked up by name, shuffles them, and assigns them to the eight layout buttons by index.
     */
    public void karistir(){
        buttonShuffle = findViewById(R.id.buttonShuffleSekiller);
        buttonEffect(buttonShuffle);
        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonProperty buttonUcgen = new ButtonProperty();
                buttonUcgen.setTag((getResources().getString(R.string.SEKIL_TAG_4)));
                buttonUcgen.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "ucgen", null, null));

                ButtonProperty buttonKare = new ButtonProperty();
                buttonKare.setTag((getResources().getString(R.string.SEKIL_TAG_2)));
                buttonKare.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "kare", null, null));

                ButtonProperty buttonDikdortgen = new ButtonProperty();
                buttonDikdortgen.setTag((getResources().getString(R.string.SEKIL_TAG_5)));
                buttonDikdortgen.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "dikdortgen", null, null));

                ButtonProperty buttonDaire = new ButtonProperty();
                buttonDaire.setTag((getResources().getString(R.string.SEKIL_TAG_3)));
                buttonDaire.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "daire", null, null));

                ButtonProperty buttonKalp = new ButtonProperty();
                buttonKalp.setTag((getResources().getString(R.string.SEKIL_TAG_1)));
                buttonKalp.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "kalp", null, null));

                ButtonProperty buttonYildiz = new ButtonProperty();
                buttonYildiz.setTag((getResources().getString(R.string.SEKIL_TAG_7)));
                buttonYildiz.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "yildiz", null, null));

                ButtonProperty buttonAy = new ButtonProperty();
                buttonAy.setTag((getResources().getString(R.string.SEKIL_TAG_6)));
                buttonAy.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "ay", null, null));

                ButtonProperty buttonArti = new ButtonProperty();
                buttonArti.setTag((getResources().getString(R.string.SEKIL_TAG_8)));
                buttonArti.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "arti", null, null));


                // Keeping tag and background in one holder means they move together, so the parsed
                // tag always matches the picture shown.
                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonUcgen);
                buttonProperties.add(buttonKare);
                buttonProperties.add(buttonDikdortgen);
                buttonProperties.add(buttonDaire);
                buttonProperties.add(buttonKalp);
                buttonProperties.add(buttonYildiz);
                buttonProperties.add(buttonAy);
                buttonProperties.add(buttonArti);
                // Random permutation: if the Arti pair lands first, for example, buttonUcgen shows
                // the arti drawable and carries SEKIL_TAG_8.
                Collections.shuffle(buttonProperties);

                // The button order need not match the holder order, since the pairs are shuffled
                // before being assigned.
                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonUcgen));
                buttons.add(findViewById(R.id.buttonKare));
                buttons.add(findViewById(R.id.buttonDaire));
                buttons.add(findViewById(R.id.buttonDikdortgen));
                buttons.add(findViewById(R.id.buttonKalp));
                buttons.add(findViewById(R.id.buttonYildiz));
                buttons.add(findViewById(R.id.buttonAy));
                buttons.add(findViewById(R.id.buttonArti));

                // Assign the shuffled tags and backgrounds to the buttons
                for (int i=0;i<buttonProperties.size();i++){
                    // Both lists have eight entries, so every button gets exactly one pair; a new
                    // shape must be added to both lists.
                    buttons.get(i).setTag(buttonProperties.get(i).getTag());
                    buttons.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());
                }


            }
        });
    }
}
