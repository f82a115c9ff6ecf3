package app.model;

/**
 * An audio track with its file path, duration and size as shown, album id and count. All fields
 * are public and mutable, so the getters are only one way to read them.
 */
public class MediaItem {
    public String name;
    public String filePath;
    public String duration;
    public String size;
    public int count;
    public boolean selected = false;
    /**
     * Boxed Long, so albumId may be null, and getAlbumId returns that null as is.
     */
    public Long albumId;

    public MediaItem(String name, String filePath, String duration, String size, int count, boolean selected,Long albumId) {
        this.name = name;
        this.filePath = filePath;
        this.duration = duration;
        this.size = size;
        this.count = count;
        this.selected = selected;
        this.albumId=albumId;
    }

    public String getName() {
        return this.name;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getSize() {
        return this.size;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Long getAlbumId(){return this.albumId;}
}
