/*
 * Splash fragment that shows a background image and waits on a worker thread. It then hides the
 * image on the UI thread and sends MSG_LOGIN to an AfterSplashScreenHandler. The handler is
 * pointed at the current IntroActivity on each resume, paused in onPause and cleared in onDestroy.
 * The worker starts at most once per fragment and stops after its first wait, because advance
 * clears running. Orientation is fixed to portrait, back closes the activity, and loadWebView
 * swaps in MainActivity.
 */
package com.example.shellapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ro.bebenou.bebenou.AfterSplashScreenHandler;
import ro.bebenou.bebenou.IntroActivity;
import ro.bebenou.bebenou.MainActivity;
import ro.bebenou.bebenou.R;

public class SplashScreenFragment extends ShellAppFragment implements Runnable
{	
	/**
	 * Each constructor overwrites this, so it refers to the most recently built fragment.
	 */
	private static SplashScreenFragment Instance;

	private static final String TAG = "SplashScreenFragment";

	private Thread drawThread = null;
	/**
	 * Loop flag for run(). It is cleared by advance.
	 */
	boolean running = false;

	public AfterSplashScreenHandler handler = new AfterSplashScreenHandler();

	public SplashScreenFragment()
	{
		super();
		Instance = this;
	}

	@Override  
	public void onAttach(Activity activity)
	{     
		super.onAttach(activity);
		this.activity = activity;
	}	

	@Override
	public int GetOrientation()
	{ 
		Log.d(TAG,"SCREEN_ORIENTATION_PORTRAIT is: " + ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}


	@Override
	public void onPause() 
	{
		Log.d(TAG,"PAUSED");
		super.onPause();
		handler.pause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		Log.d(TAG,"RESUMED");

		// note that handler is set to actual activity
		handler.setActivity((IntroActivity) getActivity());
		handler.resume();

		// Start loader in separate thread, once: it keeps running while the fragment is paused
		if (drawThread == null)
		{
			running = true;
			drawThread = new Thread(this);
			drawThread.start();
		}
	}

	@Override
	public void onStop()
	{
		Log.d(TAG,"STOPPED"); 
		super.onStop();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Called for its RefreshModel and RefreshWebView steps. Its null return is ignored in
		// favour of the inflated layout.
		super.onCreateView(inflater, container, savedInstanceState);

		rootView =  inflater.inflate(R.layout.splash_fragment, container, false);
		splashImageView = rootView.findViewById(R.id.splashBkg);

		return rootView;
	}

	@Override
	public void run()
	{
		// appIsloaded always sleeps 4 seconds and returns true, so the first pass advances and the
		// loop ends about 4 seconds after the thread starts.
		while (running)
		{		
			if (appIsloaded())
			{
				Log.d(TAG,"Advancing: advance();");
				advance();
				// Removes any pending posts of this Runnable from the handler's queue.
				handler.removeCallbacks(this);
			}
		}
	}

	private boolean appIsloaded()
	{
		// Wait 4 seconds
		try
		{
			// An interrupt is only logged, and the wait still counts as finished.
			Thread.sleep(4 * 1000);
		}
		catch(InterruptedException ex)
		{
			Log.d(TAG,"error : " + ex);
		}

		return true;
	}

	private void advance()
	{
		running = false;
		Log.d(TAG,"New runOnUiThread");
		// Uses the activity stored in onAttach. The view change and the message must run on the UI
		// thread.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Log.d(TAG,"Setting splashImageView INVISIBLE");
				// GONE also removes the image from layout, not just from view.
				splashImageView.setVisibility(View.GONE);

				Log.d(TAG,"sendMessage handler MSG_LOGIN");
				handler.sendMessage(handler.obtainMessage(AfterSplashScreenHandler.MSG_LOGIN));   
			}

		});		
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// set activity to null
		handler.setActivity(null);
	}

	@Override
	public void onBackPressed() 
	{
		// Back on the splash screen closes the whole activity.
		getActivity().finish();
	}

	@Override
	public void loadWebView(View Parent)    
	{
		// Reached only through RefreshWebView, which runs only when Webview is set, and this class
		// never assigns it.
		Intent intent = new Intent(activity, MainActivity.class);
		startActivity(intent);
		activity.finish();
	}


	// ///////////////////////////////////////////////////////////////////////////////////
	// UI members
	// ///////////////////////////////////////////////////////////////////////////////////
	ImageView splashImageView;
	View rootView;
}
