/*
 * Popup showing a version name with update and cancel buttons. Both buttons close the popup, and
 * only update then runs the listener given to setOnUpdateClick. The constructor looks its views up
 * right after super, relying on the view from onCreateContentView being in place by then.
 */
package com.cn.dalnonix.module.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.VersionInfoData;

import razerdp.basepopup.BasePopupWindow;

/**
 * Offers the newer version from the server; update hands over to the caller's action.
 */
public class VersionUpdateDialog extends BasePopupWindow {
    private final TextView versionName;
    private OnUpdateClick onUpdateClick;

    public interface OnUpdateClick {
        void onUpdate();
    }

    public VersionUpdateDialog(Context context) {
        super(context);
        versionName = findViewById(R.id.version_name);
        findViewById(R.id.version_update).setOnClickListener(v -> {
            dismiss();
            // The listener is optional. With none set, update only closes the popup.
            if (onUpdateClick != null) onUpdateClick.onUpdate();
        });
        findViewById(R.id.version_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_version_update);
    }

    public void setOnUpdateClick(OnUpdateClick onUpdateClick) {
        this.onUpdateClick = onUpdateClick;
    }

    public void setVersionValue(VersionInfoData data) {
        // Adds a "v" in front of the name, so 2.1.0 shows as v2.1.0. data must not be null.
        versionName.setText("v" + data.getVersionName());
    }
}
