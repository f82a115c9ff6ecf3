/*
 * Lists every ThemeType as a thumbnail with a transition name and colors the selected theme's
 * label with the accent color. Tapping a different theme runs a background command with the old
 * theme's name, clears the shared created images, switches MyApplication.selectedTheme, resets the
 * PreviewActivity preview and starts ImageCreatorService. The order matters: the old name is read
 * before selectedTheme changes, and the service starts only after the current theme has been set.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.safari.lovevideomaker.app.Movie_Maker.activities.PreviewActivity;
import com.safari.lovevideomaker.app.Movie_Maker.helper.MyApplication;
import com.safari.lovevideomaker.app.Movie_Maker.helper.ThemeType;
import com.safari.lovevideomaker.app.Movie_Maker.service.ImageCreatorService;
import com.safari.lovevideomaker.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter {

    private MyApplication app = MyApplication.getInstance();
    private Activity activity;
    private ArrayList<ThemeType> themes;
    private LayoutInflater inflater;

    public ThemeAdapter(Activity activity) {

        this.activity = activity;

        themes = new ArrayList<ThemeType>(Arrays.asList(ThemeType.values()));

        inflater = LayoutInflater.from(activity);
    }

    private void runCommandAsync(final String command) {
        // The command runs on a new thread, so the click handler returns without waiting for it.
        new Thread() {
            @Override
            public void run() {
                com.github.hiteshsondhi88.libffmpeg.f_2.b(command);
            }
        }.start();
    }

    public ThemeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(inflater.inflate(R.layout.movie_theme_items,
                parent, false));
    }

    /**
     * Names are looked up by position, so this array needs an entry for each ThemeType value, in
     * the enum's declaration order.
     */
    String[] transitionNames = new String[]{"Shine", "Love", "Circle in", "Circle Left Bottom", "Circle Out", "Circle Right Bottom",
            "Diamond In", "Diamond out", "Eclipse In", "Four Triangle", "Open Door", "Pin Wheel", "Rect Random",
            "Skew Left Mearge", "Skew Right Mearge", "Square Out", "Square In", "Vertical Rect"};

    public void bindTheme(ThemeViewHolder holder, final int position) {
        final ThemeType theme = themes.get(position);

        Glide.with(activity).load(theme.getThumbnailRes())
                .into(holder.thumbnail);
        holder.nameText.setText(transitionNames[position]);
        holder.nameText.setTextColor(theme == app.selectedTheme ? activity.getResources().getColor(R.color.colorAccent) : activity.getResources().getColor(R.color.white));

        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the theme that is already selected does nothing, so no images are
                // cleared and no service is started.
                if (themes.get(position) != app.selectedTheme) {
                    runCommandAsync(app.selectedTheme.toString());
                    // Clearing the shared images drops those made for the previous theme before
                    // the new one is set.
                    app.createdImages.clear();
                    app.selectedTheme = themes.get(position);

                    app.setCurrentTheme(activity, app.selectedTheme.toString());

                    ((PreviewActivity) activity).resetPreview();
                    Intent serviceIntent = new Intent(activity, ImageCreatorService.class);
                    // The extra is read back through getCurrentTheme, so the service gets whatever
                    // setCurrentTheme stored just above.
                    serviceIntent.putExtra("selected_theme", app.getCurrentTheme(activity));
                    activity.startService(serviceIntent);
                    // Rebinding all rows moves the accent color from the old label to the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        return createHolder(parent, pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindTheme((ThemeViewHolder) holder, pos);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;

        private TextView nameText;

        private LinearLayout clickArea;
        private View root;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivThumb);
            nameText = (TextView) itemView.findViewById(R.id.tvThemeName);
            clickArea = (LinearLayout) itemView.findViewById(R.id.clickableView);
            root = itemView;
        }
    }
}
