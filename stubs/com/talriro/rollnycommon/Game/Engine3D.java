/*
 * Stand-in for the game's 3D world on OpenGL ES (a renderer, not rebuilt here): track, props,
 * characters, flying carts, particles and cameras draw nothing. It keeps the state that the game
 * logic reads back: the two scene managers and their cameras, the engine of the attached trains,
 * the count of fallen carts and the tunnel height (0, no tunnels without track geometry).
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;
import com.talriro.rollnycommon.Engine3D.DC3DTexture;

public class Engine3D {

	public static DC3DTexture mCarTexture = new DC3DTexture();

	public DC3DSceneManager smTrackSceneManager = new DC3DSceneManager();
	public DC3DSceneManager smBackgroundSceneManager = new DC3DSceneManager();

	public int m_fallenCars;
	public float mAcceleration;
	public int mTunnelHeight;
	public int mBreakingSideCameraTimer;

	public void attachTrain(Train train) {
		train.m_engine = this;
	}

	public void attachGhostTrain(Train train) {
		train.m_engine = this;
	}

	/** A cart leaves the track; the player's lost carts are counted. */
	public void initFlyingCar(TrainCart cart, int passenger1, int passenger2, boolean detached, int cartIdx,
			boolean firstCart, boolean ghost) {
		if (!ghost) {
			m_fallenCars++;
		}
	}

	public void logicUpdate(int deltaTime) {
	}

	public void updateMainMenuCamera(int deltaTime) {
	}

	public void initBG() {
	}

	public void resetTextures() {
	}

	public void initNewTrack() {
	}

	public void addPropsToScene(int levelCode) {
	}

	public void addWarningLights() {
	}

	public void resetParticles() {
	}

	public void setEndCamera() {
	}

	public void render() {
	}

	public void renderMainMenu() {
	}

	public void showWarning() {
	}

	public void hideWarning() {
	}

	public void addSmileys() {
	}

	public void setSmileysTextureIndex(int index) {
	}

	public void sweepSmileys() {
	}

	/** Little-endian 16-bit value, as the camera-path files store it. */
	public static int getLEShort(byte[] data, int offset) {
		return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
	}

	/** Little-endian 32-bit float, as the camera-path files store it. */
	public static float getLEFloat(byte[] data, int offset) {
		int bits = (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
				| (data[offset + 3] & 0xff) << 24;
		return Float.intBitsToFloat(bits);
	}
}
