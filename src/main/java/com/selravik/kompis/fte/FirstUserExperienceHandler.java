package com.selravik.kompis.fte;

/**
 * Implemented by the activity hosting the first-run fragments.
 */
public interface FirstUserExperienceHandler {

    /**
     * Ends the first run and opens the welcome screen.
     */
    void moveToWelcome();
}
