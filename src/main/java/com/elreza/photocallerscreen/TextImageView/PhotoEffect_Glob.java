package com.elreza.photocallerscreen.TextImageView;

public class PhotoEffect_Glob {

    // contacts picked since the count last came round to 3
    public static int contactcount = 0;
}
