package com.talriro.rollnycommon.Game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.R;
import com.talriro.rollnycommon.RollSurfaceView;
import com.talriro.rollnyfull.RollNYFullActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game as a player would: the launcher activity under Robolectric, frames by idling the
 * main looper, touches in the 480x320 design space on the game surface, keys on the activity.
 */
public class GameDriver {

	public static final int GS_MENU = 0;
	public static final int GS_TORNEDOR_SPLASH = 1;
	public static final int GS_PLAY_INTRO = 9;

	public final ActivityController<RollNYFullActivity> controller;
	public final RollNYFullActivity activity;

	public GameDriver() {
		// the stand-in game server comes up first, knowing the app id the PA button's platform sends
		try {
			GameServer.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		android.content.Context app = RuntimeEnvironment.getApplication();
		GameServer.registerGame(app.getString(R.string.pa_app_id), app.getPackageName(), app.getString(R.string.app_name));
		controller = Robolectric.buildActivity(RollNYFullActivity.class).setup();
		activity = controller.get();
		// the new game's first frame replaces what an earlier run left in the game's statics
		frames(1);
	}

	/** Lets n frames (33 ms each) pass. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
		}
	}

	/** Runs frames until the condition holds; false if it does not within maxFrames. */
	public boolean runUntil(BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			frames(1);
		}
		return condition.getAsBoolean();
	}

	/** Runs until the main menu shows and takes touches. */
	public boolean toMainMenu() {
		return runUntil(() -> DCLoop3D.getGameState() == GS_MENU && MenusWindowsManager.isMainMenu()
				&& isOpen(root()), 2000);
	}

	private RollSurfaceView surface() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof RollSurfaceView) {
				return (RollSurfaceView) content.getChildAt(i);
			}
		}
		throw new AssertionError("no game surface");
	}

	/** A tap at x, y of the design space, through the surface view. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** One touch event (ACTION_DOWN, ACTION_MOVE or ACTION_UP) at x, y of the design space. */
	public void touch(int action, int x, int y) {
		View view = surface();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 320f, 0));
	}

	/** A key pressed and released, as the window hands it to the focused view. */
	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** Taps the button of the shown menu that sends the event, and lets the menu answer. */
	public void tapEvent(int event) {
		tapEvent(root(), event);
	}

	/** Taps the button in the component (a menu, a box) that sends the event. */
	public void tapEvent(MenusComponent component, int event) {
		MenusSimpleButton button = find(component, event);
		if (button == null) {
			throw new AssertionError("no button with event " + event + " on the shown menu");
		}
		int[] point = hitPoint(button);
		tap(point[0], point[1]);
		frames(15);
	}

	public static MenusComponent root() {
		return (MenusComponent) get(MenusWindowsManager.class, null, "mRootComponent");
	}

	/** The text of a button or text field. */
	public static String text(MenusComponent c) {
		return (String) get(c instanceof MenusButton ? MenusButton.class : MenusTextField.class, c, "mText");
	}

	/** The texts of the text fields in the component and its groups, in order. */
	public static List<String> texts(MenusComponent c) {
		List<String> texts = new ArrayList<String>();
		if (c instanceof MenusGroup) {
			Vector components = ((MenusGroup) c).mComponents;
			for (int i = 0; i < components.size(); i++) {
				texts.addAll(texts((MenusComponent) components.elementAt(i)));
			}
		} else if (c instanceof MenusTextField) {
			texts.add(((MenusTextField) c).getText());
		}
		return texts;
	}

	/** The button that sends the event, in the modal item of a group first; null if there is none. */
	public static MenusSimpleButton find(MenusComponent c, int event) {
		if (c instanceof MenusGroup) {
			MenusGroup group = (MenusGroup) c;
			Vector components = group.mComponents;
			MenusSimpleButton inModal = group.getModelItem() == null ? null : find(group.getModelItem(), event);
			if (inModal != null) {
				return inModal;
			}
			for (int i = 0; i < components.size(); i++) {
				MenusSimpleButton found = find((MenusComponent) components.elementAt(i), event);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
		if (c instanceof MenusSimpleButton) {
			return ((MenusSimpleButton) c).mEvent == event ? (MenusSimpleButton) c : null;
		}
		return null;
	}

	private static boolean isOpen(MenusComponent group) {
		return group instanceof MenusButtonScrollingGroup && ((MenusButtonScrollingGroup) group).mState == 1;
	}

	/** The middle of the part of the screen where the button takes touches. */
	private static int[] hitPoint(MenusSimpleButton button) {
		int sumX = 0, sumY = 0, n = 0;
		for (int y = 0; y < 320; y += 2) {
			for (int x = 0; x < 480; x += 2) {
				if (button.isInCollisionArea(x, y)) {
					sumX += x;
					sumY += y;
					n++;
				}
			}
		}
		if (n == 0) {
			throw new AssertionError("button is off screen");
		}
		return new int[] { sumX / n, sumY / n };
	}

	static Object get(Class<?> type, Object owner, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
