/*
 * Each screen holds one fragment. onCreate inflates the shared layout and then adds the subclass's
 * createFragment() result to R.id.container, or reuses the restored fragment. It then applies that
 * fragment's orientation. Back presses go to whatever getFragment() finds in the container.
 */
package ro.bebenou.bebenou;

import android.app.Activity;
import android.os.Bundle;

import com.example.shellapp.ShellAppFragment;

/**
 * Activity that shows one ShellAppFragment in its layout's container, takes its requested
 * orientation from it and hands it the back button.
 */
abstract class ShellAppActivity extends Activity
{
	/** The fragment for a new activity; a restored one gets its own back from the fragment manager. */
	protected abstract ShellAppFragment createFragment();

	ShellAppFragment getFragment()
	{
		return (ShellAppFragment) getFragmentManager().findFragmentById(R.id.container);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shell_app_activity);

		ShellAppFragment fragment;
		// Only a fresh start adds a fragment, because after a restore the fragment manager has
		// already re-added one.
		if (savedInstanceState == null)
		{
			fragment = createFragment();
			getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
		else
		{
			fragment = getFragment();
		}
		// Reads the local reference because commit() runs later, so getFragment() may not find the
		// new fragment yet.
		setRequestedOrientation(fragment.GetOrientation());
	}

	@Override
	public void onBackPressed()
	{
		getFragment().onBackPressed();
	}
}
