/*
 * Scales its drawable through an image matrix so the picture covers the whole frame without
 * distortion, then shifts it by the anchor bit flags. The anchor and crop values are read once
 * from XML attributes in setup, which also switches the scale type to MATRIX so the matrix is
 * used. setFrame rebuilds the matrix each time layout assigns a frame. When crop is false,
 * onMeasure sizes the view from the drawable's ratio instead of keeping the size it is offered.
 */
package com.example.shellapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import ro.bebenou.bebenou.R;

public class AspectFillImageView extends ImageView
{

	/**
	 * Kept so setup can read styled attributes through the theme.
	 */
	Context context;

	/**
	 * Bit mask of the FLAG_ constants below. For example, FLAG_RIGHT | FLAG_BOTTOM is 0x12 and
	 * pins the image to the bottom-right corner.
	 */
	public int anchor;
	/**
	 * When true, onMeasure keeps the normal ImageView size, and the matrix from setFrame cuts off
	 * the overflow.
	 */
	public boolean crop;
	public static final int FLAG_LEFT = 0x01;
	public static final int FLAG_RIGHT = 0x02;
	public static final int FLAG_HCENTER = 0x04;
	public static final int FLAG_TOP = 0x08;
	public static final int FLAG_BOTTOM = 0x10;
	public static final int FLAG_VCENTER = 0x20;
	
	private static final String TAG = "AspectFillImageView";
	
	public AspectFillImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		 
		super(context, attrs, defStyle);
		this.context = context;
		setup(attrs);
	}

	public AspectFillImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		setup(attrs);
	}

	public AspectFillImageView(Context context) 
	{
		super(context);
		this.context = context;
		setup(null);
	}

	private void setup(AttributeSet attrs) 
	{
		if (attrs != null) 
		{
			TypedArray sAttr = this.context
					.getTheme()
					.obtainStyledAttributes(
							attrs,
							R.styleable.AspectFillImageView,
							0, 0);
			try
			{
				// Defaults are anchor 0, which leaves the image at the top-left, and crop false.
				anchor = sAttr.getInteger(R.styleable.AspectFillImageView_anchor, 0);
				crop = sAttr.getBoolean(R.styleable.AspectFillImageView_crop, false);
			}
			finally
			{
				sAttr.recycle();
			}
		}
		
		// Set even when attrs is null, because ImageView only applies the image matrix in MATRIX
		// mode.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) 
	{
		Log.d(TAG,"Entering setFrame method");

		// Nothing to scale without a drawable
		if (getDrawable() == null)
		{
			// Without a drawable there are no intrinsic sizes, so the matrix is left as it is.
			return super.setFrame(l, t, r, b);
		}
		
		//Get view dimensions
		float frame_w = r - l;
		float frame_h = b - t;
		
		//Get drawable dimensions
		float drawable_w = getDrawable().getIntrinsicWidth();
		float drawable_h = getDrawable().getIntrinsicHeight();

		//Caclculate scale values depening on aspect ratio of frame and drawable
		float scale_w = frame_w / drawable_w;
		float scale_h = frame_h / drawable_h;
		
		// The larger factor makes both sides reach the frame. Frame 200x100 with drawable 100x100
		// gives scale_w 2 and scale_h 1, so scale is 2 and the render size is 200x200.
		float scale = Math.max(scale_w, scale_h);
		
		float render_w = drawable_w * scale;
		float render_h = drawable_h * scale;
		
		Matrix matrix = getImageMatrix();
		// setScale replaces the whole matrix, so the translation from an earlier frame does not
		// add up.
		matrix.setScale(scale, scale, 0, 0);
		
		// With no flag set, the image stays at 0,0, the top-left corner.
		float x = 0, y = 0;
		
		// The checks run in order, and a later flag overrides an earlier one: HCENTER beats RIGHT,
		// which beats LEFT.
		if ((this.anchor & AspectFillImageView.FLAG_LEFT) != 0) x = 0;
		if ((this.anchor & AspectFillImageView.FLAG_RIGHT) != 0) x = frame_w - render_w;
		if ((this.anchor & AspectFillImageView.FLAG_HCENTER) != 0) x = (frame_w / 2) - (render_w / 2);

		if ((this.anchor & AspectFillImageView.FLAG_TOP) != 0) y = 0;
		if ((this.anchor & AspectFillImageView.FLAG_BOTTOM) != 0) y = frame_h - render_h;
		// Continuing the 200x200 example in a 200x100 frame, VCENTER gives y = 50 - 100 = -50, so
		// 50 pixels are cut from the top and the bottom.
		if ((this.anchor & AspectFillImageView.FLAG_VCENTER) != 0) y = (frame_h / 2) - (render_h / 2);
		
		matrix.postTranslate(x, y);
		setImageMatrix(matrix);
		
		return super.setFrame(l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		Log.d(TAG,"Entering onMeasure method");
		
		if(this.crop)
		{
			// Crop mode takes the size the parent offers.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		else
		{
			try
			{
		        Drawable d = getDrawable();
		
		        if(d == null)
		        {
		            // With no drawable, the view collapses to nothing.
		            setMeasuredDimension(0, 0);
		        }
		        else
		        {
		            float imageSideRatio = (float)d.getIntrinsicWidth() / (float)d.getIntrinsicHeight();
		            float viewSideRatio = (float)MeasureSpec.getSize(widthMeasureSpec) / (float)MeasureSpec.getSize(heightMeasureSpec);
		            // Drawable 100x200 (ratio 0.5) offered 300x300 (ratio 1) takes this branch:
		            // width 300, height 600, so the measured size can be larger than the spec.
		            if(imageSideRatio < viewSideRatio)
		            {
		            	Log.d(TAG,"Entering image ratio condition - Image is wider than the display (ratio)");
		                int width = MeasureSpec.getSize(widthMeasureSpec);
		                int height = (int)(width / imageSideRatio);
		                setMeasuredDimension(width, height);
		            }
		            else
		            {		        
		            		Log.d(TAG,"Entering else image ratio condition - Image is taller than the display (ratio)");
		                int height = MeasureSpec.getSize(heightMeasureSpec);
		                int width = (int)(height * imageSideRatio);
		                setMeasuredDimension(width, height);
		            }
		        }
			}
			catch(Exception ex)
			{
				// If any exception is thrown while computing the ratio, the default ImageView
				// measurement is used.
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}

	}

}
