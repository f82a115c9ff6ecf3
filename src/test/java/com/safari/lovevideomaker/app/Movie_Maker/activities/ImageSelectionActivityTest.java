package com.safari.lovevideomaker.app.Movie_Maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.safari.lovevideomaker.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.start();
        Device.photo("beach", "a.png");
        Device.photo("beach", "b.png");
        Device.photo("Album", "c.png");
    }

    @Test
    public void albumsShowSortedIgnoringCaseWithCounts() throws Exception {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView albums = activity.findViewById(R.id.rvAlbums);
        Device.waitFor(() -> ((ImageView) albums.getChildAt(0).findViewById(R.id.imageView1)).getDrawable() != null);
        System.out.println(Device.texts(activity.getWindow().getDecorView()));
        assertEquals("[Album, 1, beach, 2]", Device.texts(albums).toString());
    }
}
