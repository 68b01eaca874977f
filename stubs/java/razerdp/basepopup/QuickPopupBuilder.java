// Stand-in for razerdp BasePopup 2.x (razerdp.basepopup.QuickPopupBuilder); written from the app's calls, not the library.
package razerdp.basepopup;

import android.content.Context;

import razerdp.widget.QuickPopup;

/** Builds a QuickPopup showing one layout. */
public class QuickPopupBuilder {

    private final Context mContext;
    private int mLayoutId;
    private QuickPopupConfig mConfig = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        mContext = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        mConfig = config;
        return this;
    }

    public QuickPopup build() {
        QuickPopup popup = new QuickPopup(mContext, mLayoutId);
        popup.setOutSideDismiss(mConfig.dismissOnOutSideTouch);
        BasePopupWindow base = popup;
        base.showAnimation = mConfig.showAnimation;
        base.dismissAnimation = mConfig.dismissAnimation;
        return popup;
    }
}
