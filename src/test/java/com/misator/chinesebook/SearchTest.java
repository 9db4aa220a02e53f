/*
 * Drives the home page's search box under Robolectric. Typed letters fetch suggestions through the
 * server's "/suggestion" query, and picking one or submitting a term opens RecipeListActivity with
 * that term. The mic button fills the field with the recogniser's first result, and back closes
 * the box and empties it. Each test calls openSearch first, because it sets the home and box
 * fields that the tests read. The box's field and suggestion list are then found by child, which
 * walks the view tree.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.quinny898.library.persistentsearch.SearchBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchTest extends AppTest {

    private HomePageActivity home;
    private SearchBox box;

    /** Opens the home page and taps the toolbar's search item. */
    private void openSearch() {
        // Set before the activity is built, so the build already sees it.
        RecipeApplication.isPopupLanguageSelector = false;
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the toolbar item is ready before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.action_search).performClick();
        box = home.findViewById(R.id.searchbox);
    }

    /**
     * Depth-first and in child order: it returns the view itself if it has the class, else the
     * first match among its descendants, else null.
     */
    private static <T extends View> T child(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = child(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void typedLettersSuggestNamesAndAPickedOneOpensItsList() throws Exception {
        openSearch();
        assertEquals(View.VISIBLE, box.getVisibility());
        EditText field = child(box, EditText.class);
        ListView list = child(box, ListView.class);

        field.setText("chi");
        // waitFor polls until the adapter holds both suggestions, so the assertions run only after
        // the server has answered.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("chi", server.lastQuery("/suggestion").get("key"));
        assertEquals("Sweet and Sour Chicken", list.getAdapter().getItem(1).toString());

        // Position 1 is the second suggestion, "Sweet and Sour Chicken"; its name becomes both the
        // list key and the title.
        list.performItemClick(null, 1, 1);
        Intent intent = started(home, RecipeListActivity.class);
        assertEquals("Sweet and Sour Chicken", intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST));
        assertEquals("Sweet and Sour Chicken", intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_TITLE));
        // Picking a suggestion also hides the box and empties its field.
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void typedTermIsSearchedAndTrackedTheMicFillsTheFirstAnswerAndClosingClears() throws Exception {
        openSearch();
        EditText field = child(box, EditText.class);
        ListView list = child(box, ListView.class);

        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("ginger", "gin ja")));
        ViewGroup bar = (ViewGroup) field.getParent();
        // The mic is taken to be the last child of the bar that holds the field.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1234, asked.requestCode);
        // receiveResult delivers the answer for the intent that was started; of the two results,
        // only "ginger" reaches the field.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        assertEquals("ginger", field.getText().toString());

        // Submitting through the keyboard's search action searches the field's text, and the term
        // is also logged as an event under the tag checked below.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = started(home, RecipeListActivity.class);
        assertEquals("ginger", intent.getStringExtra(RecipeStatic.RECIPE_LIST_ITEM_LIST));
        assertTrue(ShadowLog.getLogsForTag("RecipeApplication").stream()
                .anyMatch(l -> l.msg.equals("event: Action Search / Search / ginger")));

        // Reopens the box. After back, an adapter count of 0 shows that the suggestions were
        // cleared along with the text.
        home.findViewById(R.id.action_search).performClick();
        field.setText("chi");
        waitFor(() -> list.getAdapter().getCount() == 2);
        home.onBackPressed();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("", field.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
