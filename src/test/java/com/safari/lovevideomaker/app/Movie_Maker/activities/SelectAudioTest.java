/*
 * Tests the audio picker end to end under Robolectric. setUp writes two silent WAV tracks, opens
 * PreviewActivity, taps its music button, and starts SelectAudio with the very intent the preview
 * sent, so the list is filled before each test. One test reads the rows and hands a tapped track
 * back to the preview; the other checks the play button's view intent. The captured intent is kept
 * as a field because the result can only be returned with it.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.safari.lovevideomaker.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

@RunWith(RobolectricTestRunner.class)
public class SelectAudioTest {

    private PreviewActivity preview;
    private SelectAudio activity;
    private ListView list;
    private Intent music;

    @Before
    public void setUp() throws Exception {
        // Device.start() must come first, because the tracks are written through Device.file and
        // have to exist before SelectAudio is built and lists them.
        Device.start();
        track("first", 125);
        track("second", 1);
        preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        preview.findViewById(R.id.btnMusic).performClick();
        music = shadowOf(preview).getNextStartedActivity();
        activity = Robolectric.buildActivity(SelectAudio.class, music).setup().get();
        list = activity.findViewById(R.id.lvAudio);
    }

    /**
     * Writes silent 8 kHz, 8-bit mono PCM at one byte per frame, so 8000 × seconds bytes last
     * exactly that many seconds; 125 gives 1,000,000 sample bytes, which the row shows as 02:05.
     */
    private static void track(String name, int seconds) throws Exception {
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000 * seconds]), format, 8000 * seconds),
                AudioFileFormat.Type.WAVE, Device.file("Music", name + ".wav"));
    }

    @Test
    public void tracksShowAndATapReturnsTheTrackToThePreview() throws Exception {
        assertEquals(2, list.getChildCount());
        assertEquals("[first, Time : 02:05, Size : 1.00 MB]", Device.texts(list.getChildAt(0)).toString());
        ImageView art = list.getChildAt(1).findViewById(R.id.img_thumbnail);
        assertEquals(R.drawable.music_icon, shadowOf(art.getDrawable()).getCreatedFromResId());

        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Robolectric does not pass results between activities, so SelectAudio's result is fed to
        // the preview by hand, keyed by the intent captured in setUp, which carries the request
        // code.
        shadowOf(preview).receiveResult(music, Activity.RESULT_OK,
                shadowOf(activity).getResultIntent());
        assertEquals("second", ((TextView) preview.findViewById(R.id.tvMusic)).getText().toString());
    }

    @Test
    public void playOpensTheTrackThroughTheFileProvider() {
        list.getChildAt(0).findViewById(R.id.imgbtn_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The data must be a content URI under the app's provider authority rather than a file
        // path; the read grant flag checked next is what lets the receiving player open it.
        assertEquals("content://com.safari.lovevideomaker.app.provider/external/Music/first.wav", play.getData().toString());
        assertEquals("audio/mp3", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
