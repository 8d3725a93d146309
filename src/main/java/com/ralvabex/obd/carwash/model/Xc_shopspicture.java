package com.ralvabex.obd.carwash.model;

import com.ralvabex.obd.ycxsrvidl.model.DTOShopPic;

/**
 * Shop picture as util.JsonUtil names it: the same data as DTOShopPic.
 */
public class Xc_shopspicture extends DTOShopPic {
}
