/*
 * Robolectric tests of two ad views. HexagonView, the star, must draw with an outline paint in its
 * default unselected state. NativeAdView, bound to an image ad, must show and load the ad's
 * picture rather than its icon.
 */
package com.wc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.dorvazo.ads.AdSdkManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WcViewsTest {
    /**
     * A fresh set-up activity for each test instance gives the views their context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void unselectedStarIsDrawnOutlined() {
        HexagonView star = new HexagonView(activity);
        // After a 50x50 exact measure and one draw, the paint must be left in STROKE style, the
        // outline look of an unselected star.
        star.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        star.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        assertEquals(Paint.Style.STROKE, star.paint.getStyle());
    }

    @Test
    public void imageAdsLoadTheirPictureNotTheirIcon() {
        // Both pattern types run through the same checks, and each must take the picture path.
        for (int type : new int[]{1, 4}) {
            NativeUnifiedADData data = new NativeUnifiedADData();
            data.adPatternType = type;
            data.iconUrl = "file:/icon.png";
            data.imgUrl = "file:/picture.png";
            NativeAdView view = new NativeAdView(activity);
            try {
                view.bind(data, null);
            } catch (StringIndexOutOfBoundsException hiddenColour) {
                // bind stops at its button's colours, hidden and so empty here, after the picture is set
            }
            // The ad layout's first child is the media box; its first child, the picture view,
            // must be visible while mediaView is gone.
            ViewGroup media = (ViewGroup) view.adLayout.getChildAt(0);
            assertEquals(View.VISIBLE, media.getChildAt(0).getVisibility());
            assertEquals(View.GONE, view.mediaView.getVisibility());
            // The image loader's id-to-name map ties the picture view's hash code to the key it
            // loads. A key that starts with imgUrl plus an underscore shows the picture was
            // requested, not the icon.
            String key = AdSdkManager.getInstance().manager.idToName.get(media.getChildAt(0).hashCode());
            assertTrue(key, key.startsWith(data.imgUrl + "_"));
        }
    }
}
