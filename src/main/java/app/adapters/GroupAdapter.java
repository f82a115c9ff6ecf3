/*
 * Lists image albums as rows, each with its first image, folder name and image count, and makes
 * the tapped album the selected folder in MyApplication. The constructor takes the album names
 * from MyApplication.allAlbums, sorts them and preselects the first one. Counts and images are
 * read live through app.getImagesByAlbum each time a row binds. A tap changes the shared
 * selection, passes the album's first image to the listener, then redraws every row.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ItemClickCallback;
import app.model.FolderCount;
import app.model.ImageData;

import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class  GroupAdapter extends RecyclerView.Adapter {

    private ItemClickCallback<Object> listener;
    private LayoutInflater inflater;
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<FolderCount> groups = new ArrayList<>();
    private MyApplication app = MyApplication.getInstance();
    private HashMap<String,ArrayList<ImageData>> imagesByAlbum = new HashMap<>();
    Context context;
    public static String tag = "jj";
    RequestManager imageLoader;
    public GroupAdapter(Context context) {
        // Copying into a local map fixes the set of albums at construction, so albums added later
        // appear only in a new adapter.
        imagesByAlbum.putAll(MyApplication.allAlbums);
        keys = new ArrayList<>(imagesByAlbum.keySet());
        this.context=context;
        imageLoader = Glide.with(context);
        // Case-insensitive order puts apple, beach and Zoo in that order, where plain compareTo
        // would put Zoo first.
        Collections.sort(keys, new Comparator<String>() {
            public int compare(String lhs, String rhs) {
                return lhs.compareToIgnoreCase(rhs);
            }


        });

        for(int i = 0;i < keys.size(); i++) {
            // Each FolderCount pairs an album name with its image count at construction time.
            groups.add(new FolderCount(keys.get(i), app.getImagesByAlbum(keys.get(i)).size()));
        }

        Collections.sort(groups, new Comparator<FolderCount>() {
            @Override
            public int compare(FolderCount a, FolderCount b) {
                // Subtraction sorts by ascending count. Counts are list sizes, so they are
                // non-negative and the difference cannot overflow.
                return a.getImageCount() - b.getImageCount();
            }
        });

        // The first name in sorted order becomes the initial selection, when there is an album.
        if (!keys.isEmpty()) {
            app.setSelectedFolder(keys.get(0));
        }
        inflater = LayoutInflater.from(context);
    }

    public GroupViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.items, parent, false));
    }

    public void bindGroup(GroupViewHolder holder, int position) {
        final String groupName = getGroupName(position);
        // The first image supplies both the thumbnail and the folder name, so each album in keys
        // must hold at least one image or get(0) throws.
        final ImageData data = app.getImagesByAlbum(groupName).get(0);
        holder.nameText.setSelected(true);
        holder.nameText.setText(data.folderName  );
        // getGroupName(position) reads the same keys entry, so the name and the count describe one
        // album.
        holder.countText.setText(""+ app.getImagesByAlbum(keys.get(position)).size());

        imageLoader.load(data.imagePath).into(holder.thumbnail);

        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setSelectedFolder(groupName);
                if (listener != null)
                    listener.onItemClick(v, data);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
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
        bindGroup((GroupViewHolder) holder, pos);
    }

    public String getGroupName(int position) {
        // Positions index the sorted keys list, so position 0 is the album preselected in the
        // constructor.
        return keys.get(position);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView thumbnail;
        TextView nameText;
        TextView countText;
        LinearLayout clickArea;

        public GroupViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView1);
            nameText = (TextView) itemView.findViewById(R.id.textView1);
            countText = (TextView)itemView.findViewById(R.id.textCount);
            clickArea = (LinearLayout) itemView.findViewById(R.id.clickableView);
        }
    }
}
