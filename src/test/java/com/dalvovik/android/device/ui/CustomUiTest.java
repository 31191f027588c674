package com.dalvovik.android.device.ui;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;

import com.dalvovik.android.R;
import com.dalvovik.standin.FakeBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** The custom watch face: the picture goes through the update engine, then the time's place is set on the band. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomUiTest.Rgb565Bitmap.class)
public class CustomUiTest {
    /** Robolectric's bitmaps (its native ones don't run on every machine) copy out 4-byte pixels only; the face is RGB_565. */
    @Implements(Bitmap.class)
    public static class Rgb565Bitmap extends ShadowLegacyBitmap {
        @Override
        @Implementation
        protected void copyPixelsToBuffer(Buffer dst) {
            if (getConfig() != Bitmap.Config.RGB_565) {
                super.copyPixelsToBuffer(dst);
                return;
            }
            int[] pixels = new int[realBitmap.getWidth() * realBitmap.getHeight()];
            getPixels(pixels, 0, realBitmap.getWidth(), 0, 0, realBitmap.getWidth(), realBitmap.getHeight());
            for (int c : pixels) {
                int rgb565 = (c >> 8 & 0xF800) | (c >> 5 & 0x07E0) | (c >> 3 & 0x001F);
                ((ByteBuffer) dst).put((byte) rgb565).put((byte) (rgb565 >> 8));
            }
        }
    }

    @After
    public void tearDown() {
        Tab.closeAll();
    }

    @Test
    public void watchFaceSent() throws Exception {
        FakeBand band = Tab.band();
        Tab.bind();
        CustomUIActivity custom = Tab.open(CustomUIActivity.class);
        Tab.click(custom, R.id.rl_white);
        Tab.click(custom, R.id.iv_pos3);
        Tab.click(custom, R.id.btn_set);

        Tab.await(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x13) != null);
        // white time, centred at the bottom; then the band shows the custom face (home style 6)
        assertArrayEquals(new byte[]{-1, -1, 1, 51, (byte) 141}, band.lastReceived(FakeBand.CMD_SETTING, 0x24));
        assertArrayEquals(new byte[]{6}, band.lastReceived(FakeBand.CMD_SETTING, 0x13));
    }
}
