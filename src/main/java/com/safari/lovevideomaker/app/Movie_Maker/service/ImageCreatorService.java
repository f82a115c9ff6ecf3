/*
 * Renders the picked photos for one theme into files under the app's files directory and lists
 * their paths in MyApplication.createdImages. The work runs in onStartCommand on the main thread,
 * and the service stops itself afterwards. PreviewActivity.render clears the list before starting
 * it, so each run adds to an empty list.
 */
package com.safari.lovevideomaker.app.Movie_Maker.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import app.model.ImageData;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A plain stand-in for the theme renderer: it draws no transition effects. For the theme in the
 * "selected_theme" extra it writes one scaled copy of each picked photo into that theme's folder
 * and adds each path to MyApplication.createdImages.
 */
public class ImageCreatorService extends Service {

    public static File getThemeFolder(Context context, String theme) {
        return new File(context.getFilesDir(), theme);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyApplication app = MyApplication.getInstance();
        // The theme name becomes a folder under the files directory, for example files/Shine.
        File folder = getThemeFolder(this, intent.getStringExtra("selected_theme"));
        folder.mkdirs();
        ArrayList<ImageData> images = app.getSelectedImages();
        for (int i = 0; i < images.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(images.get(i).imagePath);
            // An unreadable photo is skipped, which leaves a gap in the file numbers and one path
            // fewer in the list.
            if (bitmap == null) {
                continue;
            }
            // Files are named by position in the selection, so a later render of the same theme
            // overwrites the earlier files.
            File image = new File(folder, i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(image)) {
                // Width is fixed at 480 and the height keeps the ratio using integer division: a
                // 64 by 48 photo becomes 480 by 360.
                Bitmap.createScaledBitmap(bitmap, 480, 480 * bitmap.getHeight() / bitmap.getWidth(), true)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
                app.createdImages.add(image.getPath());
            } catch (IOException e) {
                Log.e("ImageCreatorService", "Cannot write " + image, e);
            }
        }
        // stopSelf(startId) keeps the service running if a newer start has arrived in the
        // meantime.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
