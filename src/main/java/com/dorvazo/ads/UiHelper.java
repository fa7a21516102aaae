package com.dorvazo.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.component.adexpress.dynamic.e.t;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.openadsdk.core.jz.mk;
import com.google.protobuf.BinaryWriter;
import com.google.protobuf.DescriptorProtos;
import com.miui.zeus.mimo.sdk.view.component.SummaryICP;
import com.tencent.mm.opensdk.utils.Log;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.onetrack.util.p;

import ijiami_1011.s.s.s;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UiHelper {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static Object getMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static boolean isOfType(t dynamicView, String type) {
        return TextUtils.equals(dynamicView.mr().getType(), type);
    }

    public static String appendChars(StringBuilder sb, String a, char b, char c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String concatWithInt(String prefix, String key, int value) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(key);
        sb.append(value);
        return sb.toString();
    }

    public static String prefixInt(int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void writeLengthPrefixedTag(BinaryWriter writer, int start, int fieldNumber, int wireType) {
        int length = writer.getTotalBytesWritten() - start;
        writer.writeVarint32(length);
        writer.writeTag(fieldNumber, wireType);
    }

    public static String concatError(MMAdError error, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(error);
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendWithChar(StringBuilder sb, String prefix, char separator, String suffix) {
        sb.append(prefix);
        sb.append(separator);
        sb.append(suffix);
    }

    public static StringBuilder concatPair(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static String concatLong(String prefix, long value) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String concatFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    public static StringBuilder concatLongWith(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder concatMixed(String a, int value, String b, int width, String unit) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(value);
        sb.append(b);
        sb.append(width);
        sb.append(unit);
        return sb;
    }

    public static StringBuilder concatThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static void trackNum(int statId) {
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(statId).build());
    }

    public static StringBuilder concatIntBetween(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.toString());
        p.b(tag, sb.toString());
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static void styleTextView(TextView view, TextUtils.TruncateAt ellipsize, int maxLines, String textColor, int textSizeUnit, float textSize) {
        view.setEllipsize(ellipsize);
        view.setMaxLines(maxLines);
        view.setTextColor(Color.parseColor(textColor));
        view.setTextSize(textSizeUnit, textSize);
    }

    public static String joinThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static int computeIndex(int row, int columns, int column, int rowSpan) {
        return (row * columns + column) * rowSpan;
    }

    public static float applyDimension(Context context, int unit, float value) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(unit, value, displayMetrics);
    }

    public static String appendDecoded(byte[] key, String encoded, StringBuilder sb) {
        sb.append(s.d(key, encoded));
        return sb.toString();
    }

    public static String appendRecyclerContent(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.p());
        return sb.toString();
    }

    public static void appendDecodedWith(byte[] key, String encoded, StringBuilder sb, String suffix) {
        sb.append(s.d(key, encoded));
        sb.append(suffix);
    }

    public static GradientDrawable createSolidDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    public static int applyColorAndGetPx(String colorHex, GradientDrawable drawable, Context context, float dp) {
        int color = Color.parseColor(colorHex);
        drawable.setColor(color);
        return mk.b(context, dp);
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(id);
        return layout;
    }

    public static float scaleOffset(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    public static RelativeLayout.LayoutParams createRelativeParamsRule(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }

    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(id);
        return layout;
    }

    public static String appendRecyclerLabel(androidx.recyclerview.widget.RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static LinearLayout.LayoutParams createLinearParams(TextView view, int id, int width, int height) {
        view.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static void styleSummary(SummaryICP view, int maxLines, int textSizeUnit, float textSize, int color) {
        view.setMaxLines(maxLines);
        view.setTextSize(textSizeUnit, textSize);
        view.setTextColor(color);
    }

    public static void logError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }

    public static String appendClassName(Number value, StringBuilder sb, String separator) {
        sb.append(value.getClass().getName());
        sb.append(separator);
        return sb.toString();
    }

    public static String appendDecodedAndGet(byte[] key, String encoded, StringBuilder sb, String suffix) {
        sb.append(s.d(key, encoded));
        sb.append(suffix);
        return sb.toString();
    }

    public static TextView createTextView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView view = new ImageView(context);
        view.setId(id);
        return view;
    }

    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static StringBuilder newBuilder(String initial) {
        StringBuilder sb = new StringBuilder();
        sb.append(initial);
        return sb;
    }

}
