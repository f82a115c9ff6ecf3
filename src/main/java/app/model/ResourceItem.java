package app.model;

/**
 * Holds an id, a thumbnail drawable, a frame drawable and a label. Only the label is final, and
 * the id has no getter.
 */
public class ResourceItem {
    int id;
    private final String label;
    private int frameRes;
    private int thumbnailRes;

    public ResourceItem(int id, int thumbnailRes, int frameRes, String label) {
        this.thumbnailRes = thumbnailRes;
        this.frameRes = frameRes;
        this.id = id;
        this.label = label;
    }

    public int getThumbnailRes() {
        return this.thumbnailRes;
    }

    public int getFrameRes() {
        return this.frameRes;
    }

    public String getLabel() {
        return this.label;
    }
}
