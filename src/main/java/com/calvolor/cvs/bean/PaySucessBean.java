/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.calvolor.cvs.bean;

public class PaySucessBean {
}
