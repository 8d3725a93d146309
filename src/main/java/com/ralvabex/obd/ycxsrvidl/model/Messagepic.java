package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * Banner picture of findBannerForApp. No caller reads a member.
 */
public class Messagepic implements Serializable {
}
