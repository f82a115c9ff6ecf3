/*
 * Keeps the state shared by every screen. The device albums and the preview index are statics; the
 * selection, the renders and the frame sit on the single Application instance. onCreate stores
 * that instance for getInstance and reads the stored theme. The theme itself lives in the "theme"
 * shared preferences, so it survives restarts, while everything else is rebuilt on each launch.
 */
package com.safari.lovevideomaker.app.Movie_Maker.helper;

import android.app.Application;
import android.content.Context;

import app.model.ImageData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the app-wide state: the device's albums, the selected folder and images, the chosen
 * theme and frame, and the images rendered for that theme.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until the Application has been created.
     */
    private static MyApplication instance;
    /** Album (folder) name to the images in it. */
    public static HashMap<String, ArrayList<ImageData>> allAlbums = new HashMap<>();
    /** Index of the rendered image that the preview shows next. */
    public static int currentIndex = 0;
    public static int currentPosition = 0;
    public static boolean isImageRemoved = false;

    public String key;
    public ThemeType selectedTheme = ThemeType.Shine;
    /**
     * Filled by ImageCreatorService, emptied by PreviewActivity.render and read by the slideshow.
     */
    public final ArrayList<String> createdImages = new ArrayList<>();
    private final ArrayList<ImageData> selectedImages = new ArrayList<>();
    private String selectedFolder = "";
    private int frame = -1;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // valueOf throws if the stored name is not a ThemeType constant, so renaming a constant
        // breaks launches that stored the old name.
        selectedTheme = ThemeType.valueOf(getCurrentTheme(this));
    }

    /** The album's images, or an empty list for an unknown album. */
    public ArrayList<ImageData> getImagesByAlbum(String album) {
        ArrayList<ImageData> images = allAlbums.get(album);
        // The empty list is new on each call and is not stored, so adding to it changes no album.
        return images == null ? new ArrayList<ImageData>() : images;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(String folder) {
        selectedFolder = folder;
    }

    /** imageCount tells how often an image is in the selection. */
    public void addSelectedImage(ImageData image) {
        // The same image may be added several times; picking it twice leaves imageCount at 2.
        selectedImages.add(image);
        image.imageCount++;
    }

    public void removeSelectedImage(int position) {
        // Removal is by position, so the right entry's count drops even when the image is in the
        // list twice; a position out of range throws.
        selectedImages.remove(position).imageCount--;
    }

    public ArrayList<ImageData> getSelectedImages() {
        // Returns the live list, so swaps made by the adapters and reads made by the service act
        // on it directly.
        return selectedImages;
    }

    /** A frame's drawable id, or -1 for no frame. */
    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setCurrentTheme(Context context, String theme) {
        // apply writes in the background, but later reads in this process already see the new
        // value.
        context.getSharedPreferences("theme", MODE_PRIVATE).edit().putString("current_theme", theme).apply();
    }

    public String getCurrentTheme(Context context) {
        return context.getSharedPreferences("theme", MODE_PRIVATE).getString("current_theme", ThemeType.Shine.toString());
    }
}
