package com.talriro.rollnycommon.Game;

/**
 * The licence manager of the TorneDor framework, as a MIDlet keeps it (DCLoop3D.smLicenseManager).
 */
public interface ILicenseManager {
}
