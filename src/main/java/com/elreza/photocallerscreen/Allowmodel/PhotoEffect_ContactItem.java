/*
 * Mutable holder for a contact's name, number, image URI and photo id, filled through setters;
 * getters are offered for name and number.
 */
package com.elreza.photocallerscreen.Allowmodel;

public class PhotoEffect_ContactItem {

    private String name;
    private String number;
    private String imageUri;
    private long photoID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setPhotoID(long photoID) {
        this.photoID = photoID;
    }
}
