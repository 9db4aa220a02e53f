/*
 * Covers voice search. The home page's fab starts VoiceSearchActivity, which at once asks the
 * speech recogniser for input. On success, the first result goes to RecipeListActivity as both
 * list key and title, the term is logged, and the screen finishes. A cancel opens nothing and also
 * finishes the screen. When no activity can handle the recogniser's intent, a not-supported toast
 * appears and the screen finishes.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class VoiceSearchActivityTest extends AppTest {

    /** Taps the home page's FAB (on the Home page) and starts the voice screen it asks for. */
    private VoiceSearchActivity voiceFromHome() {
        // Set before the home page is built, so the build already sees it.
        RecipeApplication.isPopupLanguageSelector = false;
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // On the Home page the fab starts the voice screen; started returns that intent, so the
        // screen below is built from it.
        home.findViewById(R.id.fab).performClick();
        return Robolectric.buildActivity(VoiceSearchActivity.class, started(home, VoiceSearchActivity.class)).setup().get();
    }

    @Test
    public void fabAsksTheRecogniserAndItsFirstAnswerOpensTheListInVoiceMode() throws Exception {
        VoiceSearchActivity voice = voiceFromHome();
        ShadowActivity.IntentForResult asked = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The request must use the activity's own REQ_CODE_SPEECH_INPUT.
        assertEquals(voice.REQ_CODE_SPEECH_INPUT, asked.requestCode);

        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("ginger", "gin ja")));
        // Of the two answers, only the first, "ginger", is passed on.
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        Intent list = started(voice, RecipeListActivity.class);
        assertEquals("ginger", list.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST));
        assertEquals("ginger", list.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE));
        assertTrue(voice.isFinishing());

        RecipeListActivity recipes = Robolectric.buildActivity(RecipeListActivity.class, list).setup().get();
        RecyclerView rows = recipes.findViewById(R.id.rv_recipe_list);
        // At least three rows means the list has loaded from the server, whose "/list" query got
        // "ginger" as its key.
        waitFor(() -> rows.getAdapter().getItemCount() >= 3);
        assertEquals("ginger", server.lastQuery("/list").get("key"));
        assertEquals("ginger", recipes.getSupportActionBar().getTitle());
        assertTrue(ShadowLog.getLogsForTag("RecipeApplication").stream()
                .anyMatch(l -> l.msg.equals("event: Action Search / Voice Search / ginger")));
    }

    @Test
    public void aCancelledOrMissingRecogniserOpensNoListAndClosesTheScreen() throws Exception {
        VoiceSearchActivity voice = voiceFromHome();
        ShadowActivity.IntentForResult asked = shadowOf(voice).getNextStartedActivityForResult();
        // Cleared so that the null check sees only what the cancel starts.
        shadowOf(voice).clearNextStartedActivities();
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(voice).getNextStartedActivity());
        assertTrue(voice.isFinishing());

        // Starting an activity that nothing resolves now fails, as it would on a device with no
        // recogniser, so the screen has to take its not-supported branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        voice = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        assertEquals(voice.getString(R.string.voice_not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(voice.isFinishing());
    }
}
