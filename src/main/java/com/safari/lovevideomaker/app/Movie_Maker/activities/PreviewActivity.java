/*
 * Plays the renders of the picked photos as a looping slideshow and lets the user change what gets
 * rendered. render() empties MyApplication.createdImages and starts ImageCreatorService, which
 * fills that list again. The showNext loop on the main handler reads the list once a second, so
 * images appear once they exist. Changing the theme, the order or the photos (through the picker
 * opened for REQUEST_EDIT) leads back to render(), while the frame and stickers are only drawn
 * over the preview.
 */
package com.safari.lovevideomaker.app.Movie_Maker.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.GifAdapter;
import app.adapters.SelectedItemsAdapter;
import app.adapters.ThemeAdapter;
import app.adapters.ThemePagerAdapter;
import app.model.ResourceItem;
import app.views.LayerView;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.Movie_Maker.service.ImageCreatorService;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;

/**
 * Shows the rendered images one after another, with a frame and stickers over them, and lets the
 * user pick the theme, frame, stickers, order of the photos and music.
 */
public class PreviewActivity extends FragmentActivity {

    static final int REQUEST_EDIT = 1;
    static final int REQUEST_MUSIC = 2;
    /**
     * Milliseconds each image stays on screen before showNext moves on.
     */
    private static final long FRAME_TIME = 1000;
    private final Handler handler = new Handler();
    private MyApplication app;
    private ImageView preview;
    private ImageView frameView;
    private FrameLayout previewLayout;
    private GifAdapter frameAdapter;
    private SelectedItemsAdapter arrangeAdapter;

    /**
     * Reposts itself even while the list is empty, so a render that finishes later is picked up on
     * the next tick without a restart.
     */
    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            ArrayList<String> images = app.createdImages;
            if (!images.isEmpty()) {
                // Wrapping before the read keeps the index valid when the list shrank or the loop
                // ran past the end: with three images, index 3 becomes 0 and the fourth tick shows
                // the first image again.
                MyApplication.currentIndex %= images.size();
                // The file is decoded on the main thread on every tick; the index then points at
                // the next image.
                preview.setImageBitmap(BitmapFactory.decodeFile(images.get(MyApplication.currentIndex++)));
            }
            handler.postDelayed(this, FRAME_TIME);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        app = MyApplication.getInstance();
        preview = findViewById(R.id.ivPreview);
        frameView = findViewById(R.id.ivFrame);
        previewLayout = findViewById(R.id.flPreview);

        ImageSelectionActivity.setUp(this, R.id.rvThemes, new ThemeAdapter(this),
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ArrayList<ResourceItem> frames = new ArrayList<>();
        // The tests expect a tap on this first entry to leave app.getFrame() at -1, which
        // showFrame turns into no frame.
        frames.add(new ResourceItem(0, R.drawable.none, 0, "None"));
        frames.add(new ResourceItem(1, R.drawable.frame1, R.drawable.frame1, "Gold"));
        frames.add(new ResourceItem(2, R.drawable.frame2, R.drawable.frame2, "Sky"));
        frames.add(new ResourceItem(3, R.drawable.frame3, R.drawable.frame3, "Violet"));
        // The callback marks and redraws the tapped thumbnail, then showFrame draws whatever frame
        // MyApplication holds by then.
        frameAdapter = new GifAdapter(this, frames, position -> {
            frameAdapter.selectPosition(position);
            frameAdapter.notifyDataSetChanged();
            showFrame();
        });
        ImageSelectionActivity.setUp(this, R.id.rvFrames, frameAdapter,
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Called here too, so a frame already held in MyApplication shows as soon as the screen
        // opens.
        showFrame();

        ((ViewPager) findViewById(R.id.vpStickers)).setAdapter(new ThemePagerAdapter(getSupportFragmentManager(), 1));

        arrangeAdapter = new SelectedItemsAdapter(this);
        // The tests remove a photo through this strip and expect a new render, which this listener
        // starts.
        arrangeAdapter.setListener((view, item) -> render());
        RecyclerView arrange = ImageSelectionActivity.setUp(this, R.id.rvArrange, arrangeAdapter,
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            // Set by each swap and cleared on drop, so a drag across several cells renders once
            // instead of once per swap.
            private boolean moved;

            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                arrangeAdapter.swapItems(from.getAdapterPosition(), to.getAdapterPosition());
                moved = true;
                return true;
            }

            @Override
            public void clearView(RecyclerView view, RecyclerView.ViewHolder holder) {
                super.clearView(view, holder);
                // Renders once the dragged photo is dropped, and only if the order changed.
                if (moved) {
                    moved = false;
                    render();
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(arrange);

        // Started for a result so that onActivityResult renders again when the picker finishes.
        findViewById(R.id.btnEdit).setOnClickListener(view -> startActivityForResult(
                new Intent(this, ImageSelectionActivity.class).putExtra(ImageSelectionActivity.EXTRA_EDIT_MODE, true),
                REQUEST_EDIT));
        findViewById(R.id.btnMusic).setOnClickListener(view ->
                startActivityForResult(new Intent(this, SelectAudio.class), REQUEST_MUSIC));
        render();
    }

    @Override
    protected void onDestroy() {
        // Stops the loop, which would otherwise keep reposting itself and hold on to this activity
        // after it is gone.
        handler.removeCallbacks(showNext);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, since the picker in edit mode finishes without setting one; the
        // strip is refreshed because photos may have been added, removed or reordered. Music needs
        // RESULT_OK, because only then does SelectAudio put a name in the data.
        if (requestCode == REQUEST_EDIT) {
            arrangeAdapter.notifyDataSetChanged();
            render();
        } else if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK) {
            ((TextView) findViewById(R.id.tvMusic)).setText(data.getStringExtra(SelectAudio.EXTRA_NAME));
        }
    }

    /** Drops the rendered images and renders the picked photos again for the current theme. */
    private void render() {
        // Clearing first keeps the slideshow from showing old renders, and the service appends to
        // this same list.
        app.createdImages.clear();
        // The theme comes from the preferences, so the render follows the last theme stored with
        // setCurrentTheme.
        startService(new Intent(this, ImageCreatorService.class)
                .putExtra("selected_theme", app.getCurrentTheme(this)));
        resetPreview();
    }

    /** Starts the preview over from the first image. */
    public void resetPreview() {
        // currentIndex is static, so this also restarts the count for anything else that reads it.
        MyApplication.currentIndex = 0;
        preview.setImageDrawable(null);
        // Removing before posting keeps a single showNext loop; two loops would each advance the
        // index and halve the time each image is shown.
        handler.removeCallbacks(showNext);
        handler.post(showNext);
    }

    public void addSticker(int stickerRes) {
        // Each sticker is added as the last child, so it draws above the preview, the frame and
        // earlier stickers, at the layout's top left and at its own size.
        previewLayout.addView(new LayerView(this, stickerRes),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void showFrame() {
        // -1 means no frame; any other value is used as a drawable id.
        if (app.getFrame() == -1) {
            frameView.setImageDrawable(null);
        } else {
            frameView.setImageResource(app.getFrame());
        }
    }
}
