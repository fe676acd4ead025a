/*
 * Robolectric tests of the intro flow: the splash shows, then MainActivity starts and the intro
 * finishes. The handler holds its message while the intro is paused, and drops it once the intro
 * is destroyed. A quick pause and resume starts MainActivity once, and back finishes the intro.
 * The helpers let the splash wait elapse and then check the started intent.
 */
package ro.bebenou.bebenou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.example.shellapp.SplashScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest
{
	/**
	 * Sleeps real time and then runs the main looper's pending messages, so whatever the splash
	 * scheduled is handled before the checks.
	 */
	private static void waitOutSplash() throws InterruptedException
	{
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertStartedMainAndFinishing(IntroActivity intro)
	{
		// getNextStartedActivity removes the intent it returns, so each started activity is seen
		// only once.
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void splashShowsImageThenStartsMainActivity() throws InterruptedException
	{
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertEquals(intro, IntroActivity.activity);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, intro.getRequestedOrientation());
		View splash = intro.findViewById(R.id.splashBkg);
		assertEquals(View.VISIBLE, splash.getVisibility());

		waitOutSplash();

		assertEquals(View.GONE, splash.getVisibility());
		assertStartedMainAndFinishing(intro);
	}

	@Test
	public void handlerHoldsMessageWhilePausedAndDropsItWithoutActivity() throws InterruptedException
	{
		ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
		IntroActivity intro = controller.get();
		// Paused before the wait ends, so MSG_LOGIN arrives while paused and is queued rather than
		// acted on.
		controller.pause();

		waitOutSplash();
		assertNull(shadowOf(intro).getNextStartedActivity());

		// resume() posts the queued copy again, and idle() handles it.
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertStartedMainAndFinishing(intro);

		// After onDestroy the handler has no activity: message 0 is dropped.
		AfterSplashScreenHandler handler = ((SplashScreenFragment) intro.getFragmentManager().findFragmentById(R.id.container)).handler;
		controller.pause().stop().destroy();
		handler.sendMessage(handler.obtainMessage(AfterSplashScreenHandler.MSG_LOGIN));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void pauseAndResumeDuringSplashStartsMainActivityOnce() throws InterruptedException
	{
		ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
		// Pause and resume happen before any message arrives, so the queue is empty and nothing
		// extra is sent.
		controller.pause().resume();

		waitOutSplash();

		assertStartedMainAndFinishing(controller.get());
		// A null here shows that no second start was recorded.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void backOnSplashFinishesIntro()
	{
		// Back is forwarded by ShellAppActivity to the splash fragment.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().start().get();
		intro.onBackPressed();
		assertTrue(intro.isFinishing());
	}
}
