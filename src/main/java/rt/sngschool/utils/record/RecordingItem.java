package rt.sngschool.utils.record;

/**
 * A voice recording of a publication.
 */
public class RecordingItem {
    private String name;
    private String filePath;
    /** Duration in milliseconds. */
    private int length;
    /** When it was recorded, epoch milliseconds. */
    private long time;

    public RecordingItem(String name, String filePath, int length, long time) {
        this.name = name;
        this.filePath = filePath;
        this.length = length;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLength() {
        return length;
    }

    public long getTime() {
        return time;
    }
}
