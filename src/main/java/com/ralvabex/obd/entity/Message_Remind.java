package com.ralvabex.obd.entity;

/**
 * Reminder message. The message screens only declare it; no member is read.
 */
public class Message_Remind {
}
