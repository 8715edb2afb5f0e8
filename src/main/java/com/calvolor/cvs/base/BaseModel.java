package com.calvolor.cvs.base;

/**
 * 抽象父类，用于Module封装
 */
public interface BaseModel {

}
