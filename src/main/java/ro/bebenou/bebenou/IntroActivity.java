/*
 * A launcher screen that gives ShellAppActivity a SplashScreenFragment and publishes the live
 * instance in a static field.
 */
package ro.bebenou.bebenou;

import android.os.Bundle;

import com.example.shellapp.ShellAppFragment;
import com.example.shellapp.SplashScreenFragment;

/**
 * Launcher activity: shows the SplashScreenFragment, which starts MainActivity when its wait ends.
 */
public class IntroActivity extends ShellAppActivity
{
	public static IntroActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set only after the base onCreate has added or restored the fragment.
		activity = this;
	}

	@Override
	protected ShellAppFragment createFragment()
	{
		return new SplashScreenFragment();
	}
}
