/*
 * Answers media queries by walking external storage depth first in sorted name order, and builds
 * one cursor row per matching file that holds only the requested columns.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * Stand-in for Android's media store, a host part that Robolectric lacks. Registered for the
 * authority "media", it answers image and audio queries from the files that lie in external
 * storage (Android/ left out), with the requested columns; selection and sort order are ignored.
 * Durations are read by javax.sound where it can (WAV, AIFF, AU), else 0. It is read-only.
 */
public class MediaProvider extends ContentProvider {

    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] AUDIO_TYPES = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac", ".aiff", ".au"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean audio = uri.getPathSegments().contains("audio");
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        addFiles(cursor, Environment.getExternalStorageDirectory(), audio ? AUDIO_TYPES : IMAGE_TYPES, audio);
        return cursor;
    }

    private void addFiles(MatrixCursor cursor, File folder, String[] types, boolean audio) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().equals("Android")) {
                    addFiles(cursor, file, types, audio);
                }
            } else if (hasType(file, types)) {
                HashMap<String, Object> row = new HashMap<>();
                // Ids count up from 1 within each query, unlike Android's media store, where ids
                // are persistent database rows.
                row.put(MediaStore.MediaColumns._ID, cursor.getCount() + 1);
                row.put(MediaStore.MediaColumns.DATA, file.getPath());
                row.put(MediaStore.MediaColumns.SIZE, file.length());
                row.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
                row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
                row.put(MediaStore.Audio.AudioColumns.ALBUM_ID, folder.getPath().hashCode() & 0x7fffffff);
                row.put(MediaStore.MediaColumns.DURATION, audio ? durationMs(file) : 0);
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : cursor.getColumnNames()) {
                    builder.add(row.get(column));
                }
            }
        }
    }

    private static boolean hasType(File file, String[] types) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (name.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    private static long durationMs(File file) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            float rate = format.getFormat().getFrameRate();
            return format.getFrameLength() > 0 && rate > 0 ? (long) (format.getFrameLength() * 1000 / rate) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
