/*
 * Shows a grid of fruit buttons with back, shuffle and listen controls and a banner ad. Pressing a
 * fruit button splits its hyphen-separated tag into four public static fields, copies a plain
 * background colour, and starts a detail screen by action string with no extras. The shuffle
 * control redeals the tags and backgrounds of the twelve buttons in random order, so what a button
 * stands for follows its tag. The listen control plays one raw sound through a single MediaPlayer
 * field that onDestroy stops if it is still playing.
 */
package com.pelsaRa.learning.preschool;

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

public class MeyvelerActivity extends AppCompatActivity {

    /**
     * Set in tag order by onButtonMeyveClick and kept static, so they survive this activity and
     * hold the last tapped fruit's values until the next tap.
     */
    public static String buttonTextName, buttonColorHexName, buttonIconName, buttonMeyveVoice;
    /**
     * Stays at its previous value (0 at first) unless the tapped button's background is a
     * ColorDrawable.
     */
    public static int color=0;

    private Button buttonBack;
    private Button buttonShuffle;
    private Button buttonMeyveDinle;
    /**
     * Player shared by the listen handler and onDestroy; null until the first listen click.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meyveler);
        // Must follow setContentView, since each of these finds its button in the inflated layout.
        goBack();
        karistir();
        meyveDinle();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo( R.drawable.meyveler );
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable logo = getResources().getDrawable(R.drawable.fruits_logo);
        actionBar.setBackgroundDrawable(logo);
        AdView mAdView = findViewById(R.id.adViewMeyveler);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Tints the background on down and clears it on up or cancel, so a drag off the button does
     * not leave it tinted; the view needs a background drawable.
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
                // Returning false lets the normal click handling, and so the click listener, still
                // run.
                return false;
            }
        });
    }


    /**
     * The view must be a Button with a tag of at least four hyphen-separated parts. Example: parts
     * 0 to 3 go to buttonTextName, buttonColorHexName, buttonIconName and buttonMeyveVoice; with
     * three parts allWords[3] throws ArrayIndexOutOfBoundsException.
     */
    public void onButtonMeyveClick(View view) {
        Button btn = (Button) view;
        String[] allWords = btn.getTag().toString().split("-");
        MeyvelerActivity.buttonTextName   =  allWords[0];
        MeyvelerActivity.buttonColorHexName    = allWords[1];
        MeyvelerActivity.buttonIconName   =  allWords[2];
        MeyvelerActivity.buttonMeyveVoice    = allWords[3];

        // Only a ColorDrawable background updates color; drawable backgrounds leave the earlier
        // value.
        Drawable buttonBackground= btn.getBackground();
        if (buttonBackground instanceof ColorDrawable)
            MeyvelerActivity.color = ((ColorDrawable) buttonBackground).getColor();

        // No extras are attached; the next screen can only see this tap through the static fields
        // set above.
        Intent intentMeyveTam = new Intent("com.pelsaRa.learning.preschool.ActivityMeyveTam");
        startActivity(intentMeyveTam);
    }

