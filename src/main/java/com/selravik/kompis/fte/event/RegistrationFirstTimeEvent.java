package com.selravik.kompis.fte.event;

/**
 * Asks the first-run screen to show the registration step.
 */
public class RegistrationFirstTimeEvent {
}
