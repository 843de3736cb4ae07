// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.typingmessage.TypingStatus): the kind of message
// someone is typing, as its object name (e.g. "RC:TxtMsg").
package io.rong.imlib.typingmessage;

public class TypingStatus {

    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}
