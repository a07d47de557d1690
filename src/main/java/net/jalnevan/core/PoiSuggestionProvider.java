/*
 * A content provider that answers search suggestion queries from the poi database; insert, update
 * and delete change nothing and report null or zero.
 */
package net.jalnevan.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import net.jalnevan.core.helper.PoiDatabaseHelper;

/**
 * Search suggestions for the typed text, which xml/searchable passes as the selection argument.
 * The provider is read-only.
 */
public class PoiSuggestionProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; no setup is kept, since each query
        // creates its own database helper.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the first selection argument is used; the uri, projection, selection and sort order
        // are ignored, and the cursor comes from a new PoiDatabaseHelper built on the provider's
        // context.
        return new PoiDatabaseHelper(getContext()).searchSuggestions(selectionArgs[0]);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
