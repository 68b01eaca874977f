/*
 * Limits a text field's content by UTF-8 byte count instead of character count. The filter
 * measures the incoming text and the existing text outside the replaced range. It then accepts the
 * input whole, rejects it, or cuts it at the last character that still fits.
 */
package com.cn.dalnonix.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class Utf8ByteLengthFilter implements InputFilter {
    private final int mMaxBytes;

    public Utf8ByteLengthFilter(int maxBytes) {
        mMaxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                               Spanned dest, int destStart, int destEnd) {
         // 计算新输入内容的字节数
         int newTextBytes = 0;
         for (int i = sourceStart; i < sourceEnd; i++) {
         char c = source.charAt(i);
         // UTF-8 width per char: below 0x80 takes one byte, below 0x800 two, each surrogate half two
         // (a pair is four), otherwise three.
         if (c < 0x80) newTextBytes += 1;
         else if (c < 0x800) newTextBytes += 2;
         else newTextBytes += (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) ? 2 : 3;
         }

         // 计算已有内容的字节数（排除正在替换的部分）
         int existingBytes = 0;
         for (int i = 0; i < dest.length(); i++) {
         // Characters in the range being replaced are skipped, since they will be overwritten and
         // must not count against the limit.
         if (i >= destStart && i < destEnd) continue;
         char c = dest.charAt(i);
         if (c < 0x80) existingBytes += 1;
         else if (c < 0x800) existingBytes += 2;
         else existingBytes += (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) ? 2 : 3;
         }

         // 可用空间 = 最大字节数 - 已有内容字节数
         int availableBytes = mMaxBytes - existingBytes;
         // With no room left, an empty result blocks the whole input.
         if (availableBytes <= 0) {
         return "";
         } else if (availableBytes >= newTextBytes) {
         // Returning null tells the framework to keep the source unchanged.
         return null;
         }

         // 按字符遍历计算，直到超出可用空间
         int accumulatedBytes = 0;
         for (int i = sourceStart; i < sourceEnd; i++) {
         char c = source.charAt(i);
         accumulatedBytes += (c < 0x80) ? 1 : (c < 0x800) ? 2
                 : (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) ? 2 : 3;
         if (accumulatedBytes > availableBytes) {
         // Example: max 5, dest "ab" (2 bytes), source "中文" (6 bytes) gives 3 available; at i=1
         // the total reaches 6, so "中" is kept. A low surrogate ends the cut at i-1 so its pair is
         // never split.
         return source.subSequence(sourceStart,
                 (Character.isLowSurrogate(c) && i > sourceStart) ? i - 1 : i);
         }
         }

         return null;
    }
}
