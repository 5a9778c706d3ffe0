/*
 * Shows a grid of vegetable buttons that each carry a hyphen-separated tag, and opens a detail
 * screen for the tapped one. onCreate inflates the layout and then wires the back, shuffle and
 * listen buttons, which all look up views and so depend on the layout already being set.
 * onButtonSebzeClick splits the tapped button's tag into the public static fields and records its
 * color, then starts the detail screen through an intent action, so those fields hold the last
 * tapped button's data. Shuffle swaps tag and background pairs among twelve buttons at random, and
 * the listen button plays one sound through the shared mp player.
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

public class SebzelerActivity extends AppCompatActivity {

    /**
     * Background color of the last tapped button; it starts at 0 and is overwritten only when that
     * background is a ColorDrawable, otherwise the previous value stays.
     */
    public static int color = 0;
    /**
     * The four tag parts of the last tapped button are set together in onButtonSebzeClick right
     * before the detail screen starts; being static, they are shared by every instance of this
     * activity.
     */
    public static String buttonTextName;
    public static String buttonColorHexName;
    public static String buttonIconName;
    public static String buttonSebzeVoice;
    private Button buttonBack;
    private Button buttonShuffle;
    private Button buttonSebzeDinle;
    /**
     * Player behind the listen button; it is replaced on each tap and checked again in onDestroy.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sebzeler);

        // These three methods call findViewById, so they must run after setContentView, or they
        // get null views.
        goBack();
        karistir();
        sebzeDinle();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.sebze);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable logoDrawable = getResources().getDrawable(R.drawable.vegetables_logo);
        actionBar.setBackgroundDrawable(logoDrawable);

        // The banner request is built with default settings and loaded once per creation of the
        // activity.
        AdView mAdView = findViewById(R.id.adViewSebzeler);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Adds a pressed look: on ACTION_DOWN an ARGB color filter is drawn over the background with
     * SRC_ATOP, so only its opaque pixels are tinted. ACTION_UP or ACTION_CANCEL clears it, so a
     * finger sliding off the button does not leave the tint behind, and invalidate forces the
     * redraw.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(0xe0006400, PorterDuff.Mode.SRC_ATOP);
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
                // Returning false leaves the event unconsumed, so the button still goes through
                // normal click handling and the OnClickListener set afterwards fires.
                return false;
            }
        });
    }

    public void onButtonSebzeClick(View view) {
        // Receives the tapped view, which must be a Button with a tag set, because the tag is read
        // through toString.
        Button whichButton = (Button) view;

        // Tag format: name-colorHex-icon-voice
        // Splits on every '-', so a name containing a hyphen shifts the later fields. A tag with
        // fewer than four parts throws ArrayIndexOutOfBoundsException below.
        String[] elements = whichButton.getTag().toString().split("-");
        // For a tag "a-b-c-d" the split gives name "a", color "b", icon "c" and voice "d".
        buttonTextName = elements[0];
        buttonColorHexName = elements[1];
        buttonIconName = elements[2];
        buttonSebzeVoice = elements[3];

        Drawable buttonBackground = whichButton.getBackground();
        if (buttonBackground instanceof ColorDrawable)
            color = ((ColorDrawable) buttonBackground).getColor();
        // Implicit intent matched by its action string, so the target activity must declare this
        // action; the static fields are already filled when it starts.
        Intent intentSebzeTam = new Intent("com.pelsaRa.learning.preschool.ActivitySebzeTam");
        startActivity(intentSebzeTam);
    }

    /**
     * Gives the back button the touch tint and a click that finishes this activity, returning to
     * the previous screen on the back stack.
     */
    public void goBack() {
        buttonBack = findViewById(R.id.buttonBackSebzeler);
        buttonEffect(buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void sebzeDinle() {
        buttonSebzeDinle = findViewById(R.id.buttonDinleSebze);
        buttonEffect(buttonSebzeDinle);

        final Context activity = this;
        buttonSebzeDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getIdentifier resolves the "package:type/name" string at runtime and returns 0
                // when no such resource exists.
                int sebzeSoundId = getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":raw/" + "vegetables_voice", null, null);

                // Each tap releases the previous player, stopping it if it still plays, and makes
                // a new one.
                if (mp != null) mp.release();
                mp = MediaPlayer.create(activity, sebzeSoundId);
                mp.start();

                // The callback's parameter shadows the mp field, so it acts on whichever player
                // just completed, freeing it once playback has ended.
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

        // Only a player still playing at destroy time is stopped and released here, and any
        // exception from it is caught so destruction carries on.
        try {
            if (mp != null && mp.isPlaying()) {
                mp.stop();
                mp.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each click builds twelve fresh ButtonProperty holders, each pairing a tag string resource
     * with a drawable looked up by name. It shuffles them and copies them onto the twelve layout
     * buttons by index.
     */
    public void karistir() {
        buttonShuffle = findViewById(R.id.buttonShuffleSebzeler);
        buttonEffect(buttonShuffle);
        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonProperty buttonDomates = new ButtonProperty();
                buttonDomates.setTag((getResources().getString(R.string.SEBZE_TAG_1)));
                buttonDomates.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "domates", null, null));

                ButtonProperty buttonPatlican = new ButtonProperty();
                buttonPatlican.setTag((getResources().getString(R.string.SEBZE_TAG_2)));
                buttonPatlican.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "patlican", null, null));

                ButtonProperty buttonSogan = new ButtonProperty();
                buttonSogan.setTag((getResources().getString(R.string.SEBZE_TAG_3)));
                buttonSogan.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "sogan", null, null));

                ButtonProperty buttonHavuc = new ButtonProperty();
                buttonHavuc.setTag((getResources().getString(R.string.SEBZE_TAG_4)));
                buttonHavuc.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "havuc", null, null));

                ButtonProperty buttonMarul = new ButtonProperty();
                buttonMarul.setTag((getResources().getString(R.string.SEBZE_TAG_6)));
                buttonMarul.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "marul", null, null));

                ButtonProperty buttonMantar = new ButtonProperty();
                buttonMantar.setTag((getResources().getString(R.string.SEBZE_TAG_5)));
                buttonMantar.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "mantar", null, null));

                ButtonProperty buttonMisir = new ButtonProperty();
                buttonMisir.setTag((getResources().getString(R.string.SEBZE_TAG_7)));
                buttonMisir.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "misir", null, null));

                ButtonProperty buttonKabak = new ButtonProperty();
                buttonKabak.setTag((getResources().getString(R.string.SEBZE_TAG_8)));
                buttonKabak.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "kabak", null, null));

                ButtonProperty buttonPatates = new ButtonProperty();
                buttonPatates.setTag((getResources().getString(R.string.SEBZE_TAG_9)));
                buttonPatates.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "patates", null, null));

                ButtonProperty buttonSarimsak = new ButtonProperty();
                buttonSarimsak.setTag((getResources().getString(R.string.SEBZE_TAG_10)));
                buttonSarimsak.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "sarimsak", null, null));

                ButtonProperty buttonSalatalik = new ButtonProperty();
                buttonSalatalik.setTag((getResources().getString(R.string.SEBZE_TAG_11)));
                buttonSalatalik.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "salatalik", null, null));

                ButtonProperty buttonBiber = new ButtonProperty();
                buttonBiber.setTag((getResources().getString(R.string.SEBZE_TAG_12)));
                buttonBiber.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool" + ":drawable/" + "biber", null, null));


                // Tag and background travel in one object, so after shuffling, a button's picture
                // and the tag that onButtonSebzeClick parses still belong together.
                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonDomates);
                buttonProperties.add(buttonPatlican);
                buttonProperties.add(buttonSogan);
                buttonProperties.add(buttonHavuc);
                buttonProperties.add(buttonMarul);
                buttonProperties.add(buttonMantar);
                buttonProperties.add(buttonMisir);
                buttonProperties.add(buttonKabak);
                buttonProperties.add(buttonPatates);
                buttonProperties.add(buttonSarimsak);
                buttonProperties.add(buttonSalatalik);
                buttonProperties.add(buttonBiber);
                // Collections.shuffle gives a random order; if the Biber pair lands at index 0,
                // for example, buttonDomates then shows the biber drawable and carries
                // SEBZE_TAG_12.
                Collections.shuffle(buttonProperties);

                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonDomates));
                buttons.add(findViewById(R.id.buttonPatlican));
                buttons.add(findViewById(R.id.buttonSogan));
                buttons.add(findViewById(R.id.buttonHavuc));
                buttons.add(findViewById(R.id.buttonMarul));
                buttons.add(findViewById(R.id.buttonMantar));
                buttons.add(findViewById(R.id.buttonMisir));
                buttons.add(findViewById(R.id.buttonKabak));
                buttons.add(findViewById(R.id.buttonPatates));
                buttons.add(findViewById(R.id.buttonSarimsak));
                buttons.add(findViewById(R.id.buttonSalatalik));
                buttons.add(findViewById(R.id.buttonBiber));

                // Assign the shuffled tags and backgrounds to the buttons
                for (int i = 0; i < buttonProperties.size(); i++) {
                    // Both lists hold twelve entries, so index i puts the i-th shuffled pair on
                    // the i-th button; adding a vegetable means adding it to both lists.
                    buttons.get(i).setTag(buttonProperties.get(i).getTag());
                    buttons.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());
                }


            }
        });
    }
}
