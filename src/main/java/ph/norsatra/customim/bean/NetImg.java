package ph.norsatra.customim.bean;

/**
 * Result of a chat image upload: the URL the server gave the image.
 */
public class NetImg {
    /**
     * Only field; null until setImageUrl is called.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
