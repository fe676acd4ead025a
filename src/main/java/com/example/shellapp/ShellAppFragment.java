/*
 * Abstract base fragment for screens that can host a ShellAppWebView in the public Webview field.
 * It saves the web view's state into the fragment's bundle and restores it after the view and
 * activity are created. It then reloads content through RefreshWebView, which calls the subclass's
 * loadWebView only while Webview is set. Subclasses supply back handling and may override
 * RefreshModel, the preferred orientation and the menu button flag.
 */
package com.example.shellapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.bebenou.bebenou.IntroActivity;

@SuppressLint("NewApi")
public abstract class ShellAppFragment extends Fragment 
{
	private static String TAG = "ShellAppFragment";

	/**
	 * Stays null unless a subclass assigns it. The refresh, save and restore steps check it for
	 * null, except onViewCreated, whose try block logs any failure.
	 */
	public ShellAppWebView Webview; // Web content view

	public ShellAppFragment() 
	{
		super();
	}

	@Override
	public void onAttach(Activity activity) 
	{
		Log.d(TAG, "ShellAppFragment - onAttach()");

		super.onAttach(activity);

		// Stored in the protected field below so subclasses can reach the host activity.
		this.activity = activity;	

		if(getClass() != SplashScreenFragment.class)
		{
			if ( IntroActivity.activity == null )
			{

			}
			else
			{

			}
		}
	}

	@Override
	public void onDetach() 
	{
		super.onDetach();
	}

	@Override
	public void onStop() 
	{
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		Log.d(TAG, "ShellAppFragment - onSaveInstanceState()");

		super.onSaveInstanceState(outState);

		if (Webview != null)
		{
			// The web view writes into the same bundle that later reaches onViewCreated and
			// onActivityCreated, where restoreState reads it back.
			Webview.saveState(outState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The model is refreshed before the web view reloads. This base class returns no view.
		RefreshModel();

		Log.d(TAG, "ShellAppFragment onCreateView " + savedInstanceState);

		RefreshWebView();

		// The base class has no UI. Subclasses that need one call this for the refresh steps and
		// then return their own inflated view.
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		Log.d(TAG, "ShellAppFragment - onActivityCreated()" + savedInstanceState);

		super.onActivityCreated(savedInstanceState);

		// onViewCreated runs before this in the Fragment lifecycle and also restores, so a saved
		// state can be applied twice.
		if (Webview != null && savedInstanceState != null)
		{
			Webview.restoreState(savedInstanceState);
		}

		RefreshWebView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		try
		{
			Log.d(TAG, "onViewCreated savedInstanceState:" + savedInstanceState);
			if(savedInstanceState != null)
			{
				Webview.restoreState(savedInstanceState);

				RefreshWebView();
			}
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "Restore failed with exception: " + e);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	// **************************************************************************************************
	// //
	// **************************************************************************************************
	// //
	// * Virtual methods
	// *
	public void RefreshModel()
	{

		// Default implementation does nothing.

	}

	public abstract void loadWebView(View Parent);

	public void RefreshWebView()
	{
		if (Webview != null)
		{
			Log.d(TAG, "WebFragment LoadWebview from RefreshWebview");
			// getView() returns whatever onCreateView produced, which is null for this base class.
			loadWebView(getView());
		}
	}

	public int GetOrientation()
	{
		// Lets the user's setting decide orientation. The splash fragment overrides this with
		// portrait.
		return ActivityInfo.SCREEN_ORIENTATION_USER;
	}

	public abstract void onBackPressed();
	
	public boolean HasMenuButton()
	{
		return true;
	}

	/**
	 * Set in onAttach.
	 */
	protected Activity activity;	

}
