package com.talriro.rollnyfull;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric for the game. Robolectric loads every javax.* class outside its Android sandbox,
 * so the MIDP classes the game is written against (javax.microedition.lcdui, .midlet, .rms),
 * which are built on Android classes, would see the plain android.jar instead of the sandbox's
 * Android. This runner has the sandbox load them too, as the one class loader of a device would.
 */
public class GameTestRunner extends RobolectricTestRunner {

	private static final String[] MIDP_PACKAGES = { "javax.microedition.lcdui.", "javax.microedition.midlet.",
			"javax.microedition.rms." };

	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new MidpConfiguration(super.createClassLoaderConfig(method));
	}

	private static final class MidpConfiguration extends InstrumentationConfiguration {

		MidpConfiguration(InstrumentationConfiguration base) {
			super((Map<String, String>) field(base, "classNameTranslations"), (Collection) field(base, "interceptedMethods"),
					(Collection<String>) field(base, "instrumentedPackages"), (Collection<String>) field(base, "instrumentedClasses"),
					(Collection<String>) field(base, "classesToNotAcquire"), (Collection<String>) field(base, "packagesToNotAcquire"),
					(Collection<String>) field(base, "classesToNotInstrument"), (Collection<String>) field(base, "packagesToNotInstrument"),
					(String) field(base, "classesToNotInstrumentRegex"));
		}

		@Override
		public boolean shouldAcquire(String name) {
			for (String p : MIDP_PACKAGES) {
				if (name.startsWith(p)) {
					return true;
				}
			}
			return super.shouldAcquire(name);
		}

		/** A sandbox of its own: the others leave the MIDP classes outside. */
		@Override
		public boolean equals(Object o) {
			return o instanceof MidpConfiguration && super.equals(o);
		}

		@Override
		public int hashCode() {
			return super.hashCode() + 1;
		}

		private static Object field(InstrumentationConfiguration config, String name) {
			try {
				Field f = InstrumentationConfiguration.class.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(config);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
