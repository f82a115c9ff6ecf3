package app.model;

/**
 * A media entry with folder, path, thumbnail and count. All fields are public and mutable, so the
 * getters are only one way to read them.
 */
public class MediaItem {
    public String name;
    public String folderName;
    public String path;
    public String thumbPath;
    public int count;
    public boolean selected = false;
    /**
     * Boxed Long, so dateAdded may be null, and getDateAdded returns that null as is.
     */
    public Long dateAdded;

    public MediaItem(String name, String folderName, String path, String thumbPath, int count, boolean selected,Long date_added) {
        this.name = name;
        this.folderName = folderName;
        this.path = path;
        this.thumbPath = thumbPath;
        this.count = count;
        this.selected = selected;
        this.dateAdded=date_added;
    }

    public String getName() {
        return this.name;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public String getPath() {
        return this.path;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Long getDateAdded(){return this.dateAdded;}
}
