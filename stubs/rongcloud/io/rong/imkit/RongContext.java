// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongContext): the kit's context, there once
// RongIM.init has run. It holds what the conversation screen needs: the row providers by content
// class and the user info cache.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private static final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private static RongIM.UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final List<Runnable> userInfoListeners = new CopyOnWriteArrayList<>();

    private RongContext(Context base) {
        super(base);
    }

    /** False when the kit runs for this application already; a new application starts it anew. */
    static boolean init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.getBaseContext() == app) return false;
        instance = new RongContext(app);
        return true;
    }

    /** Null before RongIM.init. */
    public static RongContext getInstance() {
        return instance;
    }

    /** Registers a provider under the content class of its @ProviderTag. */
    static synchronized void registerMessageTemplate(IContainerItemProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null || !(provider instanceof IContainerItemProvider.MessageProvider)) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), (IContainerItemProvider.MessageProvider) provider);
    }

    /** The provider for a content class, or null when none was registered. */
    public synchronized IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    static synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    static void putUserInfo(UserInfo userInfo) {
        synchronized (RongContext.class) {
            if (userInfo == null || userInfo.getUserId() == null) return;
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
        for (Runnable listener : userInfoListeners) listener.run();
    }

    /** Runs the listener when a user's info is put into the cache. */
    public static void addUserInfoListener(Runnable listener) {
        if (!userInfoListeners.contains(listener)) userInfoListeners.add(listener);
    }

    public static void removeUserInfoListener(Runnable listener) {
        userInfoListeners.remove(listener);
    }

    /** From the cache, else from the app's provider (kept when caching is on); null if unknown. */
    public UserInfo getUserInfoFromCache(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (RongContext.class) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null || userId == null) return cached;
            provider = userInfoProvider;
        }
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && cacheUserInfo) putUserInfo(info);
        return info;
    }
}
