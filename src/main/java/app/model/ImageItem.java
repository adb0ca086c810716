package app.model;

/**
 * One page of the image pager: a title, a description and either an image URL or, when the URL
 * is null, a drawable resource.
 */
public class ImageItem {
    private String title;
    private String description;
    private String imageUrl;
    private int imageResId;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageRes(int imageResId) {
        this.imageResId = imageResId;
    }
}
