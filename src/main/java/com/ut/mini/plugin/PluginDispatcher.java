/*
 * Routes message ids from callers to registered UTMCPlugin objects. dispatch asks each plugin for
 * the ids it wants. A matching plugin registered as synchronous, and every match for id 1, is
 * called at once on the caller's thread. Other matches get a PluginMessage queued to a background
 * HandlerThread that is created on the first dispatch. The single shared instance guards its lists
 * with its own lock.
 */
package com.ut.mini.plugin;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.LinkedList;
import java.util.List;

public class PluginDispatcher {
	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static PluginDispatcher instance = new PluginDispatcher();

    private PluginDispatcher() {
    }
    
    public static PluginDispatcher getInstance() {
        return instance;
    }
    
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    // plugins called directly on the dispatching thread
    private List<UTMCPlugin> syncPlugins = new LinkedList<UTMCPlugin>();
    /**
     * Holds every registered plugin; syncPlugins only ever receives members of this list.
     */
    private List<UTMCPlugin> plugins = new LinkedList<UTMCPlugin>();
    
    private void initHandler() {
        handlerThread = new HandlerThread("UT-PLUGIN-ASYNC");
        handlerThread.start();
        
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 1 is the only what value dispatch sends; any other message is ignored.
                if (msg.what == 1) {
                    if (msg.obj instanceof PluginMessage) {
                        PluginMessage pm = (PluginMessage)msg.obj;
                        UTMCPlugin plugin = pm.getPlugin();
                        int what = pm.getWhat();
                        Object obj = pm.getObj();
                        if (plugin != null) {
                            try {
                                // Runs on the "UT-PLUGIN-ASYNC" thread; a throwing plugin is
                                // caught, so the thread goes on with later messages.
                                plugin.onPluginMsgArrivedFromSDK(what, obj);
                            } catch (Throwable t) {
                            }
                        }
                    }
                }
            }
        };
    }
    
    public synchronized void register(UTMCPlugin plugin, boolean isSync) {
        // A repeat registration is ignored, including its isSync flag.
        if ( (plugin != null) && (!plugins.contains(plugin)) ) {
            plugins.add(plugin);
            if (isSync) {
                syncPlugins.add(plugin);
            }
        }
    }
    
    public synchronized void unregister(UTMCPlugin plugin) {
        if ((plugin != null) && (plugins.contains(plugin))) {
            plugins.remove(plugin);
        }
        if ((syncPlugins != null) && (syncPlugins.contains(plugin))) {
            syncPlugins.remove(plugin);
        }
    }
    
    /**
     * Scans the whole array; a null array gives false.
     */
    private boolean containsMsgId(int msgId, int[] ids) {
        boolean res = false;
        
        if (ids != null) {
            for (int i : ids) {
                if (i == msgId) {
                    res = true;
                }
            }
        }
        
        return res;
    }
    
    public synchronized boolean dispatch(int msgId, Object obj) {
        boolean res = false;
        
        if (handler == null) {
            // The thread and handler are created on the first dispatch, not on register.
            initHandler();
        }
        
        if (plugins.size() > 0) {
            for (UTMCPlugin plugin : plugins) {
                int[] targetIds = plugin.returnRequiredMsgIds();
                if (targetIds != null) {
                    if (containsMsgId(msgId, targetIds)) {
                        // Id 1 is always delivered directly, however the plugin was registered.
                        // Direct calls run while this object's lock is held, so they block
                        // register, unregister and other dispatches until they return.
                        if ((msgId == 1) || ((syncPlugins != null) && (syncPlugins.contains(plugin)))) {
                            try {
                                plugin.onPluginMsgArrivedFromSDK(msgId, obj);
                                // Set only if the call did not throw; a throwing plugin has its
                                // stack trace printed and the loop moves on.
                                res = true;
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            PluginMessage pm = new PluginMessage();
                            pm.setWhat(msgId);
                            pm.setObj(obj);
                            pm.setPlugin(plugin);
                            
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = pm;
                            
                            // A queued delivery counts as handled at once, before the plugin has
                            // run.
                            handler.sendMessage(msg);
                            res = true;
                        }
                    }
                }
            }
        }
        
        return res;
    }
    
    /**
     * Carries the id, payload and target plugin from dispatch to the handler thread.
     */
    private static class PluginMessage {
        private int what = 0;
        private Object obj = null;
        private UTMCPlugin plugin = null;
        
        public int getWhat() {
            return what;
        }
        
        public void setWhat(int what) {
            this.what = what;
        }
        
        public Object getObj() {
            return obj;
        }
        
        public void setObj(Object obj) {
            this.obj = obj;
        }
        
        public UTMCPlugin getPlugin() {
            return plugin;
        }
        
        public void setPlugin(UTMCPlugin plugin) {
            this.plugin = plugin;
        }
    }
}
