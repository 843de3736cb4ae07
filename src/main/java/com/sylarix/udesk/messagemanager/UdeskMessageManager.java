package com.sylarix.udesk.messagemanager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's events. A receiver binds itself with the name of its public one-argument method, and
 * each invoke calls that method on every bound receiver.
 */
public class UdeskMessageManager {

    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();

    /** A new message from the agent arrived; the argument is a MsgNotice. */
    public final MessageEvent event_OnNewMsgNotice = new MessageEvent();

    /** Goods were picked to send into the chat; the argument is an ArrayList of Product. */
    public final MessageEvent event_OnProductSelectMsg = new MessageEvent();

    private UdeskMessageManager() {
    }

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }

    public static class MessageEvent {

        private final List<Object> receivers = new ArrayList<>();
        private final List<Method> methods = new ArrayList<>();

        /**
         * Binds receiver's public method of that name taking one argument. A receiver is bound
         * once; binding it again replaces its method.
         */
        public synchronized void bind(Object receiver, String methodName) {
            Method found = null;
            for (Method method : receiver.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == 1) {
                    found = method;
                    break;
                }
            }
            if (found == null) {
                throw new IllegalArgumentException(receiver.getClass().getName() + " has no public method " + methodName + "(1 argument)");
            }
            unBind(receiver);
            receivers.add(receiver);
            methods.add(found);
        }

        public synchronized void unBind(Object receiver) {
            int index = receivers.indexOf(receiver);
            if (index >= 0) {
                receivers.remove(index);
                methods.remove(index);
            }
        }

        /** Calls every bound receiver whose method takes this argument. */
        public void invoke(Object arg) {
            List<Object> targets;
            List<Method> calls;
            synchronized (this) {
                targets = new ArrayList<>(receivers);
                calls = new ArrayList<>(methods);
            }
            for (int i = 0; i < targets.size(); i++) {
                Method method = calls.get(i);
                if (arg != null && !method.getParameterTypes()[0].isInstance(arg)) continue;
                try {
                    method.invoke(targets.get(i), arg);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
