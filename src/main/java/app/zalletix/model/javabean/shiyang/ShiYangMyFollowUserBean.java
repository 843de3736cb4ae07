package app.zalletix.model.javabean.shiyang;

public class ShiYangMyFollowUserBean {
}
