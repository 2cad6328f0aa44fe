/*
 * Holds one int button value, fixed at construction.
 */
package com.elreza.photocallerscreen.Allowmodel;

public class Btn {

    private int button;

    public Btn(int button) {
        this.button = button;
    }

    public int getButton() {
        return button;
    }
}
