/*
 * Shows whether location and four runtime permissions (contacts, storage read, camera, microphone)
 * are on, and lets the user turn each on from its row. checkPermissionState fills all five labels
 * when the view is built. Tapping a row either opens the system location settings after a
 * confirmation dialog, or starts a request through PermissionUtils whose success callback re-reads
 * that one permission and updates its label. onActivityResult refreshes labels for returning
 * screens and hands request code 0 back to the stored RuntimeRequester.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.utils.GpsUtil;
import com.cn.dalnonix.utils.Utils;
import com.socks.library.KLog;

import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.dialog.TipDialog;

/**
 * 我的 权限配置
 */
public class MinePermissionActivity extends BaseActivity {

    /**
     * Used for the microphone request, and the only code that onActivityResult forwards to
     * mRuntimeRequester.
     */
    private static final int REQUEST_CODE_PERMISSION =0 ;
    /**
     * Codes 1 to 4 pick which label the switch in onActivityResult refreshes.
     */
    private static final int REQUEST_CODE_PERMISSION_MAIL_LIST = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    private static final int REQUEST_CODE_PERMISSION_MICROPHONE = 4;
    /**
     * Differs from the permission codes 0 to 4, so the switch in onActivityResult can tell the
     * settings screen apart from permission requests.
     */
    private final int GPS_REQUEST_CODE = 1000;


    @BindView(R.id.location_state)
    TextView location_state;
    @BindView(R.id.mailList_state)
    TextView mailList_state;
    @BindView(R.id.photo_state)
    TextView photo_state;
    @BindView(R.id.camera_state)
    TextView camera_state;
    @BindView(R.id.microphone_state)
    TextView microphone_state;

    //运行时权限请求器
    private RuntimeRequester mRuntimeRequester;

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter: this screen only does local permission and settings checks.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_permission;
    }

    @Override
    protected void initView() {
        // Labels are filled once here. Changes made outside this screen show only after a row tap
        // or a returning result.
        checkPermissionState();
    }

    private void checkPermissionState() {
        // Location is judged by whether GPS is on, via GpsUtil, not by a runtime location
        // permission.
        boolean open = GpsUtil.isOPen(this);;//定位
        location_state.setText(open?"已开启":"未开启");


        // The photo row checks READ_EXTERNAL_STORAGE only.
        boolean photoGranted = isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo_state.setText(photoGranted?"已开启":"未开启");

        boolean cameraGranted = isGranted(Manifest.permission.CAMERA);
        camera_state.setText(cameraGranted?"已开启":"未开启");

        boolean contactsGranted = isGranted(Manifest.permission.READ_CONTACTS);
        mailList_state.setText(contactsGranted?"已开启":"未开启");

        boolean microphoneGranted = isGranted(Manifest.permission.RECORD_AUDIO);
        microphone_state.setText(microphoneGranted?"已开启":"未开启");


        KLog.d("  Gps  "+open + " CAMERA  "+cameraGranted+" READ_EXTERNAL  "+photoGranted + " mailList  "+contactsGranted+"   microphone "+microphoneGranted);
    }

    /**
     * Nothing to load; all state is read synchronously in initView.
     */
    @Override
    protected void loadData() {

    }

    /**
     * All five rows come through here, and the view id picks the action.
     */
    @Override
    @OnClick({R.id.linear_location, R.id.linear_photo, R.id.linear_mailList, R.id.linear_microphone, R.id.linear_camera})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_location:
                // The dialog only offers a way to the settings screen; declining does nothing. The
                // label is refreshed in onActivityResult.
                TipDialog.with(getContext())
                        .message("选择学校需要使用GPS定位，请先打开GPS？")
                        .onYes(v -> {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE);
                        })
                        .show();
                break;
            case R.id.linear_photo:
                // The listener re-reads the permission instead of assuming success, so the label
                // shows the actual grant. onFailed is empty, so a denial leaves the label
                // unchanged; the other rows work the same way.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        boolean photoGranted = isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                        photo_state.setText(photoGranted?"已开启":"未开启");
                    }

                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION_PHOTO, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.linear_mailList:
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        boolean contactsGranted = isGranted(Manifest.permission.READ_CONTACTS);
                        mailList_state.setText(contactsGranted?"已开启":"未开启");
                    }
                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION_MAIL_LIST, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.linear_microphone:
                // Unlike the other rows, this one uses REQUEST_CODE_PERMISSION (0), which is the
                // code onActivityResult passes to mRuntimeRequester.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        boolean microphoneGranted = isGranted(Manifest.permission.RECORD_AUDIO);
                        microphone_state.setText(microphoneGranted?"已开启":"未开启");
                    }

                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.linear_camera:
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        boolean cameraGranted = isGranted(Manifest.permission.CAMERA);
                        camera_state.setText(cameraGranted?"已开启":"未开启");
                    }
                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION_CAMERA, Manifest.permission.CAMERA);
                break;
        }
    }


    /**
     * @param permissions 请求的权限
     * @return true: 已授予 false: 未授予
     */
    private static boolean isGranted(final String... permissions) {
        // Returns false at the first permission not granted and true only if all are; with no
        // arguments it returns true. It checks against the context from Utils.getContext rather
        // than this activity, which lets the method be static.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Labels are refreshed here when resultCode is RESULT_OK, and the location label also
            // after the location settings screen, whatever it returns. Any other result leaves them as they were.
            if(resultCode == RESULT_OK || requestCode == GPS_REQUEST_CODE) {
                // Each case re-reads one permission and sets its label. Codes with no case, such
                // as 0, change no label here.
                switch (requestCode) {
                    case REQUEST_CODE_PERMISSION_MAIL_LIST:
                        boolean contactsGranted = isGranted(Manifest.permission.READ_CONTACTS);
                        mailList_state.setText(!contactsGranted?"未开启":"已开启");
                        break;
                    case REQUEST_CODE_PERMISSION_PHOTO:
                        boolean photoGranted = isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                        photo_state.setText(!photoGranted?"未开启":"已开启");
                        break;
                    case REQUEST_CODE_PERMISSION_CAMERA:
                        boolean cameraGranted = isGranted(Manifest.permission.CAMERA);
                        camera_state.setText(!cameraGranted?"未开启":"已开启");
                        break;
                    case REQUEST_CODE_PERMISSION_MICROPHONE:
                        boolean microphoneGranted = isGranted(Manifest.permission.RECORD_AUDIO);
                        microphone_state.setText(!microphoneGranted?"未开启":"已开启");
                        break;
                    case GPS_REQUEST_CODE:
                        boolean open = GpsUtil.isOPen(this);;//定位
                        location_state.setText(!open?"未开启":"已开启");
                        break;


                }

            }
        // Runs after the label switch and only for code 0, so other codes never reach the
        // requester. A null requester means no permission row has been tapped yet.
        if (requestCode == REQUEST_CODE_PERMISSION && mRuntimeRequester != null) {
            mRuntimeRequester.onActivityResult(requestCode);
        }


    }
}
