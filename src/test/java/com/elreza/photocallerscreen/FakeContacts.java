/*
 * Answers contacts queries from a static list of rows, so the app finds caller names through its
 * ContentResolver. install replaces the list and registers the provider under the contacts
 * authority. query builds a MatrixCursor with the requested columns, or four default ones, fills
 * known columns from each row and leaves the rest null. For a phone_lookup uri it keeps only rows
 * whose digits match, and otherwise it returns every row. Writes throw.
 */
package com.elreza.photocallerscreen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The phone's contacts for tests: phone rows of name, number and photo uri, found by list or by number. */
public class FakeContacts extends ContentProvider {

    /**
     * Static, so the rows reach whatever provider instance Robolectric creates. install clears the
     * list first, so each call replaces the previous contacts.
     */
    private static final List<String[]> rows = new ArrayList<>();

    /** Installs the provider with these contacts, each {name, number, photo uri or null}. */
    public static void install(String[]... contacts) {
        rows.clear();
        rows.addAll(Arrays.asList(contacts));
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection falls back to name, number, photo uri and photo id.
        String[] columns = projection != null ? projection : new String[]{"display_name", "data1", "photo_uri", "photo_id"};
        // Lookups compare digits only, so a lookup for 555-1234 matches a row stored as 5551234.
        // Other uris ignore selection and return all rows.
        String lookup = uri.getPathSegments().contains("phone_lookup") ? digits(uri.getLastPathSegment()) : null;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] row : rows) {
            if (lookup == null || lookup.equals(digits(row[1]))) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // photo_id is always 0L, row[2] may be null, and any unknown column comes back
                    // null.
                    values[i] = columns[i].equals("display_name") ? row[0] : columns[i].equals("data1") ? row[1]
                            : columns[i].equals("photo_uri") ? row[2] : columns[i].equals("photo_id") ? (Object) 0L : null;
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    private static String digits(String number) {
        // Strips every non-digit, so "(555) 123-4" becomes "5551234".
        return number.replaceAll("\\D", "");
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, because the data lives in the static rows.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
