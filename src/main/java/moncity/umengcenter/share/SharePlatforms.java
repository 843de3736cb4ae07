package moncity.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform lists offered for each kind of share, keeping only the third-party platforms the
 * config enables.
 */
public final class SharePlatforms {

    private SharePlatforms() {
    }

    /**
     * WeChat friends and moments, SMS and copy-link.
     */
    public static Platform[] getDefaultPlatforms(ShareConfig config) {
        List<Platform> list = new ArrayList<>();
        addWeChat(list, config);
        list.add(Platform.SMS);
        list.add(Platform.COPY_URL);
        return toArray(list);
    }

    /**
     * Every platform a link can go to.
     */
    public static Platform[] getAllPlatforms(ShareConfig config) {
        List<Platform> list = new ArrayList<>();
        addSocial(list, config);
        list.add(Platform.SMS);
        list.add(Platform.COPY_URL);
        return toArray(list);
    }

    /**
     * A link without SMS.
     */
    public static Platform[] getLinkPlatforms(ShareConfig config) {
        List<Platform> list = new ArrayList<>();
        addSocial(list, config);
        list.add(Platform.COPY_URL);
        return toArray(list);
    }

    /**
     * An image: only the apps that take pictures.
     */
    public static Platform[] getImagePlatforms(ShareConfig config) {
        List<Platform> list = new ArrayList<>();
        addSocial(list, config);
        return toArray(list);
    }

    /**
     * An image with a text and link.
     */
    public static Platform[] getImageTextPlatforms(ShareConfig config) {
        List<Platform> list = new ArrayList<>();
        addSocial(list, config);
        list.add(Platform.COPY_URL);
        return toArray(list);
    }

    /**
     * A mini program goes to WeChat friends; a WeChat too old for it gets the image-and-text list.
     */
    public static Platform[] getMiniProgramPlatforms(ShareConfig config) {
        if (config.isWeChatOutdated()) {
            return getImageTextPlatforms(config);
        }
        List<Platform> list = new ArrayList<>();
        addWeChat(list, config);
        list.add(Platform.COPY_URL);
        return toArray(list);
    }

    private static void addWeChat(List<Platform> list, ShareConfig config) {
        if (config.isWeChatEnabled()) {
            list.add(Platform.WEIXIN);
            list.add(Platform.WEIXIN_CIRCLE);
        }
    }

    private static void addSocial(List<Platform> list, ShareConfig config) {
        addWeChat(list, config);
        if (config.isQqEnabled()) {
            list.add(Platform.QQ);
        }
        if (config.isWeiboEnabled()) {
            list.add(Platform.SINA);
        }
    }

    private static Platform[] toArray(List<Platform> list) {
        return list.toArray(new Platform[list.size()]);
    }
}
