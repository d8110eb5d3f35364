/*
 * Resolves resources by their string names in the held context's package and returns drawables,
 * colours, strings and bitmaps. Every getter goes through id, which asks Resources.getIdentifier
 * for the name and type. hasDrawable tells a caller which of the two lookups a name supports.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * Looks skin resources up by name. The skin is the app's own resources and assets.
 */
public class ThemeManager {
    Context context;

    public ThemeManager(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public AssetManager getAssets() {
        return context.getAssets();
    }

    /**
     * getIdentifier returns 0 when no resource has that name and type; the getters pass that 0 on,
     * and Resources then throws NotFoundException.
     */
    int id(String name, String type, Resources res) {
        return res.getIdentifier(name, type, context.getPackageName());
    }

    public Drawable getDrawable(String name, Resources res) {
        return res.getDrawable(id(name, "drawable", res));
    }

    public int getColor(String name, Resources res) {
        return res.getColor(id(name, "color", res));
    }

    public String getString(String name, Resources res) {
        return res.getString(id(name, "string", res));
    }

    public Bitmap getBitmap(String name, Resources res) {
        return BitmapFactory.decodeResource(res, id(name, "drawable", res));
    }

    /**
     * TRUE when the skin has a drawable of that name, FALSE when it has only a colour of that
     * name, null when it has neither.
     */
    public Boolean hasDrawable(String name, Resources res) {
        // The drawable is checked first, so a name that exists as both a drawable and a colour
        // yields TRUE.
        if (id(name, "drawable", res) != 0) {
            return Boolean.TRUE;
        }
        return id(name, "color", res) != 0 ? Boolean.FALSE : null;
    }

    public void release() {
        // After release, every method that reads context throws NullPointerException, so it must
        // be the last call.
        context = null;
    }
}
