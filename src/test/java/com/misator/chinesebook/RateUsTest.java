/*
 * Covers the feedback mail and the rate-us dialog. Feedback reached from the drawer and from the
 * dialog's feedback button must both start an ACTION_SENDTO mail. That mail's text holds the
 * subject and the device's brand, model and SDK level. The second test builds the home screen
 * fifteen times and expects a new dialog only on starts 5 and 10. Later closes the dialog, Rate Us
 * opens the app's store page, and no dialog follows through start 15.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RateUsTest extends AppTest {

    @Test
    public void feedbackFromTheDrawerAndFromTheRateUsDialogWritesAMail() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        started(home, TutorialActivity.class);
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertMail(shadowOf(home).getNextStartedActivity());

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_rateus, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnFeedback).performClick();
        assertFalse(dialog.isShowing());
        assertMail(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void dialogComesUpOnEveryFifthStartLaterClosesItRateOpensTheStoreAndEndsIt() throws Exception {
        HomePageActivity home = null;
        // A dialog counts as new when getLatestDialog changes across setup. Starts 5 and 10 must
        // show one and every other start none, so after Rate Us on start 10, starts 11 to 15 stay
        // quiet.
        for (int start = 1; start <= 15; start++) {
            Dialog before = ShadowDialog.getLatestDialog();
            home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("start " + start, start == 5 || start == 10, dialog != before);
            if (start == 5) {
                dialog.findViewById(R.id.btnLater).performClick();
                assertFalse(dialog.isShowing());
            }
            if (start == 10) {
                // Intents started on earlier starts are cleared so the next intent read is the
                // store page.
                shadowOf(home).clearNextStartedActivities();
                dialog.findViewById(R.id.btnRateUs).performClick();
                assertFalse(dialog.isShowing());
                Intent store = shadowOf(home).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("market://details?id=com.misator.chinesebook", store.getDataString());
            }
        }
        // Once the store intent has been taken, none of the later starts may have launched
        // anything.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static void assertMail(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The scheme-specific part of the mailto data holds the recipient, subject and body as one
        // string.
        String text = mail.getData().getSchemeSpecificPart();
        assertTrue(text, text.startsWith("support@sampleapp.example?subject=Submitted details feedback for Chinese Recipe Book Android App&body="));
        // The body must contain the device lines built from android.os.Build, each ending in a
        // newline.
        assertTrue(text, text.contains("\nDevice Name:" + Build.BRAND + "-" + Build.MODEL + "\nDevice OS Version:" + Build.VERSION.SDK_INT + "\n"));
    }
}
