package com.talriro.rollnycommon.Game;

/**
 * A menu of the TorneDor framework, as a MIDlet hands it out (TorneDorMIDlet.getNewMenuObject).
 */
public interface IMenu {
}
