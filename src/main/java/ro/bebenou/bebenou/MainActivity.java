package ro.bebenou.bebenou;

import android.app.Activity;

/**
 * Main screen, started by the splash.
 */
public class MainActivity extends Activity
{
}
