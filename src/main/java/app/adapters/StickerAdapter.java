/*
 * Grid adapter that shows one sticker drawable per position from the list of resource ids it is
 * given. getItem and getItemId both return the position itself. getView inflates a new cell on
 * every call instead of reusing the recycled view, then sets that cell's image from the id at the
 * same position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> stickerIds = new ArrayList<Integer>();
    private LayoutInflater inflater;

    public StickerAdapter(Context context, ArrayList<Integer> sticker_id) {
        this.context = context;
        // The given list replaces the default empty list, so the adapter reads whatever that list
        // holds at draw time.
        this.stickerIds = sticker_id;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.stickerIds.size();
    }


    public Object getItem(int position) {
        return position;
    }


    public long getItemId(int position) {
        return position;
    }


    public class StickerViewHolder {
        ImageView icon;
    }

    public View getView(int position, View view, ViewGroup parent) {
        StickerViewHolder holder = new StickerViewHolder();

        view = inflater.inflate(R.layout.sticker_sub_item, null);
        holder.icon = (ImageView) view.findViewById(R.id.ivStickeritem);

        holder.icon.setImageResource(this.stickerIds.get(position));
        return view;
    }
}
