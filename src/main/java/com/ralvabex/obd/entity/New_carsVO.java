package com.ralvabex.obd.entity;

import com.ralvabex.obd.ycxsrvidl.model.NewCarsVO;

/**
 * New car as the news screens name it: the same data as NewCarsVO.
 */
public class New_carsVO extends NewCarsVO {
}
