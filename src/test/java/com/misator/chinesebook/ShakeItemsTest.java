/*
 * Checks ShakeItems on its own. Picks are kept by id: a repeated id and any add past five are
 * ignored. get returns a pick's title, and getShakeSearchString joins the ids with "+" in the
 * order they were added, giving "" when empty. The test gives it a themed view before any add.
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.misator.chinesebook.model.RecipeShakeData;
import com.misator.chinesebook.model.ShakeItems;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShakeItemsTest extends AppTest {

    /**
     * JUnit makes a fresh test instance for each test, so every test starts with an empty list.
     */
    private final ShakeItems picks = new ShakeItems();

    @Test
    public void keepsAtMostFiveDistinctIdsJoinedWithPlusAndRemoveFreesOne() {
        picks.setView(new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)));
        assertEquals("", picks.getShakeSearchString());
        // Trace: i1 and i2 are added, the second i1 is ignored, i3 to i5 fill the list to five,
        // and i6 is refused.
        for (String id : new String[] {"i1", "i2", "i1", "i3", "i4", "i5", "i6"}) {
            picks.add(item(id));
        }
        assertEquals(5, picks.size());
        assertEquals("i1+i2+i3+i4+i5", picks.getShakeSearchString());

        // Removing index 1 drops i2 and shifts i3 into its place. Adding i2 again puts it at the
        // end, and i6 is refused once more at five.
        picks.remove(1);
        assertEquals("title i3", picks.get(1));
        picks.add(item("i2"));
        picks.add(item("i6"));
        assertEquals("i1+i3+i4+i5+i2", picks.getShakeSearchString());

        // After clear, a single id is returned with no "+".
        picks.clear();
        picks.add(item("i1"));
        assertEquals("i1", picks.getShakeSearchString());
    }

    private static RecipeShakeData item(String id) {
        RecipeShakeData item = new RecipeShakeData();
        item.setId(id);
        item.setTitle("title " + id);
        return item;
    }
}
