/*
 * Checks back handling on three kinds of screens. On the home page, back opens a leave dialog: the
 * negative button keeps the activity and the positive one finishes it. On the about and recipe
 * details pages, back finishes at once with no dialog. A home intent whose extra is EXIT finishes
 * the page during setup.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Back presses go through RecipeStatic.onExit; an "EXIT" intent closes the home page. */
public class BackTest extends AppTest {

    @Test
    public void backOnTheHomePageAsksWhetherToLeaveTheApp() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to leave the app?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets any work posted by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        // A second back press opens a new dialog, which is read again through getLatestDialog.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnOtherScreensGoesBackWithoutAsking() {
        AboutPageActivity about = Robolectric.buildActivity(AboutPageActivity.class).setup().get();
        about.onBackPressed();
        assertTrue(about.isFinishing());
        RecipeDetailsActivity details = Robolectric.buildActivity(RecipeDetailsActivity.class,
                new Intent().putExtra("item_url", "recipes/mapo-tofu")).setup().get();
        details.onBackPressed();
        assertTrue(details.isFinishing());
        // No dialog has been shown at all in this test, so neither page asked before leaving.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitIntentClosesTheHomePage() {
        Intent exit = new Intent().putExtra(RecipeStatic.HOME_EXTRA_TYPE, "EXIT");
        // The check runs right after setup, so the EXIT extra must finish the page during its
        // first start.
        assertTrue(Robolectric.buildActivity(HomePageActivity.class, exit).setup().get().isFinishing());
    }
}
