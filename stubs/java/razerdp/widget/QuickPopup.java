// Stand-in for razerdp BasePopup 2.x (razerdp.widget.QuickPopup); written from the app's calls, not the library.
package razerdp.widget;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/** A popup of one layout, made by QuickPopupBuilder. */
public class QuickPopup extends BasePopupWindow {

    public QuickPopup(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View onCreateContentView() {
        return getContentView();
    }
}
