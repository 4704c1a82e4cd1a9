/*
 * Lets a signup step ask its host to move on to the next step.
 */
package com.lanlatix.driver.listener;

public interface StepsSignupFragmentListener {
    void onNextStepRequested();
}
