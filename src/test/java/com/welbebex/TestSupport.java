/*
 * Shared base for the Robolectric tests. Before each test it starts ApiServer and empties the
 * static AppManager state and the BaseApplication listener lists, which outlive each test's
 * application. startToHome builds LaunchActivity, advances the main looper's clock three seconds
 * so the launcher's wait passes, then builds the MainActivity it asked for through next. waitFor
 * pumps the main looper in a polling loop until asynchronous answers land. PlaceGeocoder is a
 * shadow that a test enables through @Config to give every coordinate one fixed address.
 */
package com.welbebex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.welbebex.stub.ApiServer;
import com.welbebex.ui.controllers.LaunchActivity;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.base.AppManager;
import com.welbebex.ui.controllers.base.BaseApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the API replacement up, app-wide statics reset, and the app started as it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    @Before
    public void resetApp() {
        ApiServer.start();
        // Statics outlive one test's application: forget the previous test's screens and listeners.
        AppManager.getAppManager().clearApp();
        BaseApplication.stateListeners.clear();
        BaseApplication.dataListeners.clear();
    }

    /** Runs the main looper (and waits for background answers) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock, because background answers
        // arrive on other threads in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // Each pass runs all due main-looper tasks, then sleeps 20 ms to let background
            // threads post more. The condition is checked first, so one that already holds costs
            // no idle.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed, so the loop
                // cannot keep spinning after it.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that an activity asked for (its last startActivity). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the oldest recorded start from the shadow's queue, so
        // each call consumes one start. A second call for the same start gets null and fails the
        // assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        // The intent is handed to the built activity, so its extras reach getIntent in the new
        // screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen closes as Android closes it: its onDestroy runs. */
    public static void destroy(Activity activity) {
        // performDestroy is reached by reflection, so the onDestroy chain runs without an activity
        // controller.
        ReflectionHelpers.callInstanceMethod(activity, "performDestroy");
    }

    /** The app's start: LaunchActivity, its wait, then the home screen it opens. */
    public static MainActivity startToHome() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advancing the looper's clock three seconds runs the delayed posts due in that span. A
        // launcher wait longer than that leaves next with no intent.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return next(launch, MainActivity.class);
    }

    /** Android's geocoder for a run that gives a place: any place is on 深南大道 in 上海市
     *  (ShadowGeocoder answers only the instance it is set on, and the location stand-in makes its own). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setThoroughfare("深南大道");
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }
}
