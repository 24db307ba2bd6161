// Stand-in for Vuforia's trackable (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's trackable (the engine can't be had): something a tracker can find.
 */
public class Trackable {
}
