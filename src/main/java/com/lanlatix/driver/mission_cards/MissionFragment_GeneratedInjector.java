/*
 * Hilt component contract for injecting the fields of a MissionFragment instance.
 */
package com.lanlatix.driver.mission_cards;

public interface MissionFragment_GeneratedInjector {
  void injectMissionFragment(MissionFragment missionFragment);
}
