/*
 * Edit text that shows its right-hand compound drawable as a clear button only while the field has
 * focus and holds text. It listens to its own focus and text changes to show or hide that icon. A
 * tap released inside the icon's area empties the field. A static helper builds a horizontal shake
 * animation, which setShakeAnimation attaches to the field.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

	/**
	 * The right drawable from the layout, kept here because the icon is removed from and put back
	 * into the compound slot as visibility changes.
	 */
	private Drawable mClearDrawable;
	private boolean hasFocus;
	private Context context;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Index 2 is the right slot (left, top, right, bottom). Bounds are set because
		// setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the bounds already
		// on the drawable.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable != null) {
			mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		}

		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mClearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			// Hit range is the strip between the text area's right edge and the right padding.
			// E.g. width 300, padding 10, icon 40, drawable padding 5 gives total padding 55, so x
			// must be in (245, 290). While the icon is hidden both paddings match and the range is
			// empty.
			boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) &&
					(x < (getWidth() - getPaddingRight()));
			Rect rect = mClearDrawable.getBounds();
			int h = rect.height();
			int y = (int) event.getY();
			// Assumes the icon is vertically centred. Height 100 and icon 40 give distance 30, so
			// y must be in (30, 70).
			int distance = (getHeight() - h) / 2;
			boolean isInnerHeight = (y > distance && y < (distance + h));

			if (isInnerHeight && isInnerWidth) {
				this.setText("");
			}
		}
		// Always passes the event on, so cursor placement and focus still work after a clear.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			// Regaining focus shows the icon only if text is already present.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text set while unfocused leaves the icon hidden, since it must not appear without focus.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	//设置晃动
	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	//晃动动画
	public static Animation shakeAnimation(int counts) {
		// Moves up to 10 px on x. CycleInterpolator(counts) swings it back and forth counts times
		// in 1000 ms, so 5 cycles take 200 ms each.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
