package com.calvolor.cvs.bean;

/**
 * A scan-and-go shop looked up by its id; the same shop fields as ScanLocBean.
 */
public class ScanShopBean extends ScanLocBean {
}
