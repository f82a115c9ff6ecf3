/*
 * Robolectric tests for the photo picker: album listing, picking and counting, refusing a broken
 * photo, the strip's remove and reorder, and edit mode. setUp writes three photos into "beach" and
 * one into "Album", and each test opens the picker itself. The shared MyApplication state carries
 * the selection from one opened activity to the next within a test.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {

    private ImageSelectionActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.start();
        Device.photo("beach", "a.png");
        Device.photo("beach", "b.png");
        Device.photo("beach", "c.png");
        Device.photo("Album", "d.png");
    }

    /**
     * setup() takes the activity through create, start and resume, so by the time it returns the
     * albums are loaded and the lists are bound.
     */
    private ImageSelectionActivity open(boolean editMode) {
        Intent intent = new Intent().putExtra(ImageSelectionActivity.EXTRA_EDIT_MODE, editMode);
        return activity = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
    }

    private View cell(int list, int position) {
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // list is not scrolled.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    /** Taps a photo of the selected album once its thumbnail has loaded. */
    private void pick(int position) throws Exception {
        // The wait matters: the picker refuses a photo whose thumbnail has not loaded, as
        // aPhotoThatDidNotLoadIsRefused shows.
        Device.waitFor(() -> ((ImageView) cell(R.id.rvImages, position).findViewById(R.id.imageView1)).getDrawable() != null);
        cell(R.id.rvImages, position).findViewById(R.id.clickableView).performClick();
        // One looper round lets the posted list updates run before the test reads them.
        Device.waitFor(() -> true);
    }

    private String count(int position) {
        return ((TextView) cell(R.id.rvImages, position).findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void albumsShowSortedIgnoringCaseAndATapShowsThatAlbum() throws Exception {
        open(false);
        // Each album adds its name and then its photo count. "Album" comes first and is the album
        // shown at start, hence one photo in the grid.
        assertEquals("[Album, 1, beach, 3]", Device.texts(activity.findViewById(R.id.rvAlbums)).toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvImages)).getChildCount());

        // Position 1 is "beach", whose three photos replace the grid.
        cell(R.id.rvAlbums, 1).performClick();
        Device.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rvImages)).getChildCount() == 3);
        assertEquals("beach", MyApplication.getInstance().getSelectedFolder());
    }

    @Test
    public void aTapPicksThePhotoAndCountsIt() throws Exception {
        open(false);
        pick(0);
        // The count shows two digits and grows with each pick of the same photo.
        assertEquals("01", count(0));
        pick(0);
        assertEquals("02", count(0));
        RecyclerView strip = activity.findViewById(R.id.rvSelected);
        assertEquals(2, MyApplication.getInstance().getSelectedImages().size());
        // Placeholders follow the picked photos in the strip: the second cell shows, the third is
        // hidden, and the adapter reports 22 cells in all.
        assertEquals(View.VISIBLE, strip.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, strip.getChildAt(2).getVisibility());
        assertEquals(22, strip.getAdapter().getItemCount());
    }

    @Test
    public void aPhotoThatDidNotLoadIsRefused() throws Exception {
        open(false);
        // Deleted after the albums were read, so the grid still lists c.png but its thumbnail
        // never loads.
        Device.file("beach", "c.png").delete();
        cell(R.id.rvAlbums, 1).performClick();
        pick(1);
        // Tapped directly, without pick's wait, because this thumbnail never appears.
        cell(R.id.rvImages, 2).findViewById(R.id.clickableView).performClick();
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApplication.getInstance().getSelectedImages().size());
    }

    @Test
    public void theStripRemovesAndReordersPhotos() throws Exception {
        open(false);
        cell(R.id.rvAlbums, 1).performClick();
        pick(0);
        pick(1);
        pick(1);
        // Picks a and then b twice; swapping the first two strip cells puts b first in
        // MyApplication's list.
        RecyclerView strip = activity.findViewById(R.id.rvSelected);
        ((app.adapters.SelectedImageAdapter) strip.getAdapter()).swapItems(0, 1);
        assertTrue(MyApplication.getInstance().getSelectedImages().get(0).imagePath.endsWith("b.png"));

        // Removing b from the front leaves a and b, and b's count in the grid drops from 02 to 01.
        // With two photos left outside edit mode, no warning toast appears.
        strip.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        Device.waitFor(() -> true);
        assertEquals(2, MyApplication.getInstance().getSelectedImages().size());
        assertEquals("01", count(1));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void editModeKeepsThreePhotosAndDoneReturns() throws Exception {
        open(false);
        // No album is tapped, so all four picks are of d.png in "Album".
        for (int i = 0; i < 4; i++) {
            pick(0);
        }
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second picker, this time in edit mode, over the same four-photo selection.
        open(true);
        RecyclerView strip = activity.findViewById(R.id.rvSelected);
        Device.waitFor(() -> strip.getChildCount() > 0);
        // Removing the fourth photo leaves three; the toast then warns that three is the least,
        // and the remove buttons are hidden.
        strip.getChildAt(3).findViewById(R.id.ivRemove).performClick();
        Device.waitFor(() -> true);
        assertEquals("At least 3 images require \nif you want to remove this images than add more images.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.ivRemove).getVisibility());
        activity.findViewById(R.id.btnDone).performClick();
        // In edit mode Done finishes the picker instead of starting the preview.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startsOnADeviceWithNoPhotos() {
        for (String folder : new String[]{"beach", "Album"}) {
            // file(folder, "x") only creates the folder and gives its path; x itself is never
            // written.
            for (File file : Device.file(folder, "x").getParentFile().listFiles()) {
                file.delete();
            }
        }
        open(false);
        // No albums are shown, and opening the picker does not fail.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvAlbums)).getChildCount());
    }
}
