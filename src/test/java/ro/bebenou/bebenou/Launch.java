/*
 * Runs the whole launch path and prints what a user would see. The splash wait elapses, the
 * intro's started intent goes to a new MainActivity, and the URL its web view shows is printed.
 */
package ro.bebenou.bebenou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, as a user would: mvn -q test -Dtest=Launch
 * Not named *Test, so the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws InterruptedException
	{
		// Sends Log output, such as the handler's dropped-message lines, to the console.
		ShadowLog.stream = System.out;

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(intro).getNextStartedActivity();
		System.out.println("Host: intro finishing: " + intro.isFinishing() + ", started: " + next.getComponent().getClassName());

		// Robolectric records the intent but starts nothing, so MainActivity is built from that
		// intent to mirror the system.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		WebView webView = main.findViewById(R.id.webView);
		System.out.println("Host: " + main.getClass().getSimpleName() + " shows " + webView.getUrl());
	}
}
