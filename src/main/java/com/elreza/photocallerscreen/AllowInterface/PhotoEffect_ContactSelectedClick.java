/*
 * Callback through which a contact row reports the chosen contact's name and number.
 */
package com.elreza.photocallerscreen.AllowInterface;

public interface PhotoEffect_ContactSelectedClick {
    void oncontactselected(String name, String number);
}
