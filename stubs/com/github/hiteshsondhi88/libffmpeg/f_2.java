/*
 * Deletes each file directly inside the theme's rendered folder, then deletes the folder itself.
 */
package com.github.hiteshsondhi88.libffmpeg;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.Movie_Maker.service.ImageCreatorService;

import java.io.File;

/**
 * Stand-in for the FFmpeg library, which no registry serves. b(theme) deletes the folder that
 * ImageCreatorService rendered for that theme.
 */
public class f_2 {

    public static void b(String theme) {
        File folder = ImageCreatorService.getThemeFolder(MyApplication.getInstance(), theme);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
    }
}
