/*
 * Copies a chosen folder's files into the emulated device's external storage, launches the app's
 * launcher activity as a real start would, then walks the resulting view tree and prints it. It
 * runs as a JUnit method only so that Robolectric supplies the device, and nothing is asserted.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Not a test: starts the app as its users do, on a device holding the photos and audio of the
 * folder named by -Dmedia, and prints what the launcher's screen shows. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Device.start();
        // Without -Dmedia the current directory is used; listFiles gives null for a missing or
        // non-folder path, and the loop then copies nothing. Subfolders are skipped.
        File[] media = new File(System.getProperty("media", ".")).listFiles();
        File device = new File(Environment.getExternalStorageDirectory(), "Media");
        device.mkdirs();
        for (File file : media == null ? new File[0] : media) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(device, file.getName()).toPath());
            }
        }
        // The activity is found from the manifest's launch intent rather than named, and it is
        // built with that same intent so that it sees what a real launch sends.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints depth first, indenting two spaces per level; a view that is not VISIBLE is left out
     * together with all its children. For example, a TextView with id title showing Hi one level
     * down prints as two spaces followed by TextView #title "Hi".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or less, such as View.NO_ID, have no resource entry name, so they print
        // nothing.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
