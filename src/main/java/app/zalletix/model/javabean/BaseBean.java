package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * What every goods-like bean has: title, picture and a price held as text (each subclass parses
 * it its own way).
 */
public abstract class BaseBean implements Serializable {

    protected String title;
    protected String picUrl;
    protected String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public abstract double getPrice();

    public abstract void setPrice(String price);
}
