package moncity.aliSDK.custom;

import com.sylarix.rongcloud.ChatRoomManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

/**
 * The viewer's side of the live-show group chat: who the sender is (carried on every message
 * sent) and sending chat lines. The chat itself runs through the RongCloud chat room.
 */
public class TribeWorkCenter {

    /**
     * @param senderId    the customer id
     * @param senderType  "0" for a customer
     * @param ownMember   "1" when the viewer is a member of the host guider
     * @param level       the member level ("88" for SVIP)
     */
    public void updateUserInfo(String senderId, String senderType, String ownMember, String level) {
        ChatRoomManager manager = ChatRoomManager.getInstance();
        manager.setSenderId(senderId);
        manager.setSenderType(toInt(senderType));
        manager.setOwnMember(toInt(ownMember));
        manager.setLevel(level);
    }

    /**
     * Sends a chat line to the current live room.
     */
    public void sendTextMessage(String text) {
        CustomizeLiveMsg msg = new CustomizeLiveMsg();
        msg.setMessageType(CustomizeLiveMsg.TYPE_CUSTOMER);
        msg.setContent(text);
        ChatRoomManager.getInstance().sendLiveMessage(msg);
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
