/*
 * Sets up the Robolectric device that the activity tests use. It provides a media store provider,
 * image files in external storage, a way to run the main looper while background loading finishes,
 * and a reader for the texts on screen. Each test calls start first and then writes its photos,
 * since the app queries the media store when an activity opens.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The device that the tests run the app on: media in external storage, the media store, the main looper. */
final class Device {

    /** Registers the media store stand-in and clears what a previous test left in the app's static state. */
    static void start() {
        // MediaStore queries made by the app go to the provider registered under the "media"
        // authority.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MyApplication.allAlbums.clear();
        MyApplication.currentIndex = 0;
    }

    static File photo(String folder, String name) throws Exception {
        File file = file(folder, name);
        // Writes a black 64 by 48 PNG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static File file(String folder, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // Creating the folder lets callers write into it, or list it, before any file exists.
        dir.mkdirs();
        return new File(dir, name);
    }

    /** Runs the main looper until the condition holds, while Glide loads in the background. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 20 ms, about four seconds of real and looper time, before failing.
        // waitFor(() -> true) runs exactly one round, so work already posted gets to run.
        for (int i = 0; i < 200; i++) {
            // The real sleep gives background threads time to work, and idleFor then moves the
            // looper clock on so delayed posts run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The texts of the visible text views below root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE both cut off the whole subtree, so hidden placeholders add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
