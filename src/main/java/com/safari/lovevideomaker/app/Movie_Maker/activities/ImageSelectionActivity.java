/*
 * Lets the user pick photos from the device's albums into the selection held by MyApplication,
 * then moves on to the preview or, in edit mode, goes back to it. onCreate loads the albums once
 * per process and wires three lists whose adapters refresh each other through listeners. It also
 * adds drag reordering to the strip of picked photos. The albums, the selection and each photo's
 * pick count all live in MyApplication, so this activity keeps no list state of its own. A second
 * instance sees what an earlier one picked.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import app.adapters.FolderAdapter;
import app.adapters.GroupAdapter;
import app.adapters.SelectedImageAdapter;
import app.model.ImageData;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;

/**
 * The photo picker: albums, the selected album's photos and the strip of picked photos. In edit
 * mode, opened from the preview, Done returns there.
 */
public class ImageSelectionActivity extends Activity {

    /**
     * Intent extra read once in onCreate; when it is absent the picker runs in normal mode.
     */
    public static final String EXTRA_EDIT_MODE = "edit_mode";
    public boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        editMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        // allAlbums is static, so photos are read only on the first open in a process, and photos
        // added later are not seen until the map is cleared. On a device with no photos the map
        // stays empty, so the query runs again on every open.
        if (MyApplication.allAlbums.isEmpty()) {
            loadAlbums();
        }
        GroupAdapter groupAdapter = new GroupAdapter(this);
        FolderAdapter folderAdapter = new FolderAdapter(this);
        SelectedImageAdapter selectedAdapter = new SelectedImageAdapter(this);
        // An album tap changes the grid's photos, a photo tap changes the strip, and a removal
        // from the strip changes the pick counts shown in the grid, so each listener refreshes the
        // list that depends on it.
        groupAdapter.setListener((view, item) -> folderAdapter.notifyDataSetChanged());
        folderAdapter.setListener((view, item) -> selectedAdapter.notifyDataSetChanged());
        selectedAdapter.setSelectionCallback((view, item) -> folderAdapter.notifyDataSetChanged());

        setUp(this, R.id.rvAlbums, groupAdapter, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setUp(this, R.id.rvImages, folderAdapter, new GridLayoutManager(this, 4));
        RecyclerView strip = setUp(this, R.id.rvSelected, selectedAdapter,
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Drag only: the swipe directions are 0, so onSwiped is never called with work to do.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            // Placeholders past the end of the selection take no part in the order.
            private boolean isPhoto(RecyclerView.ViewHolder holder) {
                // The strip shows more cells than there are picked photos; with two photos picked,
                // only positions 0 and 1 pass this test.
                return holder.getAdapterPosition() < MyApplication.getInstance().getSelectedImages().size();
            }

            @Override
            public int getDragDirs(RecyclerView view, RecyclerView.ViewHolder holder) {
                // Returning 0 means a placeholder cannot be picked up at all.
                return isPhoto(holder) ? super.getDragDirs(view, holder) : 0;
            }

            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Refusing a placeholder as the target keeps a dragged photo inside the picked
                // range, so swapItems only gets positions that exist in the selection.
                if (!isPhoto(to)) {
                    return false;
                }
                selectedAdapter.swapItems(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(strip);

        findViewById(R.id.btnDone).setOnClickListener(view -> {
            // In edit mode PreviewActivity started this picker for a result, so finishing returns
            // there and its onActivityResult renders the changed selection.
            if (editMode) {
                finish();
            } else {
                startActivity(new Intent(this, PreviewActivity.class));
            }
        });
    }

    /** Gives the activity's list with that id its layout and adapter. */
    static RecyclerView setUp(Activity activity, int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layout) {
        // The id must name a RecyclerView in the current layout. The view is returned so callers
        // can attach an ItemTouchHelper to it; PreviewActivity reuses this method.
        RecyclerView view = activity.findViewById(id);
        view.setLayoutManager(layout);
        view.setAdapter(adapter);
        return view;
    }

    /** Reads the device's photos into MyApplication.allAlbums, one list per folder. */
    private void loadAlbums() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null)) {
            // A null cursor skips the loop and leaves the albums empty.
            while (cursor != null && cursor.moveToNext()) {
                ImageData image = new ImageData();
                image.imagePath = cursor.getString(0);
                image.folderName = cursor.getString(1);
                // Groups by folder name: three photos in "beach" give one list of three entries
                // under that key.
                MyApplication.allAlbums.computeIfAbsent(image.folderName, name -> new ArrayList<>()).add(image);
            }
        }
    }
}
