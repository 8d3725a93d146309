package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * 精华资讯 item of essenceForApp. No caller reads a member.
 */
public class Essence implements Serializable {
}
