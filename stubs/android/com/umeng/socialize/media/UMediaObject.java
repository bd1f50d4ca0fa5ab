// Stand-in for Umeng U-Share's UMediaObject (com.umeng.socialize.media), a plain stand-in that lets
// the code run: what every shared media object has (title, description, thumbnail).
package com.umeng.socialize.media;

public abstract class UMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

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

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
