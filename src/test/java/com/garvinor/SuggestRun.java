package com.garvinor;

import android.net.Uri;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: mvn -q test -Dtest=SuggestRun -Dq=TEXT asks the ContentResolver for the suggestions
 * of TEXT, as the search box does, and prints each row's four columns. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestRun {

    static final Uri SUGGEST = Uri.parse("content://com.garvinor.gz.SearchSuggestionProvider/search_suggest_query");

    static Uri typed(String text) {
        return SUGGEST.buildUpon().appendPath(text).build();
    }

    static List<String> suggest(Uri uri) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " | " + cursor.getString(1) + " | " + cursor.getString(2) + " | " + cursor.getString(3));
            }
        }
        return rows;
    }

    @Test
    public void run() {
        for (String row : suggest(typed(System.getProperty("q", "")))) {
            System.out.println(row);
        }
    }

}
