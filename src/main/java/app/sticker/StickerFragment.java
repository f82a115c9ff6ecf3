/*
 * Shows a grid of sticker images and hands the tapped sticker's drawable id to the hosting
 * PreviewActivity. The sticker type is stored in the arguments and read back in onCreateView,
 * which fills the grid and only then captures the activity. This order works because clicks can
 * only arrive once the view is showing, and by then the activity reference is set. Only type 0
 * loads a sticker list; any other type keeps the empty list and shows an empty grid.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.safari.lovevideomaker.app.Movie_Maker.activities.PreviewActivity;
import com.safari.lovevideomaker.app.R;

import app.adapters.StickerAdapter;

import java.util.ArrayList;

/**
 * Lint warns on fragments with non-default constructors; the type comes through the constructor
 * here and is kept in the arguments, which the framework hands back when it re-creates the
 * fragment through the no-argument constructor, so that check is suppressed.
 */
@SuppressLint("ValidFragment")
public class StickerFragment extends Fragment {
    private GridView gridView;
    private ArrayList<Integer> stickerIds = new ArrayList<Integer>();
    private int selectedSticker;
    private int stickerType;
    private PreviewActivity previewActivity;

    public StickerFragment(int stickerType) {
        this.stickerType = stickerType;
        Bundle args = new Bundle();
        args.putInt("stickerType", stickerType);
        setArguments(args);
    }

    /**
     * Used when the framework re-creates the fragment; the type then comes back from the saved
     * arguments.
     */
    public StickerFragment() {
    }

    private void setupGrid(View view) {
        this.gridView = (GridView) view.findViewById(R.id.gdSticker);
        // Stickers are loaded only for type 0, so any other type leaves stickerIds empty.
        if (stickerType == 0) {
            loadStickers();
        }
        // The adapter holds the same list object as this fragment. Because loadStickers replaces
        // the field, it has to run before this line, or the adapter would keep showing the old
        // list.
        StickerAdapter adapter = new StickerAdapter(getActivity(), stickerIds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

                // The position indexes the same list the adapter draws, so it matches the tapped
                // cell.
                selectedSticker = stickerIds.get(position);
                previewActivity.addSticker(selectedSticker);
            }
        });
    }

    /**
     * Fills the ids in a fixed display order, giving 26 entries; s16 to s19 each appear twice.
     */
    private void loadStickers() {
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.s3);
        stickerIds.add(R.drawable.s4);
        stickerIds.add(R.drawable.s5);
        stickerIds.add(R.drawable.s7);
        stickerIds.add(R.drawable.s10);
        stickerIds.add(R.drawable.s12);
        stickerIds.add(R.drawable.s14);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s9);
        stickerIds.add(R.drawable.s8);
        stickerIds.add(R.drawable.s6);
        stickerIds.add(R.drawable.s2);
        stickerIds.add(R.drawable.s11);
        stickerIds.add(R.drawable.s13);
        stickerIds.add(R.drawable.s15);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s20);
        stickerIds.add(R.drawable.s21);
        stickerIds.add(R.drawable.s22);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Reading the type back from the arguments restores it after re-creation, when the field
        // has been reset to its default.
        stickerType = getArguments().getInt("stickerType");
        setupGrid(view);
        // The cast throws ClassCastException if the host is not a PreviewActivity. The click
        // listener, which needs this reference, only fires after this method has returned.
        previewActivity = (PreviewActivity) getActivity();
        return view;
    }


}
