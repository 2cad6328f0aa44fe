/*
 * Holds one contact's display name, one phone number and the contact id as plain strings, filled
 * by the constructor or by the setters; the empty constructor leaves all three null.
 */
package com.elreza.photocallerscreen.Modulecaller.Contact;

public class ContactsModel {

    public String mName;
    public String number1;

    /**
     * Kept as the string it was given; nothing here parses or checks it.
     */
    public String mContactId;


    public ContactsModel(String mName, String number1, String mContactId) {

        this.mName = mName;
        this.number1 = number1;
        this.mContactId = mContactId;
    }

    public ContactsModel(){}

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }




    public String getmContactId() {
        return mContactId;
    }

    public void setmContactId(String mContactId) {
        this.mContactId = mContactId;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }
}
