/*
 * Shows and edits the roster of a class, one name per line, for students (type 0) or teachers
 * (type 1). loadData reads the class and type from the intent and asks the presenter for the
 * roster. It shows the class creator an editable text box and anyone else a read-only text view.
 * getRosterSuccess fills both views. While the user edits, a watcher keeps the count of non-empty
 * lines up to date. The action bar's right text submits those lines as a JSON string, and a
 * successful submit posts ClassRosterUpdateEvent and closes the screen.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ClassRosterUpdateEvent;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.model.Roster;
import com.cn.dalnonix.module.myclass.presenter.RosterForClassPresenter;
import com.cn.dalnonix.module.myclass.view.RosterForClassView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JsonUtil;

import java.util.ArrayList;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 类描述：花名册列表
 */
public class FFRosterForClassActivity extends BaseActivity<RosterForClassPresenter> implements RosterForClassView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.oster_text)
    TextView oster_text;
    @BindView(R.id.ll_oster)
    LinearLayout ll_oster;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private Activity mActivity;

    private EditText oster_edit;
    private TextView num;

    private int classId;

    /**
     * Roster kind from the intent. 0 sets the student title and 1 the teacher title, and the value
     * is sent with both the get and the set call.
     */
    private int type;

    private ArrayList<String> roster;

    private String oster_string;

    private Myclass aclass;

    private FPUser user;

    private FPUserPrefUtils userPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_oster_class;
    }

    @Override
    protected RosterForClassPresenter initPresenter() {
        return new RosterForClassPresenter();
    }

    @Override
    public void initView() {
        mActivity = this;
        oster_edit = findViewById(R.id.oster_edit);
        // The close button only hides the ll_oster layout and leaves the rest of the screen as it
        // is.
        findViewById(R.id.close).setOnClickListener(v -> ll_oster.setVisibility(View.GONE));
        num = findViewById(R.id.num);
        // Empty text submits an empty string rather than a JSON list. Otherwise the text is split
        // on newlines and empty lines are dropped, but lines of only spaces are kept. For
        // "A\n\nB\n" the split yields A, an empty string and B, because trailing empties are
        // discarded, so the list A, B goes to JsonUtil.getJsonStr.
        abc.setOnRightTextClickListener(v -> {
            oster_string = oster_edit.getText().toString();
            if (TextUtils.isEmpty(oster_string)) {
                submit("");
            } else {
                String[] lines = oster_string.split("\\n");
                ArrayList<String> names = new ArrayList<>();
                for (String line : lines) {
                    if (!TextUtils.isEmpty(line))
                        names.add(line);
                }
                submit(JsonUtil.getJsonStr(names));
            }
        });
        oster_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counts names with the same split-and-drop rule used on submit, so the count shown
            // matches the number of names that would be sent. Empty text shows 0.
            @Override
            public void afterTextChanged(Editable s) {
                oster_string = s.toString();
                if (TextUtils.isEmpty(oster_string)) {
                    num.setText("0");
                } else {
                    String[] lines = oster_string.split("\\n");
                    ArrayList<String> names = new ArrayList<>();
                    for (String line : lines) {
                        if (!TextUtils.isEmpty(line))
                            names.add(line);
                    }
                    num.setText(names.size() + "");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        aclass = getIntent().getParcelableExtra("aclass");
        userPrefUtils = new FPUserPrefUtils(this);
        user = userPrefUtils.getUser();
        // When the current user is not the creator, the submit text is hidden and only the
        // read-only scroll view shows. The creator gets the editable box instead.
        if (aclass.getCreatorId() != user.getId()) {
            abc.getRightTextView().setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            oster_edit.setVisibility(View.GONE);
        } else {
            scroll_view.setVisibility(View.GONE);
            oster_edit.setVisibility(View.VISIBLE);
        }
        classId = aclass.getClassId();
        type = getIntent().getIntExtra("type", 0);
        // The roster is requested before the title is set. Any type other than 0 or 1 leaves the
        // title unchanged.
        presenter.getClassRoster(new FPUserPrefUtils(mActivity).getToken(), classId, type);
        if (type == 0) {
            abc.getTitleTextView().setText("学生花名册");
        } else if (type == 1) {
            abc.getTitleTextView().setText("老师花名册");
        }
    }

    private void submit(String roster) {
        presenter.setRoster(new FPUserPrefUtils(this).getToken(),
                classId,
                roster,
                type);
    }

    /**
     * Starts this screen for a result with the class and roster type. getRosterSuccess sets
     * RESULT_OK once the roster loads.
     */
    public static void startMActivity(Activity activity, Myclass mClass, int type, int requestCode) {
        Intent intent = new Intent(activity, FFRosterForClassActivity.class);
        intent.putExtra("aclass", mClass);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRosterSuccess() {
        new ClassRosterUpdateEvent().post();
        FFToast.makeText(getActivity(), "提交成功").show();
        finish();
    }

    @Override
    public void setRosterFail(int errorCode, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void getRosterSuccess(int code, Roster roster) {
        // Each name is followed by a newline. Setting the edit text fires afterTextChanged, which
        // recounts the lines, and the count is then overwritten with the list size.
        this.roster = roster.getRoster();
        String str = "";
        for (String name : this.roster)
            str = str + name + "\n";
        oster_edit.setText(str);
        oster_text.setText(str);
        num.setText(this.roster.size() + "");
        // RESULT_OK is set as soon as the roster loads, so it is the result returned even if the
        // user leaves without submitting.
        setResult(RESULT_OK);
    }

    @Override
    public void getRosterFail(int errorCode, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }
}
