/*
 * Stand-in for Umeng share (com.umeng.socialize.media.UMWeb), not served by any registry.
 * A web page to share: url, title and description.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Accepted for compatibility; the text share does not carry a thumbnail. */
    public void setThumb(UMImage thumb) {
    }
}
