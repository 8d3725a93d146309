package com.ralvabex.obd.carwash.model;

import com.ralvabex.obd.ycxsrvidl.model.XcProvince;

/**
 * Province as util.JsonUtil names it: the same data as XcProvince.
 */
public class Xc_province extends XcProvince {
}
