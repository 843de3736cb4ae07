package com.ut.mini.plugin;

/**
 * A plugin registered with PluginDispatcher. It names the msg ids it wants and is handed each
 * matching message.
 */
public abstract class UTMCPlugin {

    /**
     * The msg ids this plugin accepts; null accepts none.
     */
    public abstract int[] returnRequiredMsgIds();

    public abstract void onPluginMsgArrivedFromSDK(int msgId, Object obj);
}
