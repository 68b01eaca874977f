// Stand-in for ActionBarEx (per.goweii.actionbarex.ActionBarEx); written from this app's callers.
package per.goweii.actionbarex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Title bar container: a vertical LinearLayout holding the bar content given in XML
 * (or built by a subclass).
 */
public class ActionBarEx extends LinearLayout {

    public ActionBarEx(Context context) {
        this(context, null);
    }

    public ActionBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lays the bar out again, e.g. after its page was shown again. */
    public void refreshStatusBar() {
        requestLayout();
    }
}
