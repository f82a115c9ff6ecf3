/*
 * Robolectric tests for the preview: the slideshow, the theme and frame choice, stickers,
 * reordering and removal, and the trip to the picker. setUp puts three photos straight into the
 * selection and opens the activity, whose onCreate asks for a render. Robolectric only records
 * started services. Each test therefore runs the render itself through the render helper and then
 * checks MyApplication.createdImages.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.SelectedItemsAdapter;
import app.model.ImageData;
import app.views.LayerView;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.Movie_Maker.service.ImageCreatorService;
import com.safari.lovevideomaker.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    private MyApplication app;
    private PreviewActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.start();
        app = MyApplication.getInstance();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            ImageData image = new ImageData();
            image.imagePath = Device.photo("beach", name).getPath();
            app.addSelectedImage(image);
        }
        // Opening the activity asks for the first render, which stays queued until a test calls
        // render.
        activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
    }

    /** Runs the render that the activity asked for, as Android would start the service. */
    private String render() {
        // Takes the oldest recorded start, so each call runs the next render the activity asked
        // for, and returns its theme.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) calls onStartCommand, which writes the files and fills createdImages
        // before returning.
        Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        return intent.getStringExtra("selected_theme");
    }

    private View cell(int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    @Test
    public void previewShowsTheRenderedImagesInTurn() throws Exception {
        assertEquals("Shine", render());
        assertEquals(3, app.createdImages.size());
        // Renders of the default theme go into its folder, named "Shine".
        assertEquals("Shine", new File(app.createdImages.get(2)).getParentFile().getName());
        Device.waitFor(() -> ((ImageView) activity.findViewById(R.id.ivPreview)).getDrawable() != null);
        // showNext shows index 0 at once and index 1 a second later, which leaves currentIndex at
        // 2.
        Device.waitFor(() -> MyApplication.currentIndex == 2);
    }

    @Test
    public void aTapOnAnotherThemeRendersItAndStartsOver() throws Exception {
        render();
        File shine = new File(app.createdImages.get(0)).getParentFile();
        // Set ahead of time so the check below proves that the theme tap restarted the slideshow.
        MyApplication.currentIndex = 2;
        cell(R.id.rvThemes, 1).performClick();
        // Only the Love render is left to run here, because the first Shine render was used up
        // above.
        assertEquals("Love", render());
        assertEquals(0, MyApplication.currentIndex);
        // The old theme's folder is expected to be deleted after the switch.
        Device.waitFor(() -> !shine.exists());
        TextView name = cell(R.id.rvThemes, 1).findViewById(R.id.tvThemeName);
        assertEquals("Love", name.getText().toString());
        // The chosen theme's name is drawn in the accent color.
        assertEquals(activity.getResources().getColor(R.color.colorAccent), name.getCurrentTextColor());

        // A tap on the theme already chosen starts no render.
        cell(R.id.rvThemes, 1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aTapOnAFrameShowsItAndNoneClearsIt() throws Exception {
        // Position 2 is the "Sky" entry built in onCreate.
        cell(R.id.rvFrames, 2).findViewById(R.id.ivThumb1).performClick();
        Device.waitFor(() -> true);
        ImageView thumb = cell(R.id.rvFrames, 2).findViewById(R.id.ivThumb1);
        // The tapped thumbnail gets the border drawable, and MyApplication holds that frame's
        // drawable id.
        assertEquals(R.drawable.border_2, shadowOf(thumb.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.frame2, app.getFrame());
        assertNotNull(((ImageView) activity.findViewById(R.id.ivFrame)).getDrawable());

        // The None entry sets the frame back to -1 and empties the overlay.
        cell(R.id.rvFrames, 0).findViewById(R.id.ivThumb1).performClick();
        assertEquals(-1, app.getFrame());
        assertNull(((ImageView) activity.findViewById(R.id.ivFrame)).getDrawable());
    }

    @Test
    public void aTapOnAStickerLaysItOnThePreview() throws Exception {
        GridView stickers = activity.findViewById(R.id.gdSticker);
        assertEquals(26, stickers.getAdapter().getCount());
        // Position 1 in the sticker grid lays sticker s3 on the preview as its top child.
        stickers.performItemClick(stickers.getChildAt(1), 1, 1);
        FrameLayout preview = activity.findViewById(R.id.flPreview);
        View sticker = preview.getChildAt(preview.getChildCount() - 1);
        assertTrue(sticker instanceof LayerView);
        assertEquals(R.drawable.s3, shadowOf(((LayerView) sticker).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickersStayAfterTheScreenIsRecreated() {
        // recreate() rebuilds the activity as on a configuration change; the sticker page must
        // still have its 26 items.
        activity = Robolectric.buildActivity(PreviewActivity.class).setup().recreate().get();
        GridView stickers = activity.findViewById(R.id.gdSticker);
        assertEquals(26, stickers.getAdapter().getCount());
    }

    @Test
    public void arrangedPhotosReorderAndRemoveDownToTwo() throws Exception {
        render();
        // Swapping the first and last cells moves c.png to the front of the shared selection.
        RecyclerView arrange = activity.findViewById(R.id.rvArrange);
        ((SelectedItemsAdapter) arrange.getAdapter()).swapItems(0, 2);
        assertTrue(app.getSelectedImages().get(0).imagePath.endsWith("c.png"));

        // The remove listener's render clears the renders at once; running the queued render then
        // makes two.
        arrange.getChildAt(1).findViewById(R.id.ivRemove).performClick();
        assertTrue(app.createdImages.isEmpty());
        render();
        assertEquals(2, app.createdImages.size());
        Device.waitFor(() -> arrange.getChildCount() == 2);
        // With two photos left, the remove buttons are hidden.
        assertEquals(View.GONE, arrange.getChildAt(0).findViewById(R.id.ivRemove).getVisibility());
    }

    @Test
    public void editOpensThePickerInEditModeAndTheReturnRendersAgain() throws Exception {
        render();
        activity.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra(ImageSelectionActivity.EXTRA_EDIT_MODE, false));

        // A cancelled result with no data, as when the picker finishes in edit mode; the preview
        // still clears its renders and asks for a new one.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertTrue(app.createdImages.isEmpty());
        // The first request was used up above, so this Shine render is the one asked for on the
        // return.
        assertEquals("Shine", render());
        assertFalse(app.createdImages.isEmpty());
    }
}
