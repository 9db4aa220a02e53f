/*
 * Checks that timeToString turns ISO 8601 durations into words. A count of 1 is singular and other
 * counts are plural, parts that are absent are left out, and the parts run days, hours, minutes.
 * Text that is not such a duration comes back unchanged, including "" and "-".
 */
package com.misator.chinesebook;

import static org.junit.Assert.assertEquals;

import com.misator.chinesebook.utility.Utils;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void timeToStringSpellsOutDurationsAndKeepsOtherText() {
        assertEquals("1 hr 30 mins", Utils.timeToString("PT1H30M"));
        assertEquals("1 min", Utils.timeToString("PT1M"));
        assertEquals("2 hrs", Utils.timeToString("PT2H"));
        assertEquals("1 day 2 hrs 5 mins", Utils.timeToString("P1DT2H5M"));
        assertEquals("3 days", Utils.timeToString("P3D"));
        assertEquals("", Utils.timeToString(""));
        assertEquals("-", Utils.timeToString("-"));
        assertEquals("about an hour", Utils.timeToString("about an hour"));
    }
}
