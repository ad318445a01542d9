package com.talriro.rollnycommon.Game;

/**
 * One cart of a Train: where it is on the rail (12-bit fixed point), its angle in degrees, the
 * segment under it, whether it is in the air, how many riders it holds, and the timers of the
 * riders' take-off and landing animations (ms).
 */
class TrainCart
{
	public int m_carX;
	public int m_carY;
	public int m_carAngle;
	public int m_segmentIdx;
	public boolean m_onAirCart;
	public byte m_passengers;
	public int m_takeOffAnimationTimer;
	public int m_landingAnimationTimer;

	TrainCart()
	{
	}
}
