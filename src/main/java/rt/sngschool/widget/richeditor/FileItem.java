/*
 * Holds one attached file's name, size text and path, set once in the constructor and only read
 * afterwards; the class is Serializable, so items can be written and read with Java serialization.
 */
package rt.sngschool.widget.richeditor;

import java.io.Serializable;

/**
 * A file attached to a publication.
 */
public class FileItem implements Serializable {
    private String fileName;
    /** Size as shown to the user. */
    private String fileSize;
    private String filePath;

    public FileItem(String fileName, String fileSize, String filePath) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
