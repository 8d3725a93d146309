package com.ralvabex.obd.entity;

/**
 * New car. The news screens only declare it; the data comes as New_carsVO.
 */
public class NewCar {
}
