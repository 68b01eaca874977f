// Stand-in for razerdp BasePopup 2.x (razerdp.basepopup.BasePopupWindow); written from the app's calls, not the library.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup whose content fills a full-screen dimmed frame. A tap on the frame outside the content
 * dismisses it while outside dismiss is on (the default).
 */
public abstract class BasePopupWindow {

    private final Context mContext;
    private final FrameLayout mRoot;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;
    private boolean mOutSideDismiss = true;
    private boolean mAlignBackground;
    Animation showAnimation;
    Animation dismissAnimation;

    public BasePopupWindow(Context context) {
        this(context, 0);
    }

    /** With a layout id the content is that layout instead of onCreateContentView(). */
    protected BasePopupWindow(Context context, int layoutId) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(Color.parseColor("#80000000"));
        mRoot.setOnClickListener(v -> {
            if (mOutSideDismiss) {
                dismiss();
            }
        });
        mContentView = layoutId != 0 ? createPopupById(layoutId) : onCreateContentView();
        // The content takes its own taps, so only taps outside it reach the frame.
        mContentView.setClickable(true);
        FrameLayout.LayoutParams lp = mContentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) mContentView.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        mRoot.addView(mContentView, lp);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(this::onDismiss);
    }

    public abstract View onCreateContentView();

    /** Inflates a layout with the frame as parent, so the root's layout attributes are kept. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    protected Animation onCreateShowAnimation() {
        return showAnimation;
    }

    protected Animation onCreateDismissAnimation() {
        return dismissAnimation;
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /** Shows the popup over the whole window of the activity it was made for. */
    public void showPopupWindow() {
        mPopupWindow.showAtLocation(findActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup below the anchor, its dimmed frame covering the rest of the window. */
    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        startShowAnimation();
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
    }

    /** Closes at once; the dismiss animation is not played by this stand-in. */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /** Called after the popup has closed; tells the dismiss listener. */
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    /** Kept only: anchored popups always start their frame below the anchor here. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    private Activity findActivity() {
        Context c = mContext;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
