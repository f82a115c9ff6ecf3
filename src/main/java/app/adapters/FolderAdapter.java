/*
 * Shows a grid of images from the folder currently selected in the shared MyApplication state, and
 * a tap adds an image to the app-wide selection. Every count and lookup goes back to
 * app.getImagesByAlbum(app.getSelectedFolder()), so the grid follows whatever folder is selected
 * elsewhere once the adapter is refreshed. A tap updates the shared selection first, then redraws
 * that cell and finally tells the optional listener.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.ItemClickCallback;
import app.model.ImageData;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

public class FolderAdapter extends RecyclerView.Adapter {

    private ItemClickCallback<Object> listener;
    private final String key;
    private Activity activity;
    private MyApplication app;
    private LayoutInflater inflater;
    private RequestManager imageLoader;

    public FolderAdapter(Activity activity) {
        this.activity = activity;
        app = MyApplication.getInstance();
        inflater = LayoutInflater.from(activity);
        imageLoader = Glide.with(activity);
        key = app.key;
    }

    public FolderViewHolder createHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.items_by_folder, parent, false));
    }

    public void bindFolder(final FolderViewHolder holder,  final int position) {

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cells are sized from the screen: on a 1080 by 1920 display this gives 270 by 274 pixels,
        // since 1920 / 7 rounds down to 274.
        int width = displayMetrics.widthPixels / 4;
        int height = displayMetrics.heightPixels / 7;

        holder.cardLayout.setLayoutParams(new ViewGroup.LayoutParams(width,height));

        final ImageData image = getImage(position);
        holder.countText.setSelected(true);

        // The count is zero-padded to two digits, so 3 shows as 03 and 12 as 12, while 0 leaves
        // the label empty.
        holder.countText.setText(image.imageCount == 0 ? "" : String.format("%02d", image.imageCount));

        imageLoader.load(image.imagePath).into(holder.thumbnail);

        // 0x50000000 is black at alpha 0x50, about 31 percent. A zero count uses
        // Color.TRANSPARENT, to match the empty label.
        holder.countText.setBackgroundColor((image.imageCount == 0) ? Color.TRANSPARENT : 0x50000000);
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing drawable means the image did not load, so it is rejected with a toast
                // instead of being added to the selection.
                if (holder.thumbnail.getDrawable() == null) {
                    Toast.makeText(app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                    return;
                }
                app.addSelectedImage(image);
                // Only this cell is redrawn, so its label and badge are bound again from the image
                // data after the selection changes.
                notifyItemChanged(position);
                if (listener != null)
                    listener.onItemClick(v, image);
            }
        });
    }

    @Override
    public int getItemCount() {
        // getImage reads the same list, so count and positions stay in step as long as the
        // selected folder does not change between calls.
        return app.getImagesByAlbum(app.getSelectedFolder()).size();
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
        bindFolder((FolderViewHolder) holder, pos);
    }

    public ImageData getImage(int position) {
        // There is no bounds check, so position must be below getItemCount for the same selected
        // folder.
        return app.getImagesByAlbum(app.getSelectedFolder()).get(position);
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView thumbnail;
        TextView countText;
        View clickArea;
        FrameLayout cardLayout;



        public FolderViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView1);
            countText = (TextView) itemView.findViewById(R.id.textView1);
            clickArea = itemView.findViewById(R.id.clickableView);
            cardLayout = (FrameLayout)itemView.findViewById(R.id.card1);
        }
    }
}
