package com.ralvabex.obd.entity;

/**
 * User of the pay screen. PayonlineActivity only creates it; no member is read.
 */
public class User {
}
