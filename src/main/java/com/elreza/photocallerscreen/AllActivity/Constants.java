/*
 * Three distinct request codes, 45 to 47, for multiple, record-audio and read-contacts permission
 * requests.
 */
package com.elreza.photocallerscreen.AllActivity;

public class Constants {

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS=45;
    public static final int REQUEST_ID_RECORD_AUDIO_PERMISSION =46;
    public static final int REQUEST_ID_READ_CONTACTS_PERMISSION =47;


}
