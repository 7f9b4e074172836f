/*
 * Builds styled text in one SpannableStringBuilder while a stack records where each pushed span
 * began. popSpan applies the most recent span from that start up to the current end, so spans nest
 * in last-in, first-out order.
 */
package com.galravio.module_practice_center.custom.span;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 拼接带样式的文字：append 追加文字，pushSpan 记下一个样式的起点，popSpan 把它作用到起点之后追加的文字上，
 * build 得到可交给 TextView.setText 的结果（未 pop 的样式作用到末尾）。
 */
public class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    /** null 按空串处理。 */
    public Truss append(String text) {
        builder.append(text == null ? "" : text);
        return this;
    }

    public Truss pushSpan(Object span) {
        // The start is the current length, so the span covers only text appended after this call.
        stack.push(new Span(builder.length(), span));
        return this;
    }

    public Truss popSpan() {
        // ArrayDeque.pop throws NoSuchElementException when nothing was pushed, so each pop needs
        // a matching earlier push.
        Span span = stack.pop();
        // A span over zero characters is dropped. Example: pushing at length 5 and popping with
        // nothing appended sets nothing.
        if (builder.length() > span.start) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, while
            // text inserted at its end does not.
            builder.setSpan(span.span, span.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        // Returns a SpannableString copy, so later appends to this Truss do not change a result
        // already handed out.
        return new SpannableString(builder);
    }

    private static final class Span {
        final int start;
        final Object span;

        Span(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
