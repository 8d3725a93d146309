package com.ralvabex.obd.entity;

/**
 * Advertising picture of the main screen. The screens only keep the parsed list; no
 * member is read.
 */
public class CustomerNewsPicVO {
}
