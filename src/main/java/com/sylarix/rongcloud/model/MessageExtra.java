package com.sylarix.rongcloud.model;

/**
 * Posted on EventBus when the conversation screen stops (the user leaves the chat).
 */
public class MessageExtra {
}
