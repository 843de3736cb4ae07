package com.sylarix.rongcloud.model;

/**
 * Posted sticky on EventBus once the IM connection succeeds, so screens that register later still
 * learn that messages can now be loaded.
 */
public class EmptyMessageHolder {
}
