/*
 * Serializable record of one image: its path, folder name and image count, and marked selected by
 * default. toString lists these fields only when a path is set, and otherwise falls back to the
 * default object string.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageData implements Serializable {

    public String imagePath;
    public String folderName;
    public int imageCount = 0;
    public boolean selected=true;

    public ImageData() {
    }

    public String getImagePath() {
        return this.imagePath;
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(this.imagePath)) {
            return "ImageData { imagePath=" + this.imagePath + ",folderName=" + this.folderName + ",imageCount=" + this.imageCount + " }";
        }
        return super.toString();
    }
}
