/*
 * No fields or methods; its type is the whole message it carries.
 */
package com.calvolor.cvs.event;

public class ConfirmOrderForWaitEvent {
}
