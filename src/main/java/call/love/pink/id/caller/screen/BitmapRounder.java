/*
 * Cuts the centred square out of a bitmap and paints it as an anti-aliased circle on a transparent
 * ARGB_8888 bitmap of the same size.
 */
package call.love.pink.id.caller.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Crops a bitmap to a circle.
 */
class BitmapRounder {

    Bitmap round(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For example, a 1440 x 960 source gives size 960 and an x offset of 240, which trims
        // equal strips from the left and right.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
