package com.selravik.kompis.user.event;

/**
 * Asks the first-run screen to open the store picker on the nearest store.
 */
public class ChooseNearestStore {
}
