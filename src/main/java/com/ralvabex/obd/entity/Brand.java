package com.ralvabex.obd.entity;

/**
 * Car brand. CarBrandListActivity only declares it; the brand list itself is read into
 * Autoserial.
 */
public class Brand {
}
