package ro.bebenou.bebenou;

import android.app.Activity;
import android.os.Bundle;

import com.example.shellapp.ShellAppFragment;
import com.example.shellapp.SplashScreenFragment;

/**
 * Launcher activity: shows the SplashScreenFragment, which starts MainActivity when its wait ends.
 */
public class IntroActivity extends Activity
{
	public static IntroActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.intro_activity);

		ShellAppFragment fragment;
		if (savedInstanceState == null)
		{
			fragment = new SplashScreenFragment();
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
