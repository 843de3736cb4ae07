package app.zalletix.model.javabean.video;

public class VideoModularItemBean {
}
