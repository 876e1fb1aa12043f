/*
 * Holds an integer type code and two untyped slots, first and second, whose meaning depends on
 * which constructor filled them. Each method casts the slots to the classes it expects, so calling
 * one on a holder built for another purpose can throw ClassCastException. equals, hashCode and
 * toString switch on the code: 12 acts as a pair, and 6 prints as insets bounds. applyWindowInsets
 * sends code 10 to the ViewPager path and every other code to the bottom-sheet path. The static
 * quote method builds a code-13 holder from JSON-quoted names.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.PaddingValues;
import bytes.ByteOptions;
import bytes.ByteQueue;
import bytes.ByteValue;
import bytes.StateObject;
import callback.ResultCallback;
import edittext.HistoryActivityHolder;
import executor.TaskExecutor;
import font.FontResult;
import font.ResultRunnable;
import future.SettableResult;
import graphics.InsetValues;
import insets.InsetsListener;
import insets.ViewInsets;
import insets.ViewInsetsHelper;
import insets.ViewInsetsImpl;
import json.JsonEscaper;
import material.LayoutHelper;
import pair.ValuePair;
import range.RangeValue;
import res.Styleables;
import sheet.SheetInsetsConfig;
import sqlite.SqlQuery;
import statement.SqlProgram;
import task.TaskRunnable;
import text.TextInputHelper;
import util.CurrencyFormatter;
import widget.EditTextHelper;

public final class ObjectHolder implements SqlQuery, InsetsListener, androidx.work.u_2 {

    public int type;
    public Object first;
    public Object second;

    /**
     * For every code except 15, first and second must be assigned before setState runs, because
     * setState casts and reads both slots. Code 15 only gets two empty Rect objects.
     */
    public ObjectHolder(int type) {
        this.type = type;
        if (type != 15) {
            first = new androidx.lifecycle.B_2();
            second = new SettableResult();
            setState(androidx.work.u_2.c);
            return;
        }
        first = new Rect();
        second = new Rect();
    }

    /**
     * Two-stop gradient: the colors sit at positions 0 and 1, so both arrays always have the same
     * length.
     */
    public ObjectHolder(int startColor, int endColor) {
        type = 4;
        first = new int[]{startColor, endColor};
        second = new float[]{0.0F, 1.0F};
    }

    /**
     * Three-stop gradient with the middle color at position 0.5.
     */
    public ObjectHolder(int startColor, int centerColor, int endColor) {
        type = 4;
        first = new int[]{startColor, centerColor, endColor};
        second = new float[]{0.0F, 0.5F, 1.0F};
    }

    public ObjectHolder(int type, Object value) {
        this.type = type;
        this.first = value;
    }

    public ObjectHolder(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Each getClass call throws NullPointerException on a null argument, so a holder of code 16
     * never stores a null range.
     */
    public ObjectHolder(RangeValue startValue, RangeValue endValue) {
        type = 16;
        startValue.getClass();
        endValue.getClass();
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.first = startValue;
        this.second = endValue;
    }

    /**
     * Converts the lower and upper bounds once, and toString prints them for code 6.
     */
    public ObjectHolder(WindowInsetsAnimation.Bounds bounds) {
        type = 6;
        first = InsetValues.fromPlatform(bounds.getLowerBound());
        second = InsetValues.fromPlatform(bounds.getUpperBound());
    }

    /**
     * second keeps the helper that wrapKeyListener, applyAttributes and onCreateInputConnection
     * later cast to HistoryActivityHolder, so those methods only work on holders made here.
     */
    public ObjectHolder(EditText editText) {
        type = 0;
        this.first = editText;
        HistoryActivityHolder holder = new HistoryActivityHolder();
        CurrencyFormatter.checkNotNull(editText, "editText cannot be null");
        holder.inputHelper = new EditTextHelper(editText);
        second = holder;
    }

    /**
     * getClass rejects a null TextView with NullPointerException before it is stored.
     */
    public ObjectHolder(TextView textView) {
        type = 1;
        textView.getClass();
        this.first = textView;
    }

    /**
     * Only second is set, leaving first null; setCardPadding is the method that reads this
     * CardView.
     */
    public ObjectHolder(CardView cardView) {
        type = 3;
        this.second = cardView;
    }

    /**
     * first is a scratch Rect that applyWindowInsets reuses on every dispatch instead of
     * allocating one per call.
     */
    public ObjectHolder(ViewPager viewPager) {
        type = 10;
        this.second = viewPager;
        first = new Rect();
    }

    /**
     * Code 9 keeps the name in first, which getName returns.
     */
    public ObjectHolder(String name) {
        this(9, name, (Object) null);
    }

    /**
     * Colors and positions are paired by index and unboxed, so a null entry throws
     * NullPointerException. A positions list shorter than colors throws IndexOutOfBoundsException.
     */
    public ObjectHolder(ArrayList colors, ArrayList positions) {
        type = 4;
        int size = colors.size();
        first = new int[size];
        second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) first)[i] = (Integer) colors.get(i);
            ((float[]) second)[i] = (Float) positions.get(i);
        }
    }

    public static ObjectHolder quote(String... names) {
        try {
            if (false) {
                throw (IOException) null;
            }
            ByteValue[] values = new ByteValue[names.length];
            ByteQueue queue = new ByteQueue();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = JsonEscaper.replacementChars;
                queue.writeByte(34);
                int length = name.length();
                int start = 0;
                for (int j = 0; j < length; j++) {
                    char c = name.charAt(j);
                    String replacement;
                    if (c < '\u0080') {
                        // A null entry in the table means the character is kept as is and is
                        // carried along in the pending run that starts at start.
                        replacement = replacements[c];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (c != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Flushes the unescaped run before the current character; start then moves
                    // past the replaced character.
                    if (start < j) {
                        queue.writeUtf8(start, j, name);
                    }
                    queue.writeUtf8(0, replacement.length(), replacement);
                    start = j + 1;
                }
                if (start < length) {
                    queue.writeUtf8(start, length, name);
                }
                queue.writeByte(34);
                queue.readByte();
                Object empty = ByteValue.EMPTY;
                byte[] bytes;
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    // Takes as many bytes as queue.size reports and wraps them as this name's
                    // ByteValue at the same index as the name.
                    bytes = queue.readBytes(queue.size);
                } catch (EOFException e) {
                    throw new AssertionError(e);
                }
                values[i] = new ByteValue(bytes);
            }
            // The array is cloned so that later writes to the caller's array do not change the
            // holder's names; the String elements themselves are shared.
            String[] namesCopy = (String[]) names.clone();
            ByteOptions options = ByteOptions.of(values);
            return new ObjectHolder(13, namesCopy, options);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final String getName()
    {
        return (String)this.first;
    }

    /**
     * NumberKeyListener instances are returned unchanged; any other listener, including null, goes
     * through the helper's wrapper.
     */
    public final KeyListener wrapKeyListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener)
                ? ((TextInputHelper) ((HistoryActivityHolder) this.second).inputHelper).wrapKeyListener(listener)
                : listener;
    }

    /**
     * The stored Intent is modified in place, so the URI stays on it after the call. The stored
     * Bundle, possibly null, is passed as the start options.
     */
    public final void startActivityWithData(Context context, Uri uri) {
        Intent intent = (Intent)this.first;
        intent.setData(uri);
        Bundle options = (Bundle)this.second;
        context.startActivity((Intent)this.first, options);
    }

    /**
     * Reads the boolean at index 14 of Styleables.textAttrs and falls back to true when the
     * attribute is absent. recycle sits in finally so the TypedArray is released even if reading
     * throws.
     */
    public final void applyAttributes(AttributeSet attrs, int i) {
        EditText editText = (EditText)this.first;
        Context env = editText.getContext();
        int[] attrsIds = Styleables.textAttrs;
        TypedArray array = env.obtainStyledAttributes(attrs, attrsIds, i, 0);
        boolean enabled = true;

        try {
            byte index = 14;
            boolean enable = array.hasValue(index);
            if (enable) {
                enable = array.getBoolean(index, enabled);
                enabled = enable;
            }
        } finally {
            array.recycle();
        }

        ((TextInputHelper) ((HistoryActivityHolder) this.second).inputHelper).setEnabled(enabled);
    }

    /**
     * Binds each element of second, an Object array, to the program in order. A null array binds
     * nothing.
     */
    @Override
    public final void setCallback(SqlProgram program) {
        Object[] args = (Object[]) this.second;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                // bind indexes start at 1
                i++;
                if (arg == null) {
                    program.bindNull(i);
                    continue;
                }
                if (arg instanceof byte[]) {
                    program.bindBlob(i, (byte[]) arg);
                    continue;
                }
                double doubleValue;
                // Float is widened to double. Long, Integer, Short and Byte are widened to long,
                // and Boolean becomes 1 or 0.
                if (arg instanceof Float) {
                    doubleValue = ((Float) arg).floatValue();
                } else {
                    if (!(arg instanceof Double)) {
                        long longValue;
                        if (arg instanceof Long) {
                            longValue = (Long) arg;
                        } else if (arg instanceof Integer) {
                            longValue = (Integer) arg;
                        } else if (arg instanceof Short) {
                            longValue = ((Short) arg).shortValue();
                        } else if (arg instanceof Byte) {
                            longValue = ((Byte) arg).byteValue();
                        } else {
                            if (arg instanceof String) {
                                program.bindString(i, (String) arg);
                                continue;
                            }
                            if (!(arg instanceof Boolean)) {
                                // Any other type, such as Character, fails here, and the message
                                // reports the 1-based index.
                                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i
                                        + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                            }
                            longValue = ((Boolean) arg).booleanValue() ? 1L : 0L;
                        }
                        program.bindLong(i, longValue);
                        continue;
                    }
                    doubleValue = (Double) arg;
                }
                program.bindDouble(i, doubleValue);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Code 12 compares against a ValuePair, using null-safe equality on both fields. Every
        // other code falls back to identity.
        switch(this.type) {
            case 12:
                {
                    boolean equal = false;
                    if (other instanceof ValuePair) {
                        ValuePair pair = (ValuePair) other;
                        Object pairFirst = pair.first;
                        Object first = this.first;
                        if (pairFirst == first || pairFirst != null && pairFirst.equals(first)) {
                            Object second = this.second;
                            Object pairSecond = pair.second;
                            if (pairSecond == second || pairSecond != null && pairSecond.equals(second)) {
                                equal = true;
                            }
                        }
                    }
                    return equal;
                }
            default:
                return super.equals(other);
        }
    }

    @Override
    public final ViewInsets applyWindowInsets(View view, ViewInsets insets) {
        switch(this.type) {
            case 10:
                {
                    // The pager takes the insets first. Only when they are not consumed does it
                    // dispatch the same insets to each child and keep, for each side, the smallest
                    // value seen. For example, pager top 50, child A top 50 and child B top 0 give
                    // a top of 0 in the returned insets.
                    ViewInsets applied = ViewInsetsHelper.applyInsets(view, insets);
                    if (!applied.impl.isConsumed()) {
                        Rect bounds = (Rect)this.first;
                        bounds.left = applied.getLeft();
                        bounds.top = applied.getTop();
                        bounds.right = applied.getRight();
                        bounds.bottom = applied.getBottom();

                        int childCount = ((ViewPager)this.second).getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            ViewInsets childInsets = ViewInsetsHelper.dispatchInsets(((ViewPager)this.second).getChildAt(i), applied);
                            bounds.left = Math.min(childInsets.getLeft(), bounds.left);
                            bounds.top = Math.min(childInsets.getTop(), bounds.top);
                            bounds.right = Math.min(childInsets.getRight(), bounds.right);
                            bounds.bottom = Math.min(childInsets.getBottom(), bounds.bottom);
                        }

                        applied = applied.replaceInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
                    }

                    return applied;
                }
            default:
                {
                    // Every code except 10 lands here and expects a SheetInsetsConfig in first and
                    // PaddingValues in second. The original padding values keep repeated inset
                    // passes from stacking on the padding they set earlier.
                    SheetInsetsConfig config = (SheetInsetsConfig)this.first;
                    PaddingValues padding = (PaddingValues)this.second;
                    int start = padding.start;
                    int end = padding.end;
                    int bottom = padding.bottom;
                    config.getClass();
                    ViewInsetsImpl impl = insets.impl;
                    InsetValues systemInsets = impl.getInsets(7);
                    InsetValues gestureInsets = impl.getInsets(32);
                    BottomSheetBehavior behavior = (BottomSheetBehavior)config.behavior;
                    behavior.w = systemInsets.top;
                    boolean rtl = LayoutHelper.isLayoutRtl(view);
                    int paddingBottom = view.getPaddingBottom();
                    int paddingLeft = view.getPaddingLeft();
                    int paddingRight = view.getPaddingRight();
                    boolean fitBottom = behavior.o;
                    if (fitBottom) {
                        // When behavior.o is set, the bottom inset is stored in behavior.v and
                        // added to the original bottom padding.
                        paddingBottom = (behavior.v = insets.getBottom()) + bottom;
                    }

                    int insetLeft = systemInsets.left;
                    if (behavior.p) {
                        // In right-to-left layouts the physical left side takes the original end
                        // padding. For example, start 16, end 8 and a left inset of 24 give a left
                        // padding of 32 in RTL and 40 otherwise.
                        paddingLeft = (rtl ? end : start) + insetLeft;
                    }

                    int insetRight = systemInsets.right;
                    if (behavior.q) {
                        paddingRight = (!rtl ? end : start) + insetRight;
                    }

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                    boolean changed;
                    // Each margin is only written when its flag is set and the value differs.
                    // setLayoutParams runs at most once, and only if something changed, so
                    // unchanged insets do not request a new layout.
                    if (behavior.s && layoutParams.leftMargin != insetLeft) {
                        layoutParams.leftMargin = insetLeft;
                        changed = true;
                    } else {
                        changed = false;
                    }

                    if (behavior.t && layoutParams.rightMargin != insetRight) {
                        layoutParams.rightMargin = insetRight;
                        changed = true;
                    }

                    if (behavior.u && layoutParams.topMargin != systemInsets.top) {
                        layoutParams.topMargin = systemInsets.top;
                        changed = true;
                    }

                    if (changed) {
                        view.setLayoutParams(layoutParams);
                    }

                    view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
                    boolean useGestureInsets = config.useGestureInsets;
                    if (useGestureInsets) {
                        behavior.m = gestureInsets.bottom;
                    }

                    // behavior.J() is only called when the bottom inset or the gesture inset was
                    // recorded above. The incoming insets are returned as they are.
                    if (fitBottom || useGestureInsets) {
                        behavior.J();
                    }

                    return insets;
                }
        }
    }

    public final InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        HistoryActivityHolder holder = (HistoryActivityHolder)this.second;
        InputConnection wrapped;
        // A null connection stays null without calling the helper; holder.getClass() still throws
        // if second is null.
        if (connection == null) {
            holder.getClass();
            wrapped = null;
        } else {
            wrapped = ((TextInputHelper)holder.inputHelper).wrapInputConnection(connection, info);
        }

        return wrapped;
    }

    @Override
    public final int hashCode() {
        switch(this.type) {
            case 12:
                {
                    Object first = this.first;
                    int hash = first == null ? 0 : first.hashCode();
                    Object second = this.second;
                    return hash ^ (second != null ? second.hashCode() : 0);
                }
            default:
                return super.hashCode();
        }
    }

    /**
     * Posts to the stored Handler, so the callback runs on that handler's thread. Status 0 carries
     * the result value, and any other status is passed on as the failure code.
     */
    public final void dispatchResult(FontResult result) {
        int status = result.status;
        if (status == 0) {
            ResultCallback callback = (ResultCallback)this.first;
            ((Handler)this.second).post(new ResultRunnable(this, callback, result.value, 0));
        } else {
            ResultCallback callback = (ResultCallback)this.first;
            ((Handler)this.second).post(new TaskRunnable(this, callback, status, 2));
        }
    }

    public final void setCardPadding(int left, int top, int right, int bottom) {
        ((CardView)this.second).f.set(left, top, right, bottom);
        CardView cardView = (CardView)this.second;
        CardView.a(cardView, left + cardView.e.left, top + cardView.e.top, right + cardView.e.right,
                bottom + cardView.e.bottom);
    }

    public final void setState(StateObject state) {
        androidx.lifecycle.A_2 liveData = (androidx.lifecycle.B_2)this.first;
        boolean postNeeded;
        // The check of the previous value and the write of the new one share one lock, so of two
        // concurrent calls that replace A_2.k only the first sees it and posts liveData.j.
        synchronized (liveData.a) {
            postNeeded = liveData.f == androidx.lifecycle.A_2.k;
            liveData.f = state;
        }

        if (postNeeded) {
            TaskExecutor.getInstance().postToMainThread(liveData.j);
        }

        // A t_2 state completes the SettableResult with that state, and an r_2 state fails it with
        // its g field. Any other state leaves the result pending.
        if (state instanceof androidx.work.t_2) {
            ((SettableResult)this.second).set((androidx.work.t_2)state);
        } else if (state instanceof androidx.work.r_2) {
            androidx.work.r_2 failure = (androidx.work.r_2)state;
            ((SettableResult)this.second).setException(failure.g);
        }
    }

    @Override
    public final String toString() {
        String result;
        switch(this.type) {
            case 6:
                result = "Bounds{lower=" + (InsetValues)this.first + " upper=" + (InsetValues)this.second + "}";
                break;
            case 12:
                result = "Pair{" + this.first + " " + this.second + "}";
                break;
            default:
                result = super.toString();
        }

        return result;
    }
}
