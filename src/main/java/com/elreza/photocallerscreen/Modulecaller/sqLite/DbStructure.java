package com.elreza.photocallerscreen.Modulecaller.sqLite;

import android.provider.BaseColumns;

/**
 * DbStructure is the base class for DB structure like tables, columns etc
 */

public class DbStructure {

    /*  Table structure for songs  */
    public static abstract class SongInfo implements BaseColumns {

        /**
         * Column for a song's name. The row id column comes from BaseColumns.
         */
        public static final String COLUMN_SONG_NAME = "name";
    }
}
