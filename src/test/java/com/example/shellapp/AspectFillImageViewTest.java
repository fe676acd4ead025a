/*
 * Robolectric tests of the splash layout's AspectFillImageView. With crop on, layout scales the
 * image to cover the frame and offsets it by the anchor flags. With crop off, measuring grows the
 * view to the drawable's aspect ratio. @Before inflates a fresh view for each test.
 */
package com.example.shellapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ro.bebenou.bebenou.IntroActivity;
import ro.bebenou.bebenou.R;

@RunWith(RobolectricTestRunner.class)
public class AspectFillImageViewTest
{
	private AspectFillImageView view;

	@Before
	public void inflateSplashLayout()
	{
		// Only create() is needed, to give the inflater an activity context.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
		View root = LayoutInflater.from(intro).inflate(R.layout.splash_fragment, null);
		view = root.findViewById(R.id.splashBkg);
	}

	/**
	 * Layout makes the view recompute its image matrix, and the nine values are then read through
	 * Matrix index constants such as MSCALE_X.
	 */
	private float[] layoutAndGetMatrix(int width, int height)
	{
		view.layout(0, 0, width, height);
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void coversFrameAnchoredByLayoutFlags()
	{
		assertTrue(view.crop);
		assertEquals(AspectFillImageView.FLAG_HCENTER | AspectFillImageView.FLAG_VCENTER, view.anchor);

		// The layout's 100x100 splash in a 200x100 frame: scale 2, centred gives y = -50.
		float[] values = layoutAndGetMatrix(200, 100);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(2f, values[Matrix.MSCALE_Y], 0.001f);
		assertEquals(0f, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(-50f, values[Matrix.MTRANS_Y], 0.001f);

		// RIGHT wins over LEFT and TOP over nothing: a 100x200 frame gives x = 100 - 200, y = 0.
		view.anchor = AspectFillImageView.FLAG_LEFT | AspectFillImageView.FLAG_RIGHT | AspectFillImageView.FLAG_TOP;
		values = layoutAndGetMatrix(100, 200);
		assertEquals(-100f, values[Matrix.MTRANS_X], 0.001f);
		assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
	}

	@Test
	public void withoutCropFitsMeasuredSizeToImageRatio()
	{
		// A drawable with no picture is enough, since only its 200x100 intrinsic size matters.
		ShapeDrawable image = new ShapeDrawable();
		image.setIntrinsicWidth(200);
		image.setIntrinsicHeight(100);
		view.setImageDrawable(image);
		view.crop = false;

		// Both sides are exactly 300, so the view keeps the height and derives width 300 * 200 /
		// 100 = 600, wider than the spec.
		int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
		view.measure(spec, spec);

		assertEquals(600, view.getMeasuredWidth());
		assertEquals(300, view.getMeasuredHeight());
	}
}
