package com.talriro.rollnycommon.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * The rail the train rides: a level read from a levels file, its segment queries, and the
 * breakable part's timer that Train sets off three segments ahead of the first cart.
 */
public class TrackModelTest {

	private static final int UNIT = 1 << Train.DECIMAL_SHIFT;

	/** Level 1 of a two-level file: flat, then downhill from point 20; hole 10..11, breakables 20..22 and 25..26. */
	@Before
	public void readLevel() throws IOException {
		ByteArrayOutputStream level = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(level);
		out.writeShort(30);
		for (int i = 0; i < 30; i++) {
			out.writeInt(i * 40 * UNIT);
			out.writeInt(i <= 20 ? 0 : (i - 20) * 20 * UNIT);
		}
		out.writeShort(25);
		out.writeShort(1);
		out.writeShort(10);
		out.writeShort(11);
		out.writeShort(2);
		out.writeShort(20);
		out.writeShort(22);
		out.writeShort(25);
		out.writeShort(26);
		out.writeShort(1);
		out.writeShort(8);
		out.writeShort(1);
		out.writeShort(18);

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(file);
		header.writeShort(2);
		header.writeInt(10);
		header.writeInt(10);
		header.write(level.toByteArray());
		TrackModel.initTrackModel();
		TrackModel.readLevel(file.toByteArray(), 1);
	}

	@Test
	public void segmentsHaveTheirAnglesHolesBreakablesAndSigns() {
		assertEquals(30, TrackModel.splinePointsX.length);
		assertEquals(25, TrackModel.sm_trackEndSegmentIdx);
		// Train reads the angle of segment s at s + 1: segment 19 is flat, segment 20 goes down.
		assertEquals(TrackModel.splineAngles[1], TrackModel.splineAngles[20]);
		assertEquals(Train.getAngle(40 * UNIT, 20 * UNIT, 0), TrackModel.splineAngles[21]);

		assertFalse(TrackModel.isHole(9));
		assertTrue(TrackModel.isHole(10) && TrackModel.isHole(11));
		assertFalse(TrackModel.isHole(12));
		assertFalse(TrackModel.isBreakable(19));
		assertEquals(0, TrackModel.getBreakableIndexForSegment(22));
		assertEquals(1, TrackModel.getBreakableIndexForSegment(25));
		assertEquals(-1, TrackModel.getBreakableIndexForSegment(23));
		assertEquals(Integer.valueOf(8), TrackModel.warningSigns.elementAt(0));
		assertEquals(Integer.valueOf(18), TrackModel.breakSigns.elementAt(0));
	}

	@Test
	public void aBreakablePartRumblesThenBreaksUnderTheFirstCartBeforeTheOnesBehind() {
		TrackModel.updateBreakableTimers(5000);
		assertFalse("untouched parts never break", TrackModel.isBrokenSegment(21, 0));

		TrackModel.activateBreakableTimer(0);
		TrackModel.updateBreakableTimers(650);
		// Train sets the timer off again on every step while the part is ahead: it keeps its time.
		TrackModel.activateBreakableTimer(0);
		TrackModel.updateBreakableTimers(49);
		assertTrue("rumbling", TrackModel.breakableTimers[0] >= 250 && TrackModel.breakableTimers[0] < 700);
		assertFalse(TrackModel.isBrokenSegment(21, 0));

		TrackModel.updateBreakableTimers(1);
		assertTrue(TrackModel.isBrokenSegment(21, 0));
		assertFalse("the second cart (offset 300) still rides on", TrackModel.isBrokenSegment(21, 300));
		assertFalse("the other part is untouched", TrackModel.isBrokenSegment(25, 0));
		TrackModel.updateBreakableTimers(300);
		assertTrue(TrackModel.isBrokenSegment(20, 300));

		TrackModel.resetBreakableTimers();
		assertFalse("a restart mends the track", TrackModel.isBrokenSegment(21, 0));
	}
}
