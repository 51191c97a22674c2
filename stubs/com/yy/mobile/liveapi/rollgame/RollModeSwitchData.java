// Stand-in for the host's roll-game switch config (no key here: the config center fetches nothing for it).
package com.yy.mobile.liveapi.rollgame;

public class RollModeSwitchData {
}
