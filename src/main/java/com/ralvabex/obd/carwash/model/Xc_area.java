package com.ralvabex.obd.carwash.model;

import com.ralvabex.obd.ycxsrvidl.model.XcArea;

/**
 * Area as util.JsonUtil names it: the same data as XcArea.
 */
public class Xc_area extends XcArea {
}
