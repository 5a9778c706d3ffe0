/*
 * Runs a screen of twelve tag-carrying buttons plus back, shuffle and listen buttons, all wired in
 * onCreate after setContentView because each wiring method finds its views by id. When
 * onButtonClick receives one of the twelve, it splits the button's tag on "-" into the public
 * static fields and the color int, then starts another activity by action string, so those statics
 * carry the choice onward. The shuffle button deals twelve tag/drawable pairs onto the buttons in
 * random order. The listen button plays one raw sound through the single MediaPlayer kept in mp,
 * which onDestroy stops.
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

public class RenklerActivity extends AppCompatActivity {


    private Button buttonBack, buttonRenkDinle, buttonShuffle;
    /**
     * Newest player created by the listen button; null until the first tap, and possibly already
     * released by its completion listener.
     */
    MediaPlayer mp;
    /**
     * Filled by onButtonClick from the tapped button's tag; static, so the values outlive this
     * instance and hold only the last tap.
     */
    public static String buttonColorHexName, buttonTextName, buttonColorIconName, buttonColorVoice;
    /**
     * Background color of the last tapped button, updated only when that background is a
     * ColorDrawable; otherwise it keeps its earlier value, 0 before any such tap.
     */
    public static int color = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renkler);
        // These calls must follow setContentView, since each looks up its buttons by id and would
        // get null before the layout exists.
        goBack();
        karistir();
        renkDinle();
        reklamEkle();

        // getSupportActionBar returns null when the theme has no action bar, so this block needs
        // an action-bar theme; it shows the logo in place of the title over a drawable background.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.renkler);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable actionBarBackground = getResources().getDrawable(R.drawable.colors_logo);
        actionBar.setBackgroundDrawable(actionBarBackground);
    }

    /**
     * Loads one option-less ad request into the AdView from the layout, so it also depends on
     * setContentView having run.
     */
    public void reklamEkle() {
        AdView mAdView;
        mAdView = findViewById(R.id.adViewRenkler);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    // All buttons animations
    public static void buttonEffect(View button) {
        // The touch listener returns false, so the event still reaches the view's own click
        // handling and the tint never swallows a tap.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down, up and cancel change anything; a move leaves the tint on.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // SRC_ATOP tints only the drawn pixels of the background. The filter stays
                        // until ACTION_UP or ACTION_CANCEL clears it.
                        v.getBackground().setColorFilter(0xe0006400, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    // Cancel shares the up branch so a gesture taken over by a parent or slid off
                    // the button doesn't leave it tinted.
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

    //Renk butonlarına tıklanınca,o renk adını getirir, renk kodunu getirir, icon rengini getirir ve color değişkenine atar
    public void onButtonClick(View v) {

        // The tag needs at least four dash-separated parts in the order name, hex, icon, voice;
        // fewer throws ArrayIndexOutOfBoundsException and extras are ignored. For "a-b-c-d",
        // buttonTextName is "a" and buttonColorVoice is "d". buttonEffect here attaches the tint
        // only from this tap on, so a button's first press is not tinted.
        Button button = (Button) v;
        buttonEffect(button);
        String[] parts = button.getTag().toString().split("-");
        buttonTextName = parts[0];
        buttonColorHexName = parts[1];
        buttonColorIconName = parts[2];
        buttonColorVoice = parts[3];
        // After a shuffle, backgrounds come from drawable resources; if one doesn't inflate to a
        // ColorDrawable, color stays as an earlier tap left it.
        Drawable buttonBackground = button.getBackground();
        if (buttonBackground instanceof ColorDrawable) {
            color = ((ColorDrawable) buttonBackground).getColor();
        }

        // The statics are set before this line so they are in place when the target starts; the
        // action string must match an intent filter, or startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent("com.pelsaRa.learning.preschool.ActivityRenkTam");
        startActivity(intent);

    }

    public void goBack() {
        buttonBack = findViewById(R.id.buttonBackRenkler);
        buttonEffect(buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes the screen, after which onDestroy stops any sound still playing.
                finish();
            }
        });
    }

    public void renkDinle() {
        // Captured because inside the anonymous listener "this" is the listener, while
        // MediaPlayer.create needs a Context.
        final RenklerActivity activity = this;
        buttonRenkDinle = findViewById(R.id.buttonDinleRenk);
        buttonEffect(buttonRenkDinle);
        buttonRenkDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Renkler sesini
                int renkSoundId = getResources().getIdentifier("com.pelsaRa.learning.preschool:raw/colors_voice", null, null);

                // Each tap releases the earlier player before creating a new one, so the one in mp
                // is the only one that onDestroy has to stop.
                if (mp != null) mp.release();
                // create prepares the player synchronously, which is why start can follow at once.
                mp = MediaPlayer.create(activity, renkSoundId);
                mp.start();
                // Attaching the listener right after start is enough, since completion is reported
                // only when playback ends; mp keeps pointing at the player after it is released
                // here.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // At completion the player has stopped playing, so this branch normally
                        // runs and releases it.
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.release();
                            mediaPlayer.setOnCompletionListener(null);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the completion listener already released the player, mp still refers to it and
        // isPlaying throws IllegalStateException; the empty catch absorbs that. A player that is
        // not playing is left as is.
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds twelve pairs of tag string and drawable id, shuffles them, and writes them onto
     * twelve fixed buttons by index; tag and background move together, so a button's tag always
     * matches its new image.
     */
    public void karistir() {
        buttonShuffle = findViewById(R.id.buttonShuffleRenkler);
        buttonEffect(buttonShuffle);
        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonProperty buttonProperty1 = new ButtonProperty();
                buttonProperty1.setTag(getString(R.string.Renk_TAG_1));
                // getIdentifier resolves the drawable by name at run time and returns 0 when no
                // resource matches.
                int resourceId1 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kirmizi", null, null);
                buttonProperty1.setBackgroundResource(resourceId1);

                ButtonProperty buttonProperty2 = new ButtonProperty();
                buttonProperty2.setTag(getString(R.string.Renk_TAG_2));
                int resourceId2 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/mavi", null, null);
                buttonProperty2.setBackgroundResource(resourceId2);

                ButtonProperty buttonProperty3 = new ButtonProperty();
                buttonProperty3.setTag(getString(R.string.Renk_TAG_3));
                int resourceId3 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/yesil", null, null);
                buttonProperty3.setBackgroundResource(resourceId3);

                ButtonProperty buttonProperty4 = new ButtonProperty();
                buttonProperty4.setTag(getString(R.string.Renk_TAG_4));
                int resourceId4 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sari", null, null);
                buttonProperty4.setBackgroundResource(resourceId4);

                ButtonProperty buttonProperty5 = new ButtonProperty();
                buttonProperty5.setTag(getString(R.string.Renk_TAG_5));
                int resourceId5 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/pembe", null, null);
                buttonProperty5.setBackgroundResource(resourceId5);

                ButtonProperty buttonProperty6 = new ButtonProperty();
                buttonProperty6.setTag(getString(R.string.Renk_TAG_6));
                int resourceId6 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/turuncu", null, null);
                buttonProperty6.setBackgroundResource(resourceId6);

                ButtonProperty buttonProperty7 = new ButtonProperty();
                buttonProperty7.setTag(getString(R.string.Renk_TAG_7));
                int resourceId7 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/mor", null, null);
                buttonProperty7.setBackgroundResource(resourceId7);

                ButtonProperty buttonProperty8 = new ButtonProperty();
                buttonProperty8.setTag(getString(R.string.Renk_TAG_8));
                int resourceId8 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/gri", null, null);
                buttonProperty8.setBackgroundResource(resourceId8);

                ButtonProperty buttonProperty9 = new ButtonProperty();
                buttonProperty9.setTag(getString(R.string.Renk_TAG_9));
                int resourceId9 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/lacivert", null, null);
                buttonProperty9.setBackgroundResource(resourceId9);

                ButtonProperty buttonProperty10 = new ButtonProperty();
                buttonProperty10.setTag(getString(R.string.Renk_TAG_10));
                int resourceId10 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/kahverengi", null, null);
                buttonProperty10.setBackgroundResource(resourceId10);

                ButtonProperty buttonProperty11 = new ButtonProperty();
                buttonProperty11.setTag(getString(R.string.Renk_TAG_11));
                int resourceId11 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/beyaz", null, null);
                buttonProperty11.setBackgroundResource(resourceId11);

                ButtonProperty buttonProperty12 = new ButtonProperty();
                buttonProperty12.setTag(getString(R.string.Renk_TAG_12));
                int resourceId12 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/siyah", null, null);
                buttonProperty12.setBackgroundResource(resourceId12);

                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonProperty1);
                buttonProperties.add(buttonProperty2);
                buttonProperties.add(buttonProperty3);
                buttonProperties.add(buttonProperty4);
                buttonProperties.add(buttonProperty5);
                // Adding property 7 before 6 changes nothing, since the list is shuffled next.
                buttonProperties.add(buttonProperty7);
                buttonProperties.add(buttonProperty6);
                buttonProperties.add(buttonProperty8);
                buttonProperties.add(buttonProperty9);
                buttonProperties.add(buttonProperty10);
                buttonProperties.add(buttonProperty11);
                buttonProperties.add(buttonProperty12);

                // Each tap gives a fresh random order; a pair may land back on the button it was
                // on.
                Collections.shuffle(buttonProperties);

                // The loop runs over buttonProperties, so this list needs at least as many
                // entries: a shorter one throws IndexOutOfBoundsException, and extra buttons would
                // be left unchanged.
                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonRed));
                buttons.add(findViewById(R.id.buttonGreen));
                buttons.add(findViewById(R.id.buttonBlue));
                buttons.add(findViewById(R.id.buttonYellow));
                buttons.add(findViewById(R.id.buttonPink));
                buttons.add(findViewById(R.id.buttonPurple));
                buttons.add(findViewById(R.id.buttonOrange));
                buttons.add(findViewById(R.id.buttonGrey));
                buttons.add(findViewById(R.id.buttonDarkBlue));
                buttons.add(findViewById(R.id.buttonBrown));
                buttons.add(findViewById(R.id.buttonWhite));
                buttons.add(findViewById(R.id.buttonBlack));

                // If the shuffle puts property 5 first, the buttonRed view gets Renk_TAG_5 and the
                // pembe drawable, and onButtonClick on it then reads Renk_TAG_5.
                for (int i = 0; i < buttonProperties.size(); i++) {
                    buttons.get(i).setTag(buttonProperties.get(i).getTag());
                    buttons.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());
                }
            }
        });

    }
}
