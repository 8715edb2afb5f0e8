package com.calvolor.cvs.bean;

/**
 * One line of the points log. Same fields as a growth log line (desc, value, time).
 */
public class ScoreValue extends GrowthValue {
}
