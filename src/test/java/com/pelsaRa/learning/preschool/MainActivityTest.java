/*
 * Clicks each child of the launcher's button container in turn, resolves the class named by the
 * started intent, builds that screen with the same intent, and checks that its action bar uses a
 * logo. Collecting the simple names into a set and comparing it with the seven category classes
 * shows that each screen is reached and none is missing.
 */
package com.pelsaRa.learning.preschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher, as the README's start command runs it: each button opens its own category screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsOwnCategoryScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buttons sit two levels below the content frame, in the first child of the layout
        // root; changing that nesting breaks these casts.
        ViewGroup butonlar = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        butonlar = (ViewGroup) butonlar.getChildAt(0);
        Set<String> acilan = new HashSet<>();
        for (int i = 0; i < butonlar.getChildCount(); i++) {
            butonlar.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            Class<? extends AppCompatActivity> ekran =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
            ActionBar actionBar = Robolectric.buildActivity(ekran, intent).setup().get().getSupportActionBar();
            assertEquals(ActionBar.DISPLAY_USE_LOGO, actionBar.getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO);
            acilan.add(ekran.getSimpleName());
        }
        assertEquals(Set.of("AraclarActivity", "HayvanlarActivity", "MeyvelerActivity", "RenklerActivity",
                "SayilarActivity", "SebzelerActivity", "SekillerActivity"), acilan);
    }
}
