/*
 * Shows a grid of fifteen vehicle buttons with shuffle, back and listen controls, plus an action
 * bar logo and a banner ad. onCreate inflates the layout first, then wires the back, shuffle and
 * listen buttons, then sets up the action bar and the ad. Shuffling builds fifteen ButtonProperty
 * values, puts them in random order and copies each tag and background onto a layout button.
 * Tapping a vehicle button splits its tag into five static fields and keeps its color in another
 * static field, then opens a new screen by action name, so those static fields are the state
 * shared with code outside this class. The listen button plays one sound through the single mp
 * field, replacing any earlier player.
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

public class AraclarActivity extends AppCompatActivity {

    /**
     * Updated only when the clicked vehicle button's background is a ColorDrawable; otherwise it
     * keeps its last value, starting at 0.
     */
    public static int color = 0 ;
    /**
     * These five fields are filled together by onButtonArac2Click, one from each of the first five
     * '-'-separated parts of the clicked tag, in the order declared here.
     */
    public static String buttonTextName;
    public static String buttonColorHexName;
    public static String buttonIconName;
    public static String buttonAracVoice;
    public static String buttonAracSound;
    private Button buttonShuffle,buttonBack,buttonAracDinle;
    /**
     * Null until the first listen tap; afterwards holds the most recently created player, even
     * once it has been released.
     */
    MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_araclar);

        // These run after setContentView because their findViewById calls need the inflated
        // layout; karistir only installs a listener, so the layout's own order stays until the
        // first shuffle tap.
        goBack();
        karistir();
        aracDinle();


        //Tool bar ayarları

        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.araclar);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // With the title hidden, the logo and background image are all the action bar shows.
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable headerDrawable = getResources().getDrawable(R.drawable.vehicles_logo);
        actionBar.setBackgroundDrawable(headerDrawable);


        // Banner Ad
        AdView mAdView = findViewById(R.id.adViewAraclar);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }





    /**
     * Adds a press tint. It is applied on ACTION_DOWN and removed on ACTION_UP or ACTION_CANCEL.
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
                // Returning false leaves the event unconsumed, so the button's click listener
                // still runs after the tint is applied or cleared.
                return false;
            }
        });
    }


    /**
     * Has the public one-argument View signature that a layout's android:onClick attribute needs.
     * For a tag "a-b-c-d-e", buttonTextName becomes "a" and buttonAracSound "e"; a tag with fewer
     * than five parts throws ArrayIndexOutOfBoundsException before any screen opens, and parts
     * after the fifth are ignored.
     */
    public void onButtonArac2Click(View view){

        Button button = (Button)view;
        String[] result = button.getTag().toString().split("-");
        buttonTextName = result[0];
        buttonColorHexName = result[1];
        buttonIconName = result[2];
        buttonAracVoice = result[3];
        buttonAracSound = result[4];


        // After a shuffle the background comes from a drawable resource, so color changes here
        // only if that resource is a plain ColorDrawable.
        Drawable background = button.getBackground();
        if (background instanceof ColorDrawable)
            color = ((ColorDrawable) background).getColor();


        // An implicit intent resolved by action string; startActivity throws
        // ActivityNotFoundException if no activity declares this action.
        Intent intent = new Intent("com.pelsaRa.learning.preschool.ActivityAracTam");
        startActivity(intent);

    }


    public void goBack(){

        buttonBack = findViewById(R.id.buttonBackAraclar);
        buttonEffect(buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing returns the user to whatever activity is below this one on the back
                // stack.
                AraclarActivity.this.finish();
            }
        });



    }

    public void aracDinle(){

        buttonAracDinle = findViewById(R.id.buttonDinleArac);
        buttonEffect(buttonAracDinle);
        // Captured because inside the anonymous listener, this would refer to the listener, not
        // the activity MediaPlayer.create needs as its Context.
        final AraclarActivity activity = this;

        buttonAracDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resolves the raw sound by its full "package:type/name" at run time;
                // getIdentifier returns 0 when no such resource exists.
                int voiceArac = getResources().getIdentifier("com.pelsaRa.learning.preschool:raw/vehicles_voice",null,null);
                // Each click releases the earlier player, which stops it if it still plays, and
                // makes a new one in the field.
                if (mp != null) mp.release();
                mp=MediaPlayer.create(activity, voiceArac);
                mp.start();


                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // This parameter shadows the field, so it releases the player that
                        // finished.
                        if(!mp.isPlaying()){
                            mp.release();
                            mp.setOnCompletionListener(  null );
                        }
                    }});
            }
        });


    }

    /**
     * If the completion listener has already released mp, isPlaying throws IllegalStateException,
     * which the empty catch absorbs.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            if ( mp != null ) {
                if(mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                }
            }
        }

        catch (Exception e){

        }


    }


    /**
     * Only installs the listener; the layout's initial order stays until the first shuffle tap.
     */
    public void karistir() {

        buttonShuffle = findViewById(R.id.buttonShuffleAraclar);
        buttonEffect(buttonShuffle);

        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap rebuilds all fifteen properties, pairing the string Arac_TAG_n with one
                // drawable found by name, so a pair always moves together when shuffled.
                ButtonProperty buttonArac_1 = new ButtonProperty();
                buttonArac_1.setTag(getString(R.string.Arac_TAG_1));
                buttonArac_1.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/araba",null,null));

                ButtonProperty buttonArac_2 = new ButtonProperty();
                buttonArac_2.setTag(getString(R.string.Arac_TAG_2));
                buttonArac_2.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/bisiklet",null,null));

                ButtonProperty buttonArac_3 = new ButtonProperty();
                buttonArac_3.setTag(getString(R.string.Arac_TAG_3));
                buttonArac_3.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/ambulans",null,null));

                ButtonProperty buttonArac_4 = new ButtonProperty();
                buttonArac_4.setTag(getString(R.string.Arac_TAG_4));
                buttonArac_4.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/ucak",null,null));

                ButtonProperty buttonArac_5 = new ButtonProperty();
                buttonArac_5.setTag(getString(R.string.Arac_TAG_5));
                buttonArac_5.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kamyon",null,null));

                ButtonProperty buttonArac_6 = new ButtonProperty();
                buttonArac_6.setTag(getString(R.string.Arac_TAG_6));
                buttonArac_6.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/gemi",null,null));

                ButtonProperty buttonArac_7 = new ButtonProperty();
                buttonArac_7.setTag(getString(R.string.Arac_TAG_7));
                buttonArac_7.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/itfaiye",null,null));

                ButtonProperty buttonArac_8 = new ButtonProperty();
                buttonArac_8.setTag(getString(R.string.Arac_TAG_8));
                buttonArac_8.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/motorsiklet",null,null));

                ButtonProperty buttonArac_9 = new ButtonProperty();
                buttonArac_9.setTag(getString(R.string.Arac_TAG_9));
                buttonArac_9.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/tren",null,null));

                ButtonProperty buttonArac_10 = new ButtonProperty();
                buttonArac_10.setTag(getString(R.string.Arac_TAG_10));
                buttonArac_10.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/polis",null,null));

                ButtonProperty buttonArac_11 = new ButtonProperty();
                buttonArac_11.setTag(getString(R.string.Arac_TAG_11));
                buttonArac_11.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/helikopter",null,null));

                ButtonProperty buttonArac_12 = new ButtonProperty();
                buttonArac_12.setTag(getString(R.string.Arac_TAG_12));
                buttonArac_12.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/otobus",null,null));

                ButtonProperty buttonArac_13 = new ButtonProperty();
                buttonArac_13.setTag(getString(R.string.Arac_TAG_13));
                buttonArac_13.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/roket",null,null));

                ButtonProperty buttonArac_14 = new ButtonProperty();
                buttonArac_14.setTag(getString(R.string.Arac_TAG_14));
                buttonArac_14.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/minibus",null,null));

                ButtonProperty buttonArac_15 = new ButtonProperty();
                buttonArac_15.setTag(getString(R.string.Arac_TAG_15));
                buttonArac_15.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/denizalti",null,null));

                // bütün buttonlar diziye eklendi

                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonArac_1);
                buttonProperties.add(buttonArac_2);
                buttonProperties.add(buttonArac_3);
                buttonProperties.add(buttonArac_4);
                buttonProperties.add(buttonArac_5);
                buttonProperties.add(buttonArac_6);
                buttonProperties.add(buttonArac_7);
                buttonProperties.add(buttonArac_8);
                buttonProperties.add(buttonArac_9);
                buttonProperties.add(buttonArac_10);
                buttonProperties.add(buttonArac_11);
                buttonProperties.add(buttonArac_12);
                buttonProperties.add(buttonArac_13);
                buttonProperties.add(buttonArac_14);
                buttonProperties.add(buttonArac_15);


                // diziyi karıştır

                Collections.shuffle(buttonProperties);


                // buttonları diziye ekle

                List<Button> buttons = new ArrayList<>();

                // The fixed order of these ids decides placement: slot i receives the i-th
                // shuffled property.
                buttons.add(findViewById(R.id.buttonAraclar_1));
                buttons.add(findViewById(R.id.buttonAraclar_2));
                buttons.add(findViewById(R.id.buttonAraclar_3));
                buttons.add(findViewById(R.id.buttonAraclar_4));
                buttons.add(findViewById(R.id.buttonAraclar_5));
                buttons.add(findViewById(R.id.buttonAraclar_6));
                buttons.add(findViewById(R.id.buttonAraclar_7));
                buttons.add(findViewById(R.id.buttonAraclar_8));
                buttons.add(findViewById(R.id.buttonAraclar_9));
                buttons.add(findViewById(R.id.buttonAraclar_10));
                buttons.add(findViewById(R.id.buttonAraclar_11));
                buttons.add(findViewById(R.id.buttonAraclar_12));
                buttons.add(findViewById(R.id.buttonAraclar_13));
                buttons.add(findViewById(R.id.buttonAraclar_14));
                buttons.add(findViewById(R.id.buttonAraclar_15));



                // buttonları özelliklerini ayarla


                for (int i = 0; i < buttonProperties.size(); i++) {

                    buttons.get(i).setTag(buttonProperties.get(i).getTag());
                    buttons.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());

                }

            }
        });


    }
}
