package com.talriro.rollnycommon.Game;

/**
 * The licence check of the TorneDor framework; this game has none to run.
 */
public interface ILicenseManager {
}
