/*
 * Shows the images in MyApplication's shared selection list as a numbered grid, with a remove
 * button on each cell and reordering through swapItems. Every read goes straight to
 * app.getSelectedImages(), so removals and swaps change the shared list first and then notify the
 * view. Removing also adjusts app.currentPosition and sets app.isImageRemoved.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ItemClickCallback;
import app.model.ImageData;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;
import java.util.Collections;

public class SelectedItemsAdapter extends RecyclerView.Adapter {

    private ItemClickCallback<Object> listener;
    final int hiddenViewType = 1;
    final int visibleViewType = 0;
    private final Activity activity;
    private MyApplication app = MyApplication.getInstance();
    private LayoutInflater inflater;
    private RequestManager imageLoader;

    public SelectedItemsAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        imageLoader = Glide.with(activity);
    }

    public SelectedItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.grid_selected_item1, parent, false);
        SelectedItemViewHolder viewHolder = new SelectedItemViewHolder(v);

        // getItemViewType is not overridden, so the library default returns 0 for every position
        // and this takes the visible branch.
        if (getItemViewType(viewType) == hiddenViewType) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
        }


        return viewHolder;
    }

    public void bindItem(SelectedItemViewHolder holder, final int position) {

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cells are a third of the screen wide and a fifth of it high: 1080 by 1920 gives 360 by
        // 384 pixels.
        int width = displayMetrics.widthPixels / 3;
        int height = displayMetrics.heightPixels / 5;

        holder.cardLayout.setLayoutParams(new ViewGroup.LayoutParams(width,height));

        // Visibility is reset because a recycled holder may carry a hidden state from when it was
        // created.
        holder.root.setVisibility(View.VISIBLE);

        final ImageData item = getItemAt(position);

        imageLoader.load(item.imagePath).into(holder.thumbnail);

        // The remove button shows only when there are three or more images, so it can never take
        // the selection below two. Removing one from 3 leaves 2, and the rebind then hides the
        // button.
        if (getItemCount() <= 2) {
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        holder.numberText.setText(String.valueOf(position + 1));

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the current index at or before the item just before the removed one. With
                // currentPosition 5, removing index 2 gives min(5, 1) = 1; removing index 0 gives
                // 0.
                app.currentPosition = Math.min(app.currentPosition, Math.max(0, position - 1));
                app.isImageRemoved = true;
                app.removeSelectedImage(position);
                if (listener != null)
                    listener.onItemClick(v, item);
                // A full refresh is needed because every later cell shifts down one place, which
                // changes its number and the position its listener captured.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Synchronized on this adapter so that two swaps cannot interleave. The list is swapped before
     * the notify call, so the moved rows bind from the new order.
     */
    synchronized public void swapItems(int fromPos, int toPos) {
        Collections.swap(app.getSelectedImages(), fromPos, toPos);
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public int getItemCount() {
        return app.getSelectedImages().size();
    }

    public void setListener(ItemClickCallback<Object> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        return createHolder(parent, pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindItem((SelectedItemViewHolder) holder, pos);
    }

    public ImageData getItemAt(int pos) {
        ArrayList<ImageData> items = app.getSelectedImages();
        // An index past the end returns a blank ImageData instead of throwing.
        if (items.size() <= pos) {
            return new ImageData();
        }

        return items.get(pos);
    }

    public class SelectedItemViewHolder extends RecyclerView.ViewHolder {
        View root;
        private ImageView thumbnail;
        private ImageView removeButton;
        private TextView numberText;
        private FrameLayout cardLayout;

        public SelectedItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            numberText = (TextView) itemView.findViewById(R.id.textNumber);
            // The label is hidden at creation; bindItem only sets its text and leaves the
            // visibility as set here.
            numberText.setVisibility(View.INVISIBLE);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivThumb);
            removeButton = (ImageView) itemView.findViewById(R.id.ivRemove);
            cardLayout = (FrameLayout) itemView.findViewById(R.id.card1);
        }
    }
}
