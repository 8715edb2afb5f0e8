/*
 * Empty class with no fields or methods; none of the other event classes here extend it.
 */
package com.calvolor.cvs.event;

public class BaseEvent {
}
