package com.ralvabex.obd.ycxsrvidl.model;

/**
 * Shop album picture: the same data as DTOShopPic; callers read new_name, the file name.
 */
public class XcShopsPicture extends DTOShopPic {
}
