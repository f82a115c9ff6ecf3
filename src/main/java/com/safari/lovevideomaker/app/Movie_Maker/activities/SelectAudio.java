/*
 * Lists the device's audio tracks from the media store and, when one is chosen, hands its name
 * back as the activity result. onCreate builds the list once with loadAudio and gives it to
 * AudioListAdapter. selectAudio is the way out, and PreviewActivity shows the returned name.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.ListView;

import app.adapters.AudioListAdapter;
import app.model.MediaItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;

/**
 * Lists the device's audio tracks; a tap on one hands it back to the activity that opened this.
 */
public class SelectAudio extends Activity {

    public static final String EXTRA_NAME = "audio_name";
    private AudioListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audio);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The ImageLoader instance is process-wide, so it is set up only on the first open.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        adapter = new AudioListAdapter(this, loadAudio(), imageLoader);
        ((ListView) findViewById(R.id.lvAudio)).setAdapter(adapter);
    }

    /** Each row as AudioListAdapter reads it: the path plays, the duration and size are shown. */
    private ArrayList<MediaItem> loadAudio() {
        ArrayList<MediaItem> audios = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ALBUM_ID};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // DURATION is in milliseconds: 125000 gives 125 seconds, shown as "02:05". Minutes
                // are not capped, so 6000 seconds shows as "100:00". The size column is turned
                // into a readable size by the platform Formatter.
                long seconds = cursor.getLong(2) / 1000;
                audios.add(new MediaItem(cursor.getString(0), cursor.getString(1),
                        String.format("%02d:%02d", seconds / 60, seconds % 60),
                        Formatter.formatFileSize(this, cursor.getLong(3)), 0, false, cursor.getLong(4)));
            }
        }
        return audios;
    }

    /**
     * Takes a position in the adapter's list. The result intent carries only audio.getName() under
     * EXTRA_NAME, and finish() delivers it to the caller.
     */
    public void selectAudio(int position) {
        MediaItem audio = adapter.getAudio(position);
        audio.selected = true;
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, audio.getName()));
        finish();
    }
}
