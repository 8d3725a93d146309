/*
 * Checks XicheServiceUtil.shopsForApp on reply strings. A reply with code "0" and a message key
 * gives its result as XcShops, and every other case here gives an empty list.
 */
package com.ralvabex.obd.ycxsrvidl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvabex.obd.ycxsrvidl.model.XcShops;

import org.junit.Test;

import java.util.List;

/** The car-wash replies: only code "0" with a message key counts, and failures give an empty list. */
public class XicheServiceUtilTest {

	@Test
	public void onlyCodeZeroGivesTheResult() {
		List<XcShops> shops = XicheServiceUtil.shopsForApp(
				"{\"code\":\"0\",\"message\":\"\",\"result\":[{\"id\":7,\"shopsname\":\"海尔路店\"}]}");
		assertEquals(1, shops.size());
		assertEquals("海尔路店", shops.get(0).getShopsname());

		assertTrue(XicheServiceUtil.shopsForApp(
				"{\"code\":\"1\",\"message\":\"\",\"result\":[{\"id\":7}]}").isEmpty());
		// Without a message key, even with code "0", the reply gives nothing.
		assertTrue(XicheServiceUtil.shopsForApp("{\"code\":\"0\",\"result\":[{\"id\":7}]}").isEmpty());
		// Text that is not JSON gives an empty list rather than an exception.
		assertTrue(XicheServiceUtil.shopsForApp("not json").isEmpty());
	}
}
