/*
 * Pairs a folder name with the number of images in that folder; only the count has a getter.
 */
package app.model;

public class FolderCount {
    String folderName;
    int imageCount;

    public FolderCount(String folder_name, int image_count) {
        this.folderName = folder_name;
        this.imageCount = image_count;
    }

    public int getImageCount() {
        return this.imageCount;
    }
}
