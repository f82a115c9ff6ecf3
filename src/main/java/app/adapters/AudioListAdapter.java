/*
 * Backs a list of audio files: each row shows a media item's name, duration, size and album art, a
 * play button hands the file to another app, and tapping a row reports its position to the hosting
 * SelectAudio screen. The adapter keeps its own copy of the items, so getCount, getItem and
 * getView all index the same snapshot. getView reuses row views through AudioViewHolder, so every
 * bind has to reset each view it touches.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.MediaItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import com.safari.lovevideomaker.app.Movie_Maker.activities.SelectAudio;
import com.safari.lovevideomaker.app.R;

import java.io.File;
import java.util.ArrayList;

public final class AudioListAdapter extends BaseAdapter {

    Context context;
    ImageLoader imageLoader = null;
    LayoutInflater inflater;
    ArrayList<MediaItem> audios;

    public AudioListAdapter(Context context, ArrayList<MediaItem> itemDataList,
                            ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.audios = new ArrayList<MediaItem>();
        // The items are copied into a fresh list, so later adds or removals on the caller's list
        // do not change what this adapter shows.
        this.audios.addAll(itemDataList);

        inflater = LayoutInflater.from(this.context);
    }

    public MediaItem getAudio(final int position) {
        return audios.get(position);
    }

    @Override
    public int getCount() {
        return this.audios.size();
    }

    @Override
    public Object getItem(final int pos) {
        return getAudio(pos);
    }

    @Override
    public long getItemId(final int pos) {
        // The id is just the position, so ids are not stable when the list order changes.
        return pos;
    }

    public class AudioViewHolder {
        ImageView thumbnail;
        ImageView playButton;
        TextView nameText;
        LinearLayout background;
        TextView durationText, sizeText;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        AudioViewHolder holder;
        if (view == null) {
            holder = new AudioViewHolder();
            // Passing null as the parent means the row's root layout attributes from XML are not
            // applied.
            view = inflater.inflate(R.layout.row_audio, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_videoName);


            holder.thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);

            holder.background = (LinearLayout) view.findViewById(R.id.ll_background);
            holder.durationText = (TextView) view.findViewById(R.id.fileduration);
            holder.sizeText = (TextView) view.findViewById(R.id.filesize);

            holder.playButton = (ImageView) view.findViewById(R.id.imgbtn_play);


            // The holder is stored as the tag so that a recycled row skips the findViewById
            // lookups and takes the else branch.
            view.setTag(holder);
        } else {
            holder = (AudioViewHolder) view.getTag();
        }

        holder.nameText.setText(audios.get(position).getName());
        holder.durationText.setText("Time : "+ audios.get(position).getDuration());
        holder.sizeText.setText("Size : "+audios.get(position).getSize());
        // The album id is appended to the album-art base path; for example, album id 42 adds /42
        // to the end of it.
        Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), audios.get(position).getAlbumId());
        if(albumArtUri!=null) {
            // Clearing the image first keeps a recycled row from showing the art of the item it
            // held before.
            holder.thumbnail.setImageResource(0);
            // The music icon is shown while loading and when the art is missing or fails to load.
            // Results are cached in memory and on disk, loading waits 100 ms and the image fades
            // in over 100 ms.
            imageLoader.displayImage(albumArtUri.toString(), holder.thumbnail, new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.music_icon).showImageForEmptyUri(R.drawable.music_icon).showImageOnFail(R.drawable.music_icon)
                    .cacheOnDisk(true).cacheInMemory(true).resetViewBeforeLoading()
                    .cacheInMemory().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
                    .displayer(new FadeInBitmapDisplayer(100))
                    .preProcessor(new BitmapProcessor() {
                        @Override
                        public Bitmap process(Bitmap bmp) {
                            // Every decoded bitmap is resized to exactly 150 by 150 pixels,
                            // ignoring aspect ratio, with filtering off.
                            return Bitmap.createScaledBitmap(bmp, 150, 150, false);
                        }
                    })
                    .build());
        }
        Log.e("", "Position :"+position+" Value"+ audios.get(position).isSelected());


        holder.playButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Intent playIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the activity start from any kind of context; starting an activity
                // from a non-activity context without this flag fails.
                playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Uri audioUri;
                // From API 22 on, the file is exposed as a content URI through FileProvider, and
                // the authority must match a provider the app declares. Older versions use a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    audioUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.safari.lovevideomaker.app.provider", new File(audios.get(position).getFilePath()));

                } else {
                    audioUri = Uri.fromFile(new File(audios.get(position).getFilePath()));
                }
                playIntent.setDataAndType(audioUri, "audio/mp3");
                // The read grant lets the receiving player open the content URI without its own
                // storage access.
                playIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(playIntent);
            }
        });


        // Row taps cast the context to SelectAudio, so this adapter works only when it is created
        // with that activity as its context.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SelectAudio) context).selectAudio(position);


            }

        });

        return view;
    }
}
