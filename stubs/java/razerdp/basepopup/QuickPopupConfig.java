// Stand-in for razerdp BasePopup 2.x (razerdp.basepopup.QuickPopupConfig); written from the app's calls, not the library.
package razerdp.basepopup;

import android.view.animation.Animation;

/** Settings that QuickPopupBuilder applies to the popup it builds. */
public class QuickPopupConfig {

    boolean dismissOnOutSideTouch = true;
    Animation showAnimation;
    Animation dismissAnimation;

    public QuickPopupConfig dismissOnOutSideTouch(boolean dismiss) {
        dismissOnOutSideTouch = dismiss;
        return this;
    }

    public QuickPopupConfig withShowAnimation(Animation animation) {
        showAnimation = animation;
        return this;
    }

    public QuickPopupConfig withDismissAnimation(Animation animation) {
        dismissAnimation = animation;
        return this;
    }
}
