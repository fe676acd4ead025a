/*
 * Runs splash-completion messages on the main looper and can defer them. Between pause() and
 * resume(), each handled message is copied into pausedMessages, and resume() posts the copies
 * again in order. While no activity is set, messages are logged and dropped. MSG_LOGIN asks the
 * activity's current fragment to load its web view.
 */
package ro.bebenou.bebenou;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.shellapp.ShellAppFragment;

/**
 * Main-thread handler that can be paused: a message that arrives while paused is kept and sent
 * again, in order, on resume(). With no activity set, messages are dropped.
 */
public class AfterSplashScreenHandler extends Handler
{
	private static final String TAG = "AfterSplashScreenHandler";

	/** Ends the splash: the intro's SplashScreenFragment loads the next screen. */
	public static final int MSG_LOGIN = 0;

	/**
	 * A FIFO of copies that resume() posts again, first in first out.
	 */
	private final List<Message> pausedMessages = new ArrayList<Message>();
	private boolean paused;
	private IntroActivity activity;

	public AfterSplashScreenHandler()
	{
		super(Looper.getMainLooper());
	}

	public void setActivity(IntroActivity activity)
	{
		this.activity = activity;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		// Cleared before re-posting, so the messages sent below are handled normally rather than
		// queued again, unless pause() runs first.
		paused = false;
		while (!pausedMessages.isEmpty())
		{
			// sendMessage only enqueues, so the copies run on later loop passes, not inside this
			// call.
			sendMessage(pausedMessages.remove(0));
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (activity == null)
		{
			Log.d(TAG, "No activity, message dropped: " + msg.what);
			return;
		}
		if (paused)
		{
			// The looper recycles msg after this returns, so a copy is kept.
			Message copy = Message.obtain();
			copy.copyFrom(msg);
			pausedMessages.add(copy);
			return;
		}
		if (msg.what == MSG_LOGIN)
		{
			// Passes the fragment its own view, which loadWebView takes as its parent argument.
			ShellAppFragment fragment = activity.getFragment();
			fragment.loadWebView(fragment.getView());
		}
	}
}
