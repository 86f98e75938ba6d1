/*
 * Robolectric tests that query the suggestion provider through the ContentResolver, using
 * SuggestRun's helpers to flatten each row into "_ID | text 1 | text 2 | intent data". They cover
 * substring matches on either name, the locale-dependent column order, the unmatched-URI fallback
 * and refused writes.
 */
package com.garvinor;

import static com.garvinor.SuggestRun.SUGGEST;
import static com.garvinor.SuggestRun.suggest;
import static com.garvinor.SuggestRun.typed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionProviderTest {

    @Test
    public void suggestsStationsWhoseNameContainsTheText() {
        assertEquals(Arrays.asList(
                "0 | Xilang | 西塱 | station://1",
                "1 | Ximenkou | 西门口 | station://8",
                "2 | Tiyu Xilu | 体育西路 | station://14"), suggest(typed("xi")));
    }

    @Test
    public void matchesChineseNames() {
        // Chinese text is matched against the Chinese name.
        assertEquals(Arrays.asList("0 | Gongyuanqian | 公园前 | station://9"), suggest(typed("公园")));
    }

    @Test
    public void noTextSuggestsEveryStation() {
        // SUGGEST has no typed path segment, so the query is empty and all 16 shipped stations
        // match.
        assertEquals(16, suggest(SUGGEST).size());
    }

    /**
     * Under the zh locale, text 1 becomes the Chinese name and text 2 the English one.
     */
    @Test
    @Config(qualifiers = "zh")
    public void chineseLocaleSwapsTheTextColumns() {
        assertEquals(Arrays.asList("0 | 公园前 | Gongyuanqian | station://9"), suggest(typed("gongyuan")));
    }

    @Test
    public void unmatchedUriGivesAnEmptyCursorWithTheSameColumns() {
        // An unrecognised path still yields the same four columns but no rows.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.garvinor.gz.SearchSuggestionProvider/other"), null, null, null, null)) {
            assertArrayEquals(new String[] {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA}, cursor.getColumnNames());
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void reportsTheSuggestionTypeAndRefusesWrites() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(SUGGEST));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(SUGGEST, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(SUGGEST, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(SUGGEST, null, null));
    }

}
