// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary); plain stand-in: keeps what it is given, opens no browser.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class MNImageBrowser {

    private final Context context;
    private int currentPosition;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> list) {
        imageList = list;
        return this;
    }

    /** One image: the list becomes just this url. */
    public MNImageBrowser setImageUrl(String url) {
        imageList = new ArrayList<>();
        imageList.add(url);
        return this;
    }

    /** Opens nothing; the browser screen is not part of this stand-in. */
    public void show(View view) {
    }
}
