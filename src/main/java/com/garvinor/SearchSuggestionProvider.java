/*
 * Answers search-suggestion queries by looking up stations through the application's shared
 * StationManager and returning them as a MatrixCursor in the column layout that platform search
 * expects. onCreate builds the URI matcher that query depends on. query then pulls the typed text
 * out of the URI, and getSuggestions turns each matching station into one row. Update, delete and
 * both insert methods throw UnsupportedOperationException.
 */
package com.garvinor;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.garvinor.models.Station;
import com.garvinor.utils.I18N;

import java.util.List;

public class SearchSuggestionProvider extends ContentProvider {

    private static final int SEARCH_SUGGEST = 0;
    /**
     * Every returned cursor uses this layout: a row id, the station name in the current language,
     * the name in the complementary language, and the station URI, which the platform passes as
     * the data of the suggestion's intent.
     */
    private static final String[] CURSOR_COLUMNS = {
        BaseColumns._ID,
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA
    };

    /**
     * URIs whose authority differs from this value get NO_MATCH from the matcher and produce an
     * empty cursor.
     */
    private final String AUTHORITY = BuildConfig.APPLICATION_ID + ".SearchSuggestionProvider";

    private UriMatcher uriMatcher;

    public SearchSuggestionProvider() {
    }

    @Override
    public boolean onCreate() {
        uriMatcher = buildUriMatcher();
        return true;
    }

    private UriMatcher buildUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        // to get suggestions...
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        // The bare path matches a request with no text, and the wildcard form matches one extra
        // segment holding the typed text; both map to the same code.
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
        return matcher;
    }

    private Object[] columnValuesOfStation(long id, Station station) {
        return new Object[] {
            id,
            station.getName(I18N.getLanguage()),
            station.getName(I18N.getLanguageComplement()),
            station.getUri()
        };
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        int code = uriMatcher.match(uri);

        // handle invalid URIs
        if (code != SEARCH_SUGGEST) {
            // For an unmatched URI, this returns an empty cursor with the usual columns instead of
            // null.
            return new MatrixCursor(SearchSuggestionProvider.CURSOR_COLUMNS);
        }

        String query = null;
        // Only a second path segment carries text: for .../search_suggest_query/ab the segments
        // are [search_suggest_query, ab] and query becomes "ab", while with a single segment it
        // stays null.
        if (uri.getPathSegments().size() > 1) {
            query = uri.getLastPathSegment().toLowerCase();
        }
        return getSuggestions(query, projection);
    }

    private Cursor getSuggestions(String query, String[] projection) {
        // A null query becomes the empty string before the station lookup.
        query = query == null ? "" : query.toLowerCase();
        Log.d("search", query);
        StationManager stationManager = MetroApplication.getInstance().getStationManager();
        List<Station> stations = stationManager.getStationBySearch(query);
        MatrixCursor cursor = new MatrixCursor(SearchSuggestionProvider.CURSOR_COLUMNS);
        // Row ids are positions within this cursor, starting at 0 for the first station, so the
        // same station can get different ids in different queries.
        long id = 0;
        for (Station station : stations) {
            cursor.addRow(columnValuesOfStation(id++, station));
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * This no-argument method is not a ContentProvider override, and it throws like the write
     * methods above.
     */
    public int insert() {
        throw new UnsupportedOperationException();
    }

}
