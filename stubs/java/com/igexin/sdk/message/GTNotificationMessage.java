package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's message (not served on Maven Central).
 */
public class GTNotificationMessage {
}
