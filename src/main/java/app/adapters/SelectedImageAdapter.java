/*
 * Shows the shared list of selected images held by MyApplication in a RecyclerView, followed by 20
 * invisible placeholder cells unless noPlaceholders is set. The adapter keeps no copy of the list:
 * getItemCount, getItemViewType and getItem read it again on each call, and swapItems reorders it
 * in place. Each image cell loads its thumbnail with Glide and gets a remove button. That button
 * deletes the image from the shared list, reports it through the optional callback and then
 * rebinds every cell.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.callback.ItemClickCallback;
import app.model.ImageData;

import com.safari.lovevideomaker.app.Movie_Maker.activities.ImageSelectionActivity;
import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;
import java.util.Collections;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    ImageSelectionActivity activity;
    private MyApplication app;
    private LayoutInflater inflater;
    private RequestManager imageLoader;
    private ItemClickCallback<Object> selectionCallback;
    final int placeholderType;
    final int imageType;
    public boolean noPlaceholders;

    public SelectedImageAdapter(ImageSelectionActivity activity) {
        placeholderType = 1;
        imageType = 0;
        noPlaceholders = false;
        this.activity = activity;
        this.app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = Glide.with(activity);
    }

    /**
     * True only in the activity's edit mode while three or fewer images are selected. For example,
     * with four images, removing one leaves three, so the result becomes true, the remove buttons
     * are hidden and the toast appears.
     */
    private boolean isBelowMinimum() {
        return app.getSelectedImages().size() <= 3 && activity.editMode;
    }

    @Override
    public int getItemCount() {
        ArrayList<ImageData> images=app.getSelectedImages();
         if (noPlaceholders) {
            return images.size();
        }
        // With 5 selected images this returns 25, and positions 5 to 24 become placeholder cells.
        return images.size() + 20; // Show some placeholders too
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is a placeholder, unless noPlaceholders is set.
        if ((!noPlaceholders) && position >= app.getSelectedImages().size()) {
            return placeholderType;
        }
        return imageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectedViewHolder) holder, position);
    }

    public void bindItem(SelectedViewHolder holder, final int position) {
        if (getItemViewType(position) == placeholderType) {
            // Placeholder cells keep their space in the grid but show nothing. Returning here also
            // avoids loading the empty ImageData that getItem would return.
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        // Holders are reused, so a holder that was hidden as a placeholder must be made visible
        // again when it is rebound to an image.
        holder.rootView.setVisibility(View.VISIBLE);
        final ImageData item = getItem(position);
        imageLoader.load(item.imagePath).into(holder.thumbnail);

        if (isBelowMinimum()) {
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        // The listener captures the position and item from bind time, which stays correct only
        // because every removal calls notifyDataSetChanged and rebinds all cells.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Current selection will be out of bound
                if (activity.editMode) {
                    // In edit mode, currentIndex is capped at position minus one, and never below
                    // zero. For example, removing position 3 while currentIndex is 5 sets it to 2,
                    // and removing position 0 sets it to 0.
                    int maxSelection = Math.max(0, position - 1);
                    MyApplication.currentIndex = Math.min(MyApplication.currentIndex, maxSelection);
                }
                app.removeSelectedImage(position);
                if (selectionCallback != null) {
                    selectionCallback.onItemClick(view, item);
                }
                // This is checked after the removal, so it tests the new count.
                if (isBelowMinimum()) {
                    Toast.makeText(activity, "At least 3 images require \n" +
                            "if you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
                }
                // A full refresh is used so that every remaining cell gets a fresh captured
                // position and the right remove-button visibility.
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectionCallback(ItemClickCallback<Object> callback) {
        this.selectionCallback = callback;
    }

    /**
     * Both positions must lie inside the shared list, or Collections.swap throws
     * IndexOutOfBoundsException. Placeholder positions therefore cannot be swapped.
     */
    public synchronized void swapItems(int fromPos, int toPos) {
        ArrayList<ImageData> imageItems = app.getSelectedImages();
        Collections.swap(imageItems, fromPos, toPos);
        notifyItemMoved(fromPos, toPos);
    }

    public SelectedViewHolder createHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        final View rootView = inflater.inflate(R.layout.grid_selected_item, parent, false);
        SelectedViewHolder viewHolder = new SelectedViewHolder(rootView);
        if (getItemViewType(viewType) == placeholderType) {
            rootView.setVisibility(View.INVISIBLE);
            return viewHolder;
        }
        rootView.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    /**
     * Positions past the list, such as placeholder positions, get a new empty ImageData instead of
     * an exception.
     */
    public ImageData getItem(int position) {
        ArrayList<ImageData> imageItems = app.getSelectedImages();
        if (imageItems.size() <= position) {
            return new ImageData();
        }
        return imageItems.get(position);
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ImageView removeButton;
        private FrameLayout clickableArea;
        View rootView;

        public SelectedViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
            removeButton = (ImageView) view.findViewById(R.id.ivRemove);
            clickableArea = (FrameLayout) view.findViewById(R.id.clickableView);
        }
    }


}
