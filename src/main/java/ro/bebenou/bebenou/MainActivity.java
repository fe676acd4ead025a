/*
 * Gives ShellAppActivity a WebFragment, which the base adds to the container on a fresh start.
 */
package ro.bebenou.bebenou;

import com.example.shellapp.ShellAppFragment;
import com.example.shellapp.WebFragment;

/**
 * Main screen, started by the splash: shows the web content of a WebFragment.
 */
public class MainActivity extends ShellAppActivity
{
	@Override
	protected ShellAppFragment createFragment()
	{
		return new WebFragment();
	}
}
