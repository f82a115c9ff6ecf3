/*
 * Plain holder for a media file's name, path, MIME type and duration in milliseconds.
 */
package app.model;

public class MediaFileInfo {
    public long durationMs;
    public String fileName;
    public String filePath;
    public String mimeType;
}
