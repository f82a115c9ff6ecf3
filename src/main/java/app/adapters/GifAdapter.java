/*
 * Lists frame resources as thumbnails with labels and highlights one row with a border. A tap
 * stores the chosen frame in MyApplication and then reports the position to the listener. The
 * highlighted row comes from selectedPosition, which changes only through selectPosition, so the
 * caller updates it and refreshes the list to move the border.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ResourceItem;

import com.bumptech.glide.Glide;
import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;

public class GifAdapter extends RecyclerView.Adapter {

    private ArrayList<ResourceItem> items = new ArrayList<>();
    private Activity activity;
    private OnItemSelectedListener listener;
    private LayoutInflater inflater;
    private MyApplication app;
    /**
     * This starts at 0, so the first row is highlighted until selectPosition is called.
     */
    private int selectedPosition;

    public GifAdapter(Activity activity,
                      ArrayList<ResourceItem> items, OnItemSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
        app = MyApplication.getInstance();
    }


    public GifViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GifViewHolder(inflater.inflate(R.layout.gif_item,
                parent, false));
    }

    public void bindItem(GifViewHolder holder,  final int position) {
        Glide.with(activity).load(items.get(position).getThumbnailRes())
                .into(holder.thumb);
        holder.nameText.setText(items.get(position).getLabel());

        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the first entry clears the selection
                app.setFrame(position == 0 ? -1 : items.get(position).getFrameRes());
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.onItemSelected(position);
            }
        });

        // Both branches set a background, so a recycled holder never keeps the border of the row
        // it showed before.
        if (selectedPosition == position)
            holder.thumb.setBackground(activity.getResources().getDrawable(R.drawable.border_2));
        else
            holder.thumb.setBackground(activity.getResources().getDrawable(R.drawable.border_1));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GifViewHolder) holder, position);
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumb;
        private TextView nameText;

        public GifViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.ivThumb1);
            nameText=(TextView)itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }

    /**
     * This only stores and returns the index. Nothing is redrawn here, so a notify call is needed
     * for the border to move.
     */
    public int selectPosition(int pos) {
        this.selectedPosition = pos;
        return pos;
    }
}
