package app.zalletix.model.event;

/**
 * Posted by a home page to set the title bar: its title type ("1" header over the grid, "2"
 * plain) and its alpha (0 to 255).
 */
public class HomeTitleEvent {

    private String titleType;
    private float alpha;

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
