package com.bm.live2.common.glide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.RequiresApi;

public class BlurUtils {

    /**
     * Blurs the given bitmap in place and returns that same instance. U8_4 matches four bytes per
     * pixel, as in ARGB_8888. setRadius accepts values above 0 up to 25 and throws otherwise.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out); the out Allocation has the same type as the in Allocation
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        //Set the radius of the blur
        blurScript.setRadius(radius);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // Writes into a separate output allocation, so the source pixels stay intact while the
        // blur reads them.
        blurScript.forEach(allOut);

        //Copy the result of the out Allocation back into the source bitmap
        allOut.copyTo(bitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        // Same object as the input bitmap; no copy is made.
        return bitmap;
    }
}
