/*
 * Holds one int image value, fixed at construction.
 */
package com.elreza.photocallerscreen.Allowmodel;

public class DefaultBG {

    private int img;

    public DefaultBG(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
