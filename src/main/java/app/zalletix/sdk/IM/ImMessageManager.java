package app.zalletix.sdk.IM;

/**
 * Remembers the goods card of the chat being opened from a product, and whether that chat is open.
 */
public final class ImMessageManager {

    private static IMMessageModel currentMessage;
    private static boolean conversationOpened;

    private ImMessageManager() {
    }

    public static synchronized void setCurrentMessage(IMMessageModel message) {
        currentMessage = message;
    }

    public static synchronized void setConversationOpened(boolean opened) {
        conversationOpened = opened;
    }
}
