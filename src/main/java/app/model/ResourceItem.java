package app.model;

/**
 * Holds an id, width, height and label. Only the label is final, and the id has no getter.
 */
public class ResourceItem {
    int id;
    private final String label;
    private int height;
    private int width;

    public ResourceItem(int id, int width, int height, String label) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.label = label;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getLabel() {
        return this.label;
    }
}
