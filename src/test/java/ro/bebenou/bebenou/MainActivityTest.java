/*
 * Robolectric tests of MainActivity's WebFragment. They check the start page with its loading
 * view, a restored page kept over the start page, back through history and then finish, and scroll
 * callbacks.
 */
package ro.bebenou.bebenou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.example.shellapp.ShellAppWebView;
import com.example.shellapp.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Must match WebFragment's start page, which is private there.
	 */
	private static final String START_PAGE = "file:///android_asset/index.html";

	private ActivityController<MainActivity> controller;

	@Before
	public void startAfterIntro()
	{
		// The intro, created first as at launch, is the context the web view's loading view uses.
		Robolectric.buildActivity(IntroActivity.class).create();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	private WebFragment fragment()
	{
		return (WebFragment) controller.get().getFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void showsStartPageWithLoadingViewUntilFinished()
	{
		ShellAppWebView webView = fragment().Webview;
		assertEquals(START_PAGE, webView.getUrl());
		// Expects the loading view as the second child of the web view's parent.
		View loading = ((ViewGroup) webView.getParent()).getChildAt(1);
		assertTrue(loading instanceof ProgressBar);
		assertEquals(View.VISIBLE, loading.getVisibility());

		// Calls the fragment's client directly because Robolectric never completes page loads by
		// itself.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, START_PAGE);

		// Hidden as INVISIBLE, not GONE, so it keeps its place in the layout.
		assertEquals(View.INVISIBLE, loading.getVisibility());
	}

	@Test
	public void recreateRestoresWebViewState()
	{
		String page = "file:///android_asset/other.html";
		// Gives the web view a URL, so after recreate loadWebView sees one and skips the start
		// page.
		shadowOf(fragment().Webview).pushEntryToHistory(page);

		controller.recreate();

		// The restored page stays: the start page is not loaded over it.
		assertEquals(page, fragment().Webview.getUrl());
	}

	@Test
	public void backGoesBackInHistoryElseFinishes()
	{
		// Robolectric's loadUrl keeps no history: both pages are pushed.
		shadowOf(fragment().Webview).pushEntryToHistory(START_PAGE);
		shadowOf(fragment().Webview).pushEntryToHistory("file:///android_asset/other.html");

		// Two entries, so canGoBack is true: the view steps back to START_PAGE and the activity
		// stays.
		controller.get().onBackPressed();
		assertEquals(START_PAGE, fragment().Webview.copyBackForwardList().getCurrentItem().getUrl());
		assertFalse(controller.get().isFinishing());

		// With one entry left, back finishes the activity.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void scrollReachesCallback()
	{
		final int[] scrolled = new int[1];
		ShellAppWebView webView = fragment().Webview;
		webView.setOnScrollChangedCallback(new ShellAppWebView.OnScrollChangedCallback()
		{
			@Override
			public void onScroll(int x, int y, int oldx, int oldy)
			{
				scrolled[0] = y;
			}
		});

		// scrollTo reaches the callback within this call, so the check can follow at once.
		webView.scrollTo(0, 120);

		assertEquals(120, scrolled[0]);
	}
}