    public void goBack(){
        buttonBack = findViewById(R.id.buttonBackMeyveler);
        buttonEffect(buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onDestroy follows and stops the player if it is still playing.
                finish();
            }
        });
    }

    public void meyveDinle(){
        buttonMeyveDinle = findViewById(R.id.buttonDinleMeyve);
        buttonEffect(buttonMeyveDinle);

        final MeyvelerActivity activity = this;
        buttonMeyveDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved by name at run time, so a renamed raw file is not caught at compile
                // time.
                final int meyveSoundId = getResources().getIdentifier("com.pelsaRa.learning.preschool:raw/fruits_voice", null, null);
                // Each click releases the earlier player and creates a new one in the field.
                if (mp != null) mp.release();
                mp = MediaPlayer.create(activity, meyveSoundId);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(!mp.isPlaying()) {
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
        try{
            // A player that already finished is not stopped here; exceptions are swallowed so
            // teardown goes on.
            if(mp!=null && mp.isPlaying()) {
                mp.stop();
                mp.release();
            }
        }catch (Exception e){}
    }

    /**
     * Each click rebuilds all twelve fruit properties from scratch, so every shuffle starts from
     * the full set, not from the current arrangement.
     */
    public void karistir(){
        buttonShuffle = findViewById(R.id.buttonShuffleMeyveler);
        buttonEffect(buttonShuffle);
        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonProperty buttonElma = new ButtonProperty();
                buttonElma.setTag(getString(R.string.MEYVE_TAG_1));
                buttonElma.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/elma", null, null));

                ButtonProperty buttonUzum = new ButtonProperty();
                buttonUzum.setTag(getString(R.string.MEYVE_TAG_2));
                buttonUzum.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/uzum", null, null));

                ButtonProperty buttonAnanas = new ButtonProperty();
                buttonAnanas.setTag(getString(R.string.MEYVE_TAG_3));
                buttonAnanas.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/ananas", null, null));

                ButtonProperty buttonPortakal = new ButtonProperty();
                buttonPortakal.setTag(getString(R.string.MEYVE_TAG_4));
                buttonPortakal.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/portakal", null, null));

                ButtonProperty buttonMuz = new ButtonProperty();
                buttonMuz.setTag(getString(R.string.MEYVE_TAG_5));
                buttonMuz.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/muz", null, null));

                ButtonProperty buttonCilek = new ButtonProperty();
                buttonCilek.setTag(getString(R.string.MEYVE_TAG_6));
                buttonCilek.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/cilek", null, null));

                ButtonProperty buttonLimon = new ButtonProperty();
                buttonLimon.setTag(getString(R.string.MEYVE_TAG_7));
                buttonLimon.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/limon", null, null));

                ButtonProperty buttonKiraz = new ButtonProperty();
                buttonKiraz.setTag(getString(R.string.MEYVE_TAG_8));
                buttonKiraz.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kiraz", null, null));

                ButtonProperty buttonKivi = new ButtonProperty();
                buttonKivi.setTag(getString(R.string.MEYVE_TAG_9));
                buttonKivi.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kivi", null, null));

                ButtonProperty buttonKarpuz = new ButtonProperty();
                buttonKarpuz.setTag(getString(R.string.MEYVE_TAG_10));
                buttonKarpuz.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/karpuz", null, null));

                ButtonProperty buttonSeftali = new ButtonProperty();
                buttonSeftali.setTag(getString(R.string.MEYVE_TAG_11));
                buttonSeftali.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/seftali", null, null));

                ButtonProperty buttonArmut = new ButtonProperty();
                buttonArmut.setTag(getString(R.string.MEYVE_TAG_12));
                buttonArmut.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/armut", null, null));

                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonElma);
                buttonProperties.add(buttonUzum);
                buttonProperties.add(buttonAnanas);
                buttonProperties.add(buttonPortakal);
                buttonProperties.add(buttonMuz);
                buttonProperties.add(buttonCilek);
                buttonProperties.add(buttonLimon);
                buttonProperties.add(buttonKiraz);
                buttonProperties.add(buttonKivi);
                buttonProperties.add(buttonKarpuz);
                buttonProperties.add(buttonSeftali);
                buttonProperties.add(buttonArmut);

                // Only the properties are shuffled; the buttons keep their order and receive them one by one
                Collections.shuffle(buttonProperties);

                // Must list exactly as many buttons as buttonProperties, because the loop reads
                // both lists with the properties' size as its bound.
                List<Button> buttonLists = new ArrayList<>();
                buttonLists.add(findViewById(R.id.buttonElma));
                buttonLists.add(findViewById(R.id.buttonUzum));
                buttonLists.add(findViewById(R.id.buttonAnanas));
                buttonLists.add(findViewById(R.id.buttonPortakal));
                buttonLists.add(findViewById(R.id.buttonMuz));
                buttonLists.add(findViewById(R.id.buttonCilek));
                buttonLists.add(findViewById(R.id.buttonLimon));
                buttonLists.add(findViewById(R.id.buttonKiraz));
                buttonLists.add(findViewById(R.id.buttonKivi));
                buttonLists.add(findViewById(R.id.buttonKarpuz));
                buttonLists.add(findViewById(R.id.buttonSeftali));
                buttonLists.add(findViewById(R.id.buttonArmut));


                // Example: if the shuffle places karpuz first, buttonElma gets karpuz's tag and
                // drawable, and tapping it sets the statics to karpuz's values.
                for (int i = 0; i < buttonProperties.size(); i++) {
                    buttonLists.get(i).setTag(buttonProperties.get(i).getTag());
                    // The new drawable replaces the one buttonEffect tints, so later presses tint
                    // the new background.
                    buttonLists.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());
                }
            }
        });
    }
}
