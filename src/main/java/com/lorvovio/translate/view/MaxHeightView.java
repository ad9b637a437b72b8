package com.lorvovio.translate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.translate.dialog.Styleable;

/**
 * FrameLayout whose height is capped at a maximum height or a ratio of the screen height.
 */
public class MaxHeightView extends FrameLayout {

	public MaxHeightView(Context context) {
		super(context);
		// With no attributes, the cap is 0.6 of the screen height, e.g. 1920 px gives 1152.
		clampMaxHeight();
	}
	
	public MaxHeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before clamping so that an XML maxHeight is also limited by the
		// ratio.
		readAttributes(context, attrs);
		clampMaxHeight();
	}
	
    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	readAttributes(context, attrs);
    	clampMaxHeight();
	}
   
    /**
	 * screen height
	 */
	public final int getScreenHeight(Context context) {
		// window manager
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		return display.getHeight();
	}
	
	/**
	 * ratio of the screen height
	 */
	public float heightRatio = 0.6F;
	public float maxHeight = 0.0F;
	
	public final void clampMaxHeight() {
		// A maxHeight of 0 or less means unset and takes the ratio cap; otherwise the smaller
		// value wins, e.g. 2000 against 0.6 × 1920 gives 1152.
		maxHeight = maxHeight <= 0 ? heightRatio * getScreenHeight(getContext()) : Math.min(maxHeight, heightRatio * getScreenHeight(getContext()));
	}
	
	/** app.translate.dialog.Styleable.MaxHeightView */
	public final void readAttributes(Context context, AttributeSet attrs) {
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MaxHeightView);
		final int index = typedArray.getIndexCount();
		for (int i = 0; i < index; i++) {
			int attr = typedArray.getIndex(i);
			// Indices 1 and 0 are positions in Styleable.MaxHeightView; reordering that array
			// changes which field each sets.
			if (attr == 1) {
				heightRatio = typedArray.getFloat(attr, 0.6F);
			} else if (attr == 0) {
				maxHeight = typedArray.getDimension(attr, 0.0F);
			}
		}
		// Recycled only after every value has been read.
		typedArray.recycle();
	}
    
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		
		// EXACTLY and AT_MOST are clamped and keep their mode, so EXACTLY stays exact at the
		// reduced size. UNSPECIFIED becomes AT_MOST the cap, so a scroll container keeps the cap.
		if (mode == MeasureSpec.EXACTLY) {
			// The cast truncates, e.g. a cap of 1152.6 becomes 1152.
			height = height > maxHeight ? (int) maxHeight : height;
		}
		if (mode == MeasureSpec.UNSPECIFIED) {
			height = (int) maxHeight;
			mode = MeasureSpec.AT_MOST;
		}
		if (mode == MeasureSpec.AT_MOST) {
			height = height <= maxHeight ? height : (int) maxHeight;
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
	}

	
}
