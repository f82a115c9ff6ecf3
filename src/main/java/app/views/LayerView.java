/*
 * An ImageView that shows one sticker drawable; PreviewActivity.addSticker stacks these over the
 * preview.
 */
package app.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * One sticker laid over the preview.
 */
public class LayerView extends ImageView {

    public LayerView(Context context, int stickerRes) {
        super(context);
        setImageResource(stickerRes);
    }
}
