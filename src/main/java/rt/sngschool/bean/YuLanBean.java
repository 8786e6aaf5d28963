package rt.sngschool.bean;

import java.io.Serializable;

import rt.sngschool.widget.richeditor.FileItem;

/**
 * One block of a news preview: a text, an image, or a recording / attachment.
 */
public class YuLanBean implements Serializable {
    private String imgPath;
    private String text;
    /** Path of a recording; the literal "附件" marks an attachment described by fileItem. */
    private String voicePath;
    /** Key of the recording in MyApplication.voiceMap. */
    private int voicePos;
    private FileItem fileItem;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getVoicePos() {
        return voicePos;
    }

    public void setVoicePos(int voicePos) {
        this.voicePos = voicePos;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }
}
