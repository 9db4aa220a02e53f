/*
 * Follows the chosen language along two paths: the first-run tutorial, whose later page lists the
 * languages, and the language page opened from the drawer. The tutorial choice must reach the ln
 * parameter of /home and keep the tutorial from coming back, even after RecipeApplication.onCreate
 * runs again. The drawer page must check the kept language and ignore the last row. It must store
 * a new choice on OK and leave the kept one on Cancel. The helpers wait for the three rows and
 * read which radio buttons are checked.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.misator.chinesebook.fragment.LanguageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageTest extends AppTest {

    @Test
    public void tutorialKeepsTheChosenLanguageAndDoesNotComeBack() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The tutorial is built from the very intent the home screen started, so it receives
        // whatever that intent carries.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started(home, TutorialActivity.class)).setup().get();
        assertTrue(texts(tutorial.getWindow().getDecorView()).containsAll(Arrays.asList(
                tutorial.getString(R.string.appIntro_description_1st), tutorial.getString(R.string.appIntro_title_2nd))));
        // Two taps on next move past the intro pages to the one holding the language list.
        tutorial.findViewById(R.id.next).performClick();
        tutorial.findViewById(R.id.next).performClick();
        RecyclerView list = languages(tutorial);
        assertEquals(Arrays.asList("English", "中文", "More languages soon"), texts(list));
        // Index 1 is 中文, whose code zh is what the /home query below must carry.
        list.getChildAt(1).performClick();
        tutorial.findViewById(R.id.done).performClick();

        assertTrue(tutorial.isFinishing());
        Robolectric.buildActivity(HomePageActivity.class, started(tutorial, HomePageActivity.class)).setup();
        // The query is polled until it carries zh, because an earlier /home query may still carry
        // en.
        waitFor(() -> server.lastQuery("/home") != null && "zh".equals(server.lastQuery("/home").get("ln")));
        RecipeApplication.getInstance().onCreate(); // a new process
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // No next started activity means the rebuilt home screen skipped the tutorial, so the
        // finished tutorial is remembered across the application reset.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void languagePageFromTheDrawerChecksTheKeptOneOkKeepsANewOneCancelDoesNot() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        started(home, TutorialActivity.class);
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_language, 0);
        LanguageActivity page = Robolectric.buildActivity(LanguageActivity.class, started(home, LanguageActivity.class)).setup().get();
        RecyclerView list = languages(page);
        // The page's list container must have a plain white ColorDrawable background.
        assertEquals(page.getResources().getColor(R.color.white),
                ((ColorDrawable) page.findViewById(R.id.ll_laguage_fragment_main).getBackground()).getColor());
        assertEquals(Arrays.asList("English"), checked(list));
        list.getChildAt(2).performClick(); // "More languages soon" is no choice
        assertEquals(Arrays.asList("English"), checked(list));
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("中文"), checked(list));
        // OK must store zh in RecipeApplication, start the home screen and finish the page.
        page.findViewById(R.id.btn_language_ok).performClick();
        assertEquals("zh", RecipeApplication.getLanguageID());
        started(page, HomePageActivity.class);
        assertTrue(page.isFinishing());

        // A second page built without an intent must start with the kept zh checked.
        page = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        list = languages(page);
        assertEquals(Arrays.asList("中文"), checked(list));
        // English is picked but then cancelled, so the page must finish without starting anything
        // and zh must stay.
        list.getChildAt(0).performClick();
        page.findViewById(R.id.btn_language_cancel).performClick();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("zh", RecipeApplication.getLanguageID());
    }

    private static RecyclerView languages(FragmentActivity activity) throws Exception {
        RecyclerView list = fragment(activity, LanguageFragment.class).getView().findViewById(R.id.rv_language_list);
        // Three rows, the two languages and the placeholder, are awaited so that getChildAt(2) and
        // every index below it exist.
        waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    private static List<String> checked(RecyclerView list) {
        // The main looper is idled first so any work posted by the last click has rebound the rows
        // before their checked state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is cast to RadioButton, so a row of another type fails the test with a
            // ClassCastException.
            RadioButton button = (RadioButton) list.getChildAt(i);
            if (button.isChecked()) titles.add(button.getText().toString());
        }
        return titles;
    }
}
