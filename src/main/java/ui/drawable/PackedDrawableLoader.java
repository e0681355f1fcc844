/*
 * Builds drawables from integer ids and keeps weak references to their constant states.
 * getDrawable splits an id into a thousands block and an entry: block 2000 assembles four parts
 * into a composite by recursing, block 3000 makes a gradient-filled round rect, and block 4000
 * makes a solid round rect. Any other block is decoded from the indexed file assets/data.bin, then
 * scaled as requested or wrapped as a nine-patch. Each non-null result is recorded in
 * drawableCache so later calls can clone it.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import graphics.DrawableBuilder;

import calendar.LunarCalendar;

public final class PackedDrawableLoader
{

    public Context context = null;
    /**
     * Keyed by id alone. The weak references let unused states be collected, after which the entry
     * is dropped and rebuilt on the next request.
     */
    public HashMap<Integer, WeakReference<ConstantState>> drawableCache = new HashMap<Integer, WeakReference<ConstantState>>();

    public static PackedDrawableLoader instance = null;

    /**
     * Creates the shared loader on the first call; the context passed to any later call is
     * ignored.
     */
    public static PackedDrawableLoader getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PackedDrawableLoader(context);
        }
        return instance;
    }

    public PackedDrawableLoader(Context context)
    {
        this.context = context;
    }

    /**
     * Returns null for negative ids, which is how composite rows mark empty slots. reqWidth and
     * reqHeight apply only to plain file bitmaps, and -1 leaves that side free. Because the cache
     * key is just the id, a cached state comes back at the size it was first built with.
     */
    public final Drawable getDrawable(int id, int reqWidth, int reqHeight)
    {
        if (id < 0)
            return null;
        Drawable result = null;
        WeakReference<ConstantState> ref = drawableCache.get(id);
        if (ref != null)
        {
            ConstantState constState = ref.get();
            // A live constant state yields a fresh Drawable that shares that state, skipping all
            // building and decoding.
            if (constState != null)
            {
                result = constState.newDrawable();
                return result;
            }
            else
            {
                drawableCache.remove(id);
            }
        }

        // Integer division splits the id: 3005 gives type 3000 and entry 5, and 1036 gives type
        // 1000 and entry 36.
        int type = id / 1000 * 1000;
        int entry = id - type;
        Drawable composite=null;

        switch (type)
        {
            case 2000:
                int[] ids=DrawableConstants.compositeDrawableIds[entry];
                // Each part goes through getDrawable itself, so parts are cached on their own and
                // -1 slots come back as null.
                Drawable leftTop=getDrawable(ids[0],reqWidth,reqHeight);
                Drawable rightTop=getDrawable(ids[1],reqWidth,reqHeight);
                Drawable leftBottom=getDrawable(ids[2],reqWidth,reqHeight);
                Drawable rightBottom=getDrawable(ids[3],reqWidth,reqHeight);
                composite= DrawableBuilder.composite(leftTop,rightTop,leftBottom,rightBottom);
                result=composite;
                break;
            case 3000:
                int color=DrawableConstants.solidColors[entry];
                int[] gradient_color_list=DrawableConstants.gradientColors[entry];
                float[] gradient_offset_list=DrawableConstants.gradientOffsets[entry];
                float[] gradient_bounds=DrawableConstants.gradientBounds[entry];

                float x0=gradient_bounds[0];
                float y0=gradient_bounds[1];
                float x1=gradient_bounds[2];
                float y1=gradient_bounds[3];



                // The corner radii come from this entry's solidColors value, with a fixed 18 as
                // the second argument.
                float[] params=DrawableBuilder.cornerRadii(color,18);
                RoundRectShape r = new RoundRectShape(params, null, null);
                ShapeDrawable shapeColor = new ShapeDrawable(r);

                // Vertical gradient. Colours and stops come from the same entry row, and CLAMP
                // extends the end colours beyond the bounds.
                Shader shader = new LinearGradient(x0, y0, x1, y1, gradient_color_list, gradient_offset_list, Shader.TileMode.CLAMP);


                shapeColor.getPaint().setShader(shader);
                result=shapeColor;
                break;
            case 4000:

                int strokecolor=DrawableConstants.strokeColors[entry];
                // The entry selects colour, corner size and width from the three 4000-range
                // tables; id 4007, for example, uses 0xfffd0909, corner size -1 and width 18.
                float[] strokeparam=DrawableBuilder.cornerRadii(DrawableConstants.cornerSizes[entry],DrawableConstants.strokeWidths[entry]);
                RoundRectShape strokeshape = new RoundRectShape(strokeparam, null, null);
                ShapeDrawable shapestroke = new ShapeDrawable(strokeshape);

                // The outline is one pixel wide and uses the same colour as the fill, so the shape
                // shows as a single solid colour.
                shapestroke.getPaint().setStrokeWidth(1);

                shapestroke.getPaint().setColor(strokecolor);
                shapestroke.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

                result = shapestroke;
                break;
            default:
                break;
        }

        // Only ids without a built-in shape reach this point, chiefly the 1000 block, and the
        // packed file is opened afresh on every miss.
        if(result==null) {

            InputStream instream = LunarCalendar.class.getClassLoader().getResourceAsStream("assets/data.bin");
            DataInputStream dis = new DataInputStream(instream);
            // the file starts with an index of 8-byte entries (data offset, data length), one per id from 1000 on
            int size = (id - 1000) * 8;

            try {
                int remaining = size;
                long skipped;
                while ((skipped = dis.skip(remaining)) < remaining) remaining -= skipped;

                // Worked example for id 1036: the first skip passes 288 bytes, and the offset read
                // here is then reduced by 296, the bytes already consumed.
                int offset = dis.readInt();
                int draw_size = dis.readInt();
                // the offset counts from the start of the file; the stream is already past this index entry
                offset -= size + 8;

                while ((skipped = dis.skip(offset)) < offset) offset -= skipped;


                // draw_size serves only as the mark's read limit; decoding starts from the current
                // position either way.
                dis.mark(draw_size);

                Bitmap bitmap = BitmapFactory.decodeStream(dis);
                Rect rect = new Rect();
                Drawable loaded;
                // Images without a nine-patch chunk are scaled to the request; nine-patches keep
                // their size and ignore reqWidth and reqHeight.
                if (bitmap.getNinePatchChunk() == null) {
                    if (-1 != reqHeight && -1 != reqWidth) {
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
                        // createScaledBitmap can return the same bitmap when the size already
                        // matches, so the source is recycled only when a new bitmap was made.
                        if (scaled != bitmap) bitmap.recycle();
                        bitmap = scaled;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        loaded = bitmapDrawable;
                    } else if (-1 != reqHeight && -1 == reqWidth) {
                        float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (ratio * reqHeight), reqHeight, true);
                        if (scaled != bitmap) bitmap.recycle();
                        bitmap = scaled;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        loaded = bitmapDrawable;
                    } else if (-1 != reqWidth && -1 == reqHeight) {
                        float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, reqWidth, (int) (ratio * reqWidth), true);
                        if (scaled != bitmap) bitmap.recycle();
                        bitmap = scaled;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        loaded = bitmapDrawable;
                    } else {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        loaded = bitmapDrawable;
                    }
                } else {
                    // The empty Rect is passed as the padding.
                    NinePatchDrawable ninepatchdrawable = new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
                    loaded = ninepatchdrawable;
                }
                dis.close();
                instream.close();
                result = loaded;

            } catch (IOException e) {
                // On a read failure result stays null, so nothing is cached and the caller gets
                // null.
                e.printStackTrace();
            }
        }

        // Stores whatever constant state the drawable reports, so the next request for this id can
        // clone it.
        if(result!=null)
        drawableCache.put(id,new WeakReference<ConstantState>(result.getConstantState()));

        return result;
    }

}
