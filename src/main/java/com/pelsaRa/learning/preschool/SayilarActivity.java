/*
 * Runs a screen of ten tag-carrying buttons plus back, shuffle and listen buttons, wired in
 * onCreate after the layout is set, with the ad loaded inline there. When onButtonSayiClick
 * receives a button, it splits the tag on "-" into public static fields, takes the tag's first
 * character as a further field, reads the background color, and starts another activity by action
 * string. The shuffle button deals ten tag/drawable pairs onto the buttons at random. The listen
 * button plays one raw sound through the single player in mp, which onDestroy stops.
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

public class SayilarActivity extends AppCompatActivity {

    private Button buttonBack, buttonSayiDinle, buttonShuffle;
    /**
     * Set by onButtonSayiClick from the last tapped tag; static, so they outlive this instance.
     */
    public static String buttonColorHexName, buttonTextName, buttonNumberName, buttonSayiVoice;
    MediaPlayer mp;
    /**
     * Last tapped background color, changed only for a ColorDrawable background; 0 until then.
     */
    public static int color = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayilar);
        // Needs the layout set just above, since each method finds its buttons by id.
        goBack();
        karistir();
        sayiDinle();

        // Requires a theme with an action bar, or getSupportActionBar returns null.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.sayilar2);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable actionBarBackground = getResources().getDrawable(R.drawable.numbers_logo);
        actionBar.setBackgroundDrawable(actionBarBackground);

        AdView mAdView;
        mAdView = findViewById(R.id.adViewSayilar);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }

    // All buttons animations
    public static void buttonEffect(View button) {
        // Returning false lets the click listener still fire after the tint is applied.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(0xe0006400, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    // Cancel clears the tint like up, so an interrupted press doesn't leave it on.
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


    //Sayı butonlarına tıklanınca, sayı adını, rengi (hex koda göre), sayı resmini, sayı sesini döner.
    public void onButtonSayiClick(View v) {

        // The tag needs at least three dash-separated parts: name, hex, voice. For "a-b-c",
        // buttonTextName becomes a newline followed by "a", and buttonSayiVoice becomes "c".
        Button button = (Button) v;
        String buttonTag = button.getTag().toString();
        String[] parts = buttonTag.split("-");
        buttonTextName = "\n" + parts[0];
        buttonColorHexName = parts[1];
        buttonSayiVoice = parts[2];
        // Takes the first character of the whole tag, not all of parts[0]: a tag starting "10-"
        // gives "1".
        buttonNumberName = buttonTag.substring(0, 1);
        // Shuffled backgrounds come from drawable resources; unless one is a ColorDrawable, color
        // keeps its old value.
        Drawable buttonBackground = button.getBackground();
        if (buttonBackground instanceof ColorDrawable) {
            color = ((ColorDrawable) buttonBackground).getColor();
        }

        // The statics are filled first so they are set before the target starts; the action must
        // match an intent filter, or startActivity throws.
        Intent intent = new Intent("com.pelsaRa.learning.preschool.ActivitySayiTam");
        startActivity(intent); //Başla..

    }

    public void goBack() {
        buttonBack = findViewById(R.id.buttonBackSayilar);
        buttonEffect(buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void sayiDinle() {
        // The anonymous listener's "this" is not a Context, so the activity is captured for
        // MediaPlayer.create.
        final SayilarActivity activity = this;
        buttonSayiDinle = findViewById(R.id.buttonDinleSayi);
        buttonEffect(buttonSayiDinle);
        buttonSayiDinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Sayı sesini direk olarak çek
                int sayiSoundId = getResources().getIdentifier("com.pelsaRa.learning.preschool:raw/numbers_voice", null, null);


                // Every tap releases the earlier player before creating another, so onDestroy only
                // has the newest one to stop.
                if (mp != null) mp.release();
                // create returns a prepared player, so start can be called directly.
                mp = MediaPlayer.create(activity, sayiSoundId);
                mp.start();
                // Releases the player when playback ends, while mp still points to it afterwards.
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
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player already released on completion makes isPlaying throw IllegalStateException,
        // which the empty catch absorbs; a non-playing player is not touched.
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
     * Builds ten tag/drawable pairs, shuffles them and assigns them to ten fixed buttons by index,
     * keeping each tag with its image.
     */
    public void karistir() {
        buttonShuffle = findViewById(R.id.buttonShuffleSayilar);
        buttonEffect(buttonShuffle);
        buttonShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonProperty buttonProperty1 = new ButtonProperty();
                buttonProperty1.setTag(getString(R.string.SAYI_TAG_1));
                int resourceId1 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_1", null, null);
                buttonProperty1.setBackgroundResource(resourceId1);

                ButtonProperty buttonProperty2 = new ButtonProperty();
                buttonProperty2.setTag(getString(R.string.SAYI_TAG_2));
                int resourceId2 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_2", null, null);
                buttonProperty2.setBackgroundResource(resourceId2);

                ButtonProperty buttonProperty3 = new ButtonProperty();
                buttonProperty3.setTag(getString(R.string.SAYI_TAG_3));
                int resourceId3 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_3", null, null);
                buttonProperty3.setBackgroundResource(resourceId3);

                ButtonProperty buttonProperty4 = new ButtonProperty();
                buttonProperty4.setTag(getString(R.string.SAYI_TAG_4));
                int resourceId4 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_4", null, null);
                buttonProperty4.setBackgroundResource(resourceId4);

                ButtonProperty buttonProperty5 = new ButtonProperty();
                buttonProperty5.setTag(getString(R.string.SAYI_TAG_5));
                int resourceId5 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_5", null, null);
                buttonProperty5.setBackgroundResource(resourceId5);

                ButtonProperty buttonProperty6 = new ButtonProperty();
                buttonProperty6.setTag(getString(R.string.SAYI_TAG_6));
                int resourceId6 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_6", null, null);
                buttonProperty6.setBackgroundResource(resourceId6);

                ButtonProperty buttonProperty7 = new ButtonProperty();
                buttonProperty7.setTag(getString(R.string.SAYI_TAG_7));
                int resourceId7 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_7", null, null);
                buttonProperty7.setBackgroundResource(resourceId7);

                ButtonProperty buttonProperty8 = new ButtonProperty();
                buttonProperty8.setTag(getString(R.string.SAYI_TAG_8));
                int resourceId8 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_8", null, null);
                buttonProperty8.setBackgroundResource(resourceId8);

                ButtonProperty buttonProperty9 = new ButtonProperty();
                buttonProperty9.setTag(getString(R.string.SAYI_TAG_9));
                int resourceId9 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_9", null, null);
                buttonProperty9.setBackgroundResource(resourceId9);

                ButtonProperty buttonProperty10 = new ButtonProperty();
                buttonProperty10.setTag(getString(R.string.SAYI_TAG_10));
                // The tenth pair uses the sayilar_0 drawable; after the shuffle its list position
                // no longer matters.
                int resourceId10 = getResources().getIdentifier("com.pelsaRa.learning.preschool:drawable/sayilar_0", null, null);
                buttonProperty10.setBackgroundResource(resourceId10);

                List<ButtonProperty> buttonProperties = new ArrayList<>();
                buttonProperties.add(buttonProperty1);
                buttonProperties.add(buttonProperty2);
                buttonProperties.add(buttonProperty3);
                buttonProperties.add(buttonProperty4);
                buttonProperties.add(buttonProperty5);
                buttonProperties.add(buttonProperty6);
                buttonProperties.add(buttonProperty7);
                buttonProperties.add(buttonProperty8);
                buttonProperties.add(buttonProperty9);
                buttonProperties.add(buttonProperty10);

                // Gives a new random order on each tap; some pairs may stay on the same button.
                Collections.shuffle(buttonProperties);

                // The loop is driven by buttonProperties, so this list must hold at least ten
                // buttons or get(i) throws.
                List<Button> buttons = new ArrayList<>();
                buttons.add(findViewById(R.id.buttonSayilar1));
                buttons.add(findViewById(R.id.buttonSayilar2));
                buttons.add(findViewById(R.id.buttonSayilar3));
                buttons.add(findViewById(R.id.buttonSayilar4));
                buttons.add(findViewById(R.id.buttonSayilar5));
                buttons.add(findViewById(R.id.buttonSayilar6));
                buttons.add(findViewById(R.id.buttonSayilar7));
                buttons.add(findViewById(R.id.buttonSayilar8));
                buttons.add(findViewById(R.id.buttonSayilar9));
                buttons.add(findViewById(R.id.buttonSayilar0));

                // If the shuffle puts property 3 first, buttonSayilar1 gets SAYI_TAG_3 and the
                // sayilar_3 drawable, which onButtonSayiClick then reads.
                for (int i = 0; i < buttonProperties.size(); i++) {
                    buttons.get(i).setTag(buttonProperties.get(i).getTag());
                    buttons.get(i).setBackgroundResource(buttonProperties.get(i).getBackgroundResource());
                }
            }
        });

    }

}
