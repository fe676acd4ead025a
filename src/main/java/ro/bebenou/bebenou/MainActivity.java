package ro.bebenou.bebenou;

import android.app.Activity;
import android.os.Bundle;

import com.example.shellapp.ShellAppFragment;
import com.example.shellapp.WebFragment;

/**
 * Main screen, started by the splash: shows the web content of a WebFragment.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// A restored activity gets its fragment back from the fragment manager.
		ShellAppFragment fragment;
		if (savedInstanceState == null)
		{
			fragment = new WebFragment();
			getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
		else
		{
			fragment = (ShellAppFragment) getFragmentManager().findFragmentById(R.id.container);
		}
		setRequestedOrientation(fragment.GetOrientation());
	}

	@Override
	public void onBackPressed()
	{
		((ShellAppFragment) getFragmentManager().findFragmentById(R.id.container)).onBackPressed();
	}
}
