package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * Customer phone login returned by customerLoginForApp. No caller reads a member.
 */
public class XcCustomerPhone implements Serializable {
}
