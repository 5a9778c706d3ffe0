/*
 * Shows a grid of animal buttons with back, shuffle and listen controls and a banner ad. Pressing
 * an animal button splits that button's hyphen-separated tag into five public static fields and
 * copies its background colour when that is a plain colour. It then starts a detail screen by
 * action string, passing nothing else. The shuffle control hands the tags and backgrounds of the
 * fifteen buttons out again in random order, so a button's meaning comes from its current tag, not
 * its id. The listen control plays one raw sound through a single MediaPlayer field, which
 * onDestroy stops if it is still playing.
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

public class HayvanlarActivity extends AppCompatActivity {

    /**
     * Filled in tag order by onButtonHayvanClick; being static they outlive this activity and hold
     * the last tapped animal's values until the next tap overwrites them.
     */
    public static String buttonTextName, buttonColorHexName, buttonIconName, buttonAnimalVoice, buttonAnimalSound;
    /**
     * Background colour of the last tapped button, set only when that background is a
     * ColorDrawable; otherwise the previous value (initially 0) stays.
     */
    public static int color=0;


    private Button buttonBack;
    private Button buttonShuffle;
    private Button buttonHayvanDinle;
    /**
     * The one player shared by the listen handler and onDestroy; null until the first listen
     * click.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hayvanlar);
        // These must run after setContentView, because each looks its button up with findViewById
        // in the inflated layout.
        goBack();
        karistir();
        hayvanDinle();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo( R.drawable.hayvanlar );
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // This drawable fills the action bar behind the logo set above, and the title is hidden so
        // only the images show.
        Drawable logo = getResources().getDrawable(R.drawable.animals_logo);
        actionBar.setBackgroundDrawable(logo);

        AdView mAdView = findViewById(R.id.adViewHayvanlar);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Tints a view's background while it is held: down applies the colour filter, up or cancel
     * clears it, so sliding off the button does not leave it tinted. The filter acts on the
     * background drawable, so the view must have one.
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
                // Returning false leaves the event unconsumed, so the view's normal click
                // handling, and with it the click listener, still runs after the tint.
                return false;
            }
        });
    }

    /**
     * Handles an animal press; the view must be a Button with a tag. Example: a tag of five
     * hyphen-separated parts sends part 0 to buttonTextName, 1 to buttonColorHexName, 2 to
     * buttonIconName, 3 to buttonAnimalVoice and 4 to buttonAnimalSound. A tag with fewer than
     * five parts throws ArrayIndexOutOfBoundsException, and an extra hyphen inside a part shifts
     * every later field.
     */
    public void onButtonHayvanClick(View view) {

        Button btn = (Button) view;
        String[] allWords = btn.getTag().toString().split("-");
        HayvanlarActivity.buttonTextName   =  allWords[0];
        HayvanlarActivity.buttonColorHexName    = allWords[1];
        HayvanlarActivity.buttonIconName   =  allWords[2];
        HayvanlarActivity.buttonAnimalVoice    =  allWords[3];
        HayvanlarActivity.buttonAnimalSound    =  allWords[4];

        // A background set from a drawable resource is only read as a colour when it is a
        // ColorDrawable; in every other case color keeps its old value.
        Drawable buttonBackground= btn.getBackground();
        if (buttonBackground instanceof ColorDrawable)
            HayvanlarActivity.color = ((ColorDrawable) buttonBackground).getColor();

        // Implicit Intent by action string with no extras; the statics set above are the only data
        // the next screen can read from this tap.
        Intent intentHayvanTam = new Intent("com.pelsaRa.learning.preschool.ActivityHayvanTam");
        startActivity(intentHayvanTam);
    }

    public void goBack(){
        buttonBack = findViewById(R.id.buttonBackHayvanlar);
        buttonEffect(buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing returns to the screen below; onDestroy then runs and stops the player if
                // it is still playing.
                finish();
            }
        });
    }

    public void hayvanDinle(){
        buttonHayvanDinle = findViewById(R.id.buttonDinleHayvan);
        buttonEffect(buttonHayvanDinle);

        final HayvanlarActivity activity = this;
        buttonHayvanDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is looked up by name at run time, so renaming the raw file is not
                // caught at compile time.
                final int hayvanSoundId = getResources().getIdentifier("com.pelsaRa.learning.preschool:raw/animals_voice", null, null);
                // Each click releases the earlier player and creates a new one in the field.
                if (mp != null) mp.release();
                mp = MediaPlayer.create(activity, hayvanSoundId);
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
            // Only a player that is still playing is stopped and released; any exception, such as
            // from a player already released, is swallowed so teardown goes on.
            if(mp!=null && mp.isPlaying()) {
                mp.stop();
                mp.release();
            }
        }catch (Exception e){}
    }

    /**
     * Each shuffle click rebuilds all fifteen animal properties from string resources and
     * drawables looked up by name, so every shuffle starts from the full set whatever the current
     * arrangement is.
     */
    public void karistir(){
        buttonShuffle = findViewById(R.id.buttonShuffleHayvanlar);
        buttonEffect(buttonShuffle);
        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonProperty buttonAslan = new ButtonProperty();
                buttonAslan.setTag(getString(R.string.Hayvan_TAG_1));
                buttonAslan.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/aslan", null, null));

                ButtonProperty buttonFil = new ButtonProperty();
                buttonFil.setTag(getString(R.string.Hayvan_TAG_2));
                buttonFil.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/fil", null, null));

                ButtonProperty buttonKuzu = new ButtonProperty();
                buttonKuzu.setTag(getString(R.string.Hayvan_TAG_3));
                buttonKuzu.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kuzu", null, null));

                ButtonProperty buttonPenguen = new ButtonProperty();
                buttonPenguen.setTag(getString(R.string.Hayvan_TAG_4));
                buttonPenguen.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/penguen", null, null));

                ButtonProperty buttonKopek = new ButtonProperty();
                buttonKopek.setTag(getString(R.string.Hayvan_TAG_5));
                buttonKopek.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kopek", null, null));

                ButtonProperty buttonKus = new ButtonProperty();
                buttonKus.setTag(getString(R.string.Hayvan_TAG_6));
                buttonKus.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kus", null, null));

                ButtonProperty buttonAri = new ButtonProperty();
                buttonAri.setTag(getString(R.string.Hayvan_TAG_7));
                buttonAri.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/ari", null, null));

                ButtonProperty buttonTavsan = new ButtonProperty();
                buttonTavsan.setTag(getString(R.string.Hayvan_TAG_8));
                buttonTavsan.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/tavsan", null, null));

                ButtonProperty buttonTavuk = new ButtonProperty();
                buttonTavuk.setTag(getString(R.string.Hayvan_TAG_9));
                buttonTavuk.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/tavuk", null, null));

                ButtonProperty buttonKedi = new ButtonProperty();
                buttonKedi.setTag(getString(R.string.Hayvan_TAG_10));
                buttonKedi.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kedi", null, null));

                ButtonProperty buttonMaymun = new ButtonProperty();
                buttonMaymun.setTag(getString(R.string.Hayvan_TAG_11));
                buttonMaymun.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/maymun", null, null));

                ButtonProperty buttonInek = new ButtonProperty();
                buttonInek.setTag(getString(R.string.Hayvan_TAG_12));
                buttonInek.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/inek", null, null));

                ButtonProperty buttonAt = new ButtonProperty();
                buttonAt.setTag(getString(R.string.Hayvan_TAG_13));
                buttonAt.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/at", null, null));

                ButtonProperty buttonYunus = new ButtonProperty();
                buttonYunus.setTag(getString(R.string.Hayvan_TAG_14));
                buttonYunus.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/yunus", null, null));

                ButtonProperty buttonZurafa = new ButtonProperty();
                buttonZurafa.setTag(getString(R.string.Hayvan_TAG_15));
                buttonZurafa.setBackgroundResource(getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/zurafa", null, null));

                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonAslan);
                buttonProperties.add(buttonFil);
                buttonProperties.add(buttonKuzu);
                buttonProperties.add(buttonPenguen);
                buttonProperties.add(buttonKopek);
                buttonProperties.add(buttonKus);
                buttonProperties.add(buttonAri);
                buttonProperties.add(buttonTavsan);
                buttonProperties.add(buttonTavuk);
                buttonProperties.add(buttonKedi);
                buttonProperties.add(buttonMaymun);
                buttonProperties.add(buttonInek);
                buttonProperties.add(buttonAt);
                buttonProperties.add(buttonYunus);
                buttonProperties.add(buttonZurafa);


                // Only the properties are shuffled; the buttons keep their order and receive them one by one
                Collections.shuffle(buttonProperties);

                // Button ids in a fixed order; this list and buttonProperties must hold the same
                // number of entries, because the loop indexes both by the properties' size.
                List<Button> buttonLists = new ArrayList<>();
                buttonLists.add(findViewById(R.id.buttonAslan));
                buttonLists.add(findViewById(R.id.buttonFil));
                buttonLists.add(findViewById(R.id.buttonKuzu));
                buttonLists.add(findViewById(R.id.buttonPenguen));
                buttonLists.add(findViewById(R.id.buttonKopek));
                buttonLists.add(findViewById(R.id.buttonKus));
                buttonLists.add(findViewById(R.id.buttonAri));
                buttonLists.add(findViewById(R.id.buttonTavsan));
                buttonLists.add(findViewById(R.id.buttonTavuk));
                buttonLists.add(findViewById(R.id.buttonKedi));
                buttonLists.add(findViewById(R.id.buttonMaymun));
                buttonLists.add(findViewById(R.id.buttonInek));
                buttonLists.add(findViewById(R.id.buttonAt));
                buttonLists.add(findViewById(R.id.buttonYunus));
                buttonLists.add(findViewById(R.id.buttonZurafa));


                // Example: if the shuffle moves kedi's property to index 0, buttonAslan gets
                // kedi's tag and drawable, so tapping it fills the statics with kedi's values.
                for (int i = 0; i < buttonProperties.size(); i++) {
                    buttonLists.get(i).setTag(buttonProperties.get(i).getTag());
                    // Setting a new background drawable replaces the one that buttonEffect tints,
                    // so the next press tints the new drawable.
                    buttonLists.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());
                }
            }
        });
    }
}
