package com.cn.dalnonix.widget.xrichtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.comment.SizeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor for rich text: a column of text boxes, images and quoted links. Images and links go in
 * at the cursor of the last focused text box, which is split around them. buildEditorBlockInfo
 * gives the content back as blocks, leaving out empty text boxes.
 */
public class RichTextEditor extends ScrollView {

    private final LinearLayout allLayout;
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public EditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setText(text);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        });
        allLayout.addView(editText, index, matchWidth());
        lastFocusEdit = editText;
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(imagePath);
        ImageLoader.image(imageView, imagePath);
        allLayout.addView(imageView, index, matchWidth());
    }

    public void addLinkViewAtIndex(int index, AnswerLinkBean.ResultBean bean) {
        LinkView linkView = new LinkView(getContext());
        linkView.setLinkInfo(bean);
        allLayout.addView(linkView, index, matchWidth());
    }

    /**
     * Puts an image at the cursor of the last focused text box.
     */
    public void insertImageEditor(String imagePath) {
        addImageViewAtIndex(splitAtCursor(), imagePath);
    }

    /**
     * Puts any view, such as a LinkView, at the cursor of the last focused text box.
     */
    public void insertCustomView(View view) {
        allLayout.addView(view, splitAtCursor(), matchWidth());
    }

    /**
     * Shows another article in the link at the given position of buildEditorBlockInfo's list.
     */
    public void updateLinkView(int index, AnswerLinkBean.ResultBean bean) {
        View view = blockViews().get(index);
        if (view instanceof LinkView) {
            ((LinkView) view).setLinkInfo(bean);
        }
    }

    public List<EditorBlockInfo> buildEditorBlockInfo() {
        List<EditorBlockInfo> list = new ArrayList<>();
        for (View view : blockViews()) {
            EditorBlockInfo info = new EditorBlockInfo();
            if (view instanceof EditText) {
                info.type = "textType";
                info.content = ((EditText) view).getText().toString();
            } else if (view instanceof LinkView) {
                info.type = "linkType";
                info.content = new Gson().toJson(((LinkView) view).getLinkInfo());
            } else {
                info.type = "imageType";
                info.content = (String) view.getTag();
            }
            list.add(info);
        }
        return list;
    }

    /**
     * The children that make a block, in order: all but empty text boxes.
     */
    private List<View> blockViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View view = allLayout.getChildAt(i);
            if (!(view instanceof EditText) || !TextUtils.isEmpty(((EditText) view).getText())) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Cuts the last focused text box at its cursor: the text after the cursor moves to a new box
     * placed after the gap. Returns the index of the gap. If that box is no longer shown, the gap
     * is at the end, still followed by a new box.
     */
    private int splitAtCursor() {
        int index = allLayout.indexOfChild(lastFocusEdit);
        String after = "";
        if (index < 0) {
            index = getLastIndex();
        } else {
            String text = lastFocusEdit.getText().toString();
            int cursor = lastFocusEdit.getSelectionStart();
            if (cursor < 0 || cursor > text.length()) {
                cursor = text.length();
            }
            after = text.substring(cursor);
            lastFocusEdit.setText(text.substring(0, cursor));
            index++;
        }
        addEditTextAtIndex(index, after);
        lastFocusEdit.requestFocus();
        return index;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = SizeUtils.dp2px(8);
        return params;
    }
}
