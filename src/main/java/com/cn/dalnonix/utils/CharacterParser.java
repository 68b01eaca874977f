package com.cn.dalnonix.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Turns Chinese characters into pinyin for sorting and searching names.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** Lower-case pinyin without tones or spaces: "张三" gives "zhangsan"; other characters stay. */
    public String getSpelling(String chs) {
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
