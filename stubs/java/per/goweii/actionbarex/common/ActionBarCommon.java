// Stand-in for ActionBarEx (per.goweii.actionbarex.common.ActionBarCommon); written from this app's callers.
package per.goweii.actionbarex.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import per.goweii.actionbarex.ActionBarEx;

/**
 * Common title bar built in code: left icon (a back arrow unless XML gives one; a tap finishes
 * the activity until another listener is set), centred title, right text and right icon.
 * XML may set, in any namespace, the attributes titleText, rightText (text or string reference),
 * leftIcon and rightIcon (drawable reference).
 */
public class ActionBarCommon extends ActionBarEx {

    private final ImageView leftIconView;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);

        leftIconView = new ImageView(context);
        leftIconView.setPadding(pad, pad, pad, pad);
        leftIconView.setImageDrawable(new BackArrow(dp(2)));
        leftIconView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        bar.addView(leftIconView, new LayoutParams(dp(48), dp(48)));

        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(titleTextView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bar.addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        rightIconView = new ImageView(context);
        rightIconView.setPadding(pad, pad, pad, pad);
        bar.addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        if (attrs != null) {
            readAttrs(attrs);
        }
    }

    /**
     * Attributes are matched by their bare name in any namespace. The library's ActionBarCommon
     * reads only its own declared styleable attributes.
     */
    private void readAttrs(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            switch (name) {
                case "titleText":
                    setText(titleTextView, res, attrs.getAttributeValue(i));
                    break;
                case "rightText":
                    setText(rightTextView, res, attrs.getAttributeValue(i));
                    break;
                case "leftIcon":
                    if (res != 0) {
                        leftIconView.setImageResource(res);
                    }
                    break;
                case "rightIcon":
                    if (res != 0) {
                        rightIconView.setImageResource(res);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setText(TextView view, int res, String value) {
        if (res != 0) {
            view.setText(res);
        } else {
            view.setText(value);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }

    public void setOnLeftIconClickListener(View.OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    public void setOnRightTextClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
    }

    /** A "<" drawn with lines, so the bar needs no image resource. */
    private static class BackArrow extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrow(float stroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFF333333);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.2f);
            path.lineTo(b.left + b.width() * 0.35f, b.centerY());
            path.lineTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
