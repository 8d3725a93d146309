package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 投诉反馈 returned by complainForApp. No caller reads a member.
 */
public class Feedback implements Serializable {
}
