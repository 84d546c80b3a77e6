/*
 * An empty class with no members, fields or behaviour of its own.
 */
package com.solvavex.voicefy;

public class DataBindingTriggerClass {
}
