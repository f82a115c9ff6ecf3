/*
 * Slideshow themes, each tied to the drawable shown as its thumbnail. The constant names are
 * stored in the preferences and also name each theme's render folder. Renaming a constant orphans
 * old renders and makes MyApplication's valueOf fail on a stored name.
 */
package com.safari.lovevideomaker.app.Movie_Maker.helper;

import com.safari.lovevideomaker.app.R;

/**
 * The slideshow themes, in the order of ThemeAdapter's names.
 */
public enum ThemeType {
    Shine(R.drawable.theme_1), Love(R.drawable.theme_2), Circle_In(R.drawable.theme_3),
    Circle_Left_Bottom(R.drawable.theme_4), Circle_Out(R.drawable.theme_5),
    Circle_Right_Bottom(R.drawable.theme_6), Diamond_In(R.drawable.theme_7),
    Diamond_Out(R.drawable.theme_8), Eclipse_In(R.drawable.theme_9),
    Four_Triangle(R.drawable.theme_10), Open_Door(R.drawable.theme_11),
    Pin_Wheel(R.drawable.theme_12), Rect_Random(R.drawable.theme_13),
    Skew_Left_Mearge(R.drawable.theme_14), Skew_Right_Mearge(R.drawable.theme_15),
    Square_Out(R.drawable.theme_16), Square_In(R.drawable.theme_17),
    Vertical_Rect(R.drawable.theme_18);

    private final int thumbnailRes;

    ThemeType(int thumbnailRes) {
        this.thumbnailRes = thumbnailRes;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }
}
