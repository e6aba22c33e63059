/*
 * Draws the currently selected sticker over one detected face on a camera overlay. updateFace
 * stores the latest Face in a volatile field and asks for a redraw. draw then reads that field
 * once and builds a box centred on the face using the inherited translate and scale helpers. It
 * picks bitmaps and target rectangles from the static sticker type, name and drawable fields of
 * AppHelper, and each rectangle is the face box widened, narrowed or shifted by fixed percentages
 * of its width and height. Each constructor call advances a static colour index that all instances
 * share.
 */
package sweet.snapface.face.filter.Camera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.vision.face.Face;

import sweet.snapface.face.filter.R;
import sweet.snapface.face.filter.helpers.AppHelper;

@Keep
public class FaceGraphic extends GraphicOverlay.Graphic {

    /**
     * Text size for the id paint built in the constructor, in pixels, the unit Paint.setTextSize
     * takes.
     */
    private static final float ID_TEXT_SIZE = 40.0f;
    private static final float ID_Y_OFFSET = 50.0f;
    /**
     * Stroke width in pixels for the outline paint built in the constructor.
     */
    private static final float BOX_STROKE_WIDTH = 5.0f;

    /**
     * Seven colours that successive constructor calls cycle through; the modulo in the constructor
     * keeps the index inside this array.
     */
    private static final int COLOR_CHOICES[] = {
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE,
            Color.YELLOW
    };
    /**
     * Static, so one counter serves every FaceGraphic; it is only advanced and never reset.
     */
    private static int mCurrentColorIndex = 0;
    /**
     * Set once in the constructor and never reassigned in this class. draw calls getResources on
     * it for every matched sticker, so a null context fails inside draw rather than at
     * construction.
     */
    public Context context;

    /**
     * The context is kept so that draw can decode sticker bitmaps from its resources. It is read on
     * every draw that matches a sticker type.
     */
    public FaceGraphic(GraphicOverlay overlay, Context context) {

        // Java requires the super call first. The translate, scale and postInvalidate calls used
        // later come from the base Graphic that receives the overlay here.
        super(overlay);

        // The index is advanced before it is read, so successive instances take indices 1, 2, 3,
        // 4, 5, 6, 0, 1 and so on: the first gets CYAN, the seventh BLUE, the eighth CYAN again.
        mCurrentColorIndex = (mCurrentColorIndex + 1) % COLOR_CHOICES.length;
        final int selectedColor = COLOR_CHOICES[mCurrentColorIndex];

        Paint facePositionPaint = new Paint();
        facePositionPaint.setColor(selectedColor);

        Paint idPaint = new Paint();
        idPaint.setColor(selectedColor);
        idPaint.setTextSize(ID_TEXT_SIZE);

        Paint boxPaint = new Paint();
        boxPaint.setColor(selectedColor);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(BOX_STROKE_WIDTH);

        this.context = context;

    }

    /**
     * volatile so a Face written by updateFace on one thread is visible to draw on another; draw
     * copies it into a local once so a single frame works from one Face even if updateFace runs
     * meanwhile.
     */
    private volatile Face mFace;

    public void setId() {
    }


    /**
     * Draws at most three bitmaps and nothing else. A sticker type or name with no matching case
     * leaves the canvas untouched.
     */
    @Override
    public void draw(Canvas canvas) {

        // Confirm that the face and its features are still visible
        // before drawing any graphics over it.
        Face face = mFace;
        // The field is null before the first updateFace call and after updateFace(null); in both
        // cases nothing is drawn.
        if (face == null) {
            return;
        }

        // getPosition is the top-left corner of the face in the frame, so adding half the width
        // gives the centre: position x 50 and width 100 give 100 before translation.
        float x = face.getPosition().x + face.getWidth() / 2;
        // The centre is mapped with translateX/translateY and the half sizes with scaleX/scaleY,
        // so the box is rebuilt around the mapped centre rather than from mapped corners.
        x = translateX(x);

        float y = face.getPosition().y + face.getHeight() / 2;
        y = translateY(y);
        String tag = "Y";
        Log.e(tag,y+"");


        // Half the face width and height after scaling. Because the box is centred on (x, y),
        // right - left equals 2 * xOffset and bottom - top equals 2 * yOffset.
        float xOffset = scaleX(face.getWidth() / 2.0f);
        float yOffset = scaleY(face.getHeight() / 2.0f);
        // Example box used by the comments below: x 200, y 350, xOffset 100 and yOffset 150 give
        // left 100, top 200, right 300 and bottom 500, so the face width w is 200 and the height h
        // is 300.
        float left = (x - xOffset);
        float top = (y - yOffset);
        float right = (x + xOffset);
        // Every Rect below casts its float edges with (int), which truncates toward zero. 95.7
        // becomes 95 but -12.7 becomes -12, so edges above or left of the origin round the
        // opposite way from those below or right of it.
        float bottom = (y + yOffset);

        new Matrix().setValues(new float[]{1f, 0.5f, 0f, 0f, 1f, 0f, 0f, 0f, 1f});

        // One default Paint serves every drawBitmap call. Size and position come only from the
        // destination Rect, because a null source rectangle makes drawBitmap stretch the whole
        // bitmap into it.
        Paint paint = new Paint();

        // Scratch offsets reused by the animal cases. Each is reassigned just before the
        // drawBitmap that reads it, so moving a draw above its assignments would place that bitmap
        // with another bitmap's offsets.
        float p1x, p1y, p2x, p2y;
        // Double offsets for the animal cases whose percentages are fractions. Adding them to the
        // float bounds makes the sum a double before the int cast.
        double d1x, d2x;

        // Each sticker is drawn into a rectangle derived from the face bounds as percentages of its size.
        switch (AppHelper.selected_sticker_type) {

            // AppHelper.selected_sticker_type must not be null, since a switch on a null String
            // throws NullPointerException.
            case "crown":

                // Both edges sit 95% of w from the opposite side, a 5% inset each side. Vertically
                // the bitmap runs from 15% of h above the top to 25% below it, so the example
                // gives Rect(110, 155, 290, 275). The bitmap comes from
                // AppHelper.selected_sticker_drawable, not a fixed R.drawable.
                canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), AppHelper.selected_sticker_drawable), null, new Rect((int) (right - ((right - left) * 95) / 100), (int) ((top) - ((bottom - top) * 15) / 100), (int) (left + ((right - left) * 95) / 100), (int) ((top) + ((bottom - top) * 25) / 100)), paint);

                break;

            case "head":

                // In head_1 to head_9 the edges are right - w*k/100 and left + w*k/100: k under
                // 100 insets each edge by (100 - k)% of w, and k over 100 pushes it out by (k -
                // 100)%. A null name throws NullPointerException here; an unlisted name draws
                // nothing.
                switch (AppHelper.selected_sticker_name) {
                    case "head_1":
                        // The example gives Rect(120, 95, 280, 230): a 10% inset each side, from
                        // 35% of h above the top to 10% below it. head_2 uses exactly the same
                        // rectangle.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_1), null, new Rect((int) (right - ((right - left) * 90) / 100), (int) ((top) - ((bottom - top) * 35) / 100), (int) (left + ((right - left) * 90) / 100), (int) (top + (bottom - top) * 10 / 100)), paint);

                        break;
                    case "head_2":

                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_2), null, new Rect((int) (right - ((right - left) * 90) / 100), (int) ((top) - ((bottom - top) * 35) / 100), (int) (left + ((right - left) * 90) / 100), (int) (top + (bottom - top) * 10 / 100)), paint);

                        break;
                    case "head_3":

                        // Same as head_1 except that the bottom edge reaches 25% of h below the
                        // top, which is 275 in the example.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_3), null, new Rect((int) (right - ((right - left) * 90) / 100), (int) ((top) - ((bottom - top) * 35) / 100), (int) (left + ((right - left) * 90) / 100), (int) (top + (bottom - top) * 25 / 100)), paint);

                        break;
                    case "head_4":

                        // 105 on the left and 110 on the right make this asymmetric: Rect(90, 65,
                        // 320, 275), reaching 10 px left of the face and 20 px right of it.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_4), null, new Rect((int) (right - ((right - left) * 105) / 100), (int) ((top) - ((bottom - top) * 45) / 100), (int) (left + ((right - left) * 110) / 100), (int) (top + (bottom - top) * 25 / 100)), paint);

                        break;
                    case "head_5":

                        // The example gives Rect(40, -130, 360, 260). The top edge lies 110% of h
                        // above the face top, so for a face near the top of the view it is
                        // negative and part of the bitmap falls above the canvas.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_5), null, new Rect((int) (right - ((right - left) * 130) / 100), (int) ((top) - ((bottom - top) * 110) / 100), (int) (left + ((right - left) * 130) / 100), (int) (top + (bottom - top) * 20 / 100)), paint);

                        break;
                    case "head_6":

                        // 88 on the left and 90 on the right: the left edge is 300 - 176 = 124 and
                        // the right 100 + 180 = 280, giving Rect(124, 80, 280, 275).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_6), null, new Rect((int) (right - ((right - left) * 88) / 100), (int) ((top) - ((bottom - top) * 40) / 100), (int) (left + ((right - left) * 90) / 100), (int) (top + (bottom - top) * 25 / 100)), paint);

                        break;
                    case "head_7":

                        // The example gives Rect(90, 86, 316, 350), from 38% of h above the top to
                        // half of h below it.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_7), null, new Rect((int) (right - ((right - left) * 105) / 100), (int) ((top) - ((bottom - top) * 38) / 100), (int) (left + ((right - left) * 108) / 100), (int) (top + (bottom - top) * 50 / 100)), paint);

                        break;
                    case "head_8":

                        // The example gives Rect(10, 20, 390, 350), extending 45% of w past the
                        // face on each side.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_8), null, new Rect((int) (right - ((right - left) * 145) / 100), (int) ((top) - ((bottom - top) * 60) / 100), (int) (left + ((right - left) * 145) / 100), (int) (top + (bottom - top) * 50 / 100)), paint);


                        break;
                    case "head_9":

                        // The example gives Rect(50, 35, 360, 350), 5 px further out on the right
                        // than on the left.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_9), null, new Rect((int) (right - ((right - left) * 125) / 100), (int) ((top) - ((bottom - top) * 55) / 100), (int) (left + ((right - left) * 130) / 100), (int) (top + (bottom - top) * 50 / 100)), paint);


                        break;
                    case "head_10":

                        // From here the left edge left - right + right - w*k/100 reduces to left -
                        // w*k/100, and the right edge left + w + w*k/100 to right + w*k/100, so k
                        // is an outward margin. The example gives Rect(80, -190, 340, 260).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_10), null, new Rect((int) (left - right + right - (right - left) * 10 / 100), (int) ((top) - ((bottom - top) * 130) / 100), (int) (left + (right - left) + (right - left) * 20 / 100), (int) (top + (bottom - top) * 20 / 100)), paint);

                        break;
                    case "head_11":

                        // 20% outward on both sides, from 60% of h above the top to 20% below it:
                        // Rect(60, 20, 340, 260).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_11), null, new Rect((int) (left - right + right - (right - left) * 20 / 100), (int) ((top) - ((bottom - top) * 60) / 100), (int) (left + (right - left) + (right - left) * 20 / 100), (int) (top + (bottom - top) * 20 / 100)), paint);

                        break;
                    case "head_12":

                        // The bottom edge is 120% of h below the top, past the face bottom:
                        // Rect(60, 110, 320, 560) in the example.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_12), null, new Rect((int) (left - right + right - (right - left) * 20 / 100), (int) ((top) - ((bottom - top) * 30) / 100), (int) (left + (right - left) + (right - left) * 10 / 100), (int) (top + (bottom - top) * 120 / 100)), paint);

                        break;
                    case "head_13":

                        // The example gives Rect(60, 65, 330, 560), again reaching below the face
                        // bottom.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_13), null, new Rect((int) (left - right + right - (right - left) * 20 / 100), (int) ((top) - ((bottom - top) * 45) / 100), (int) (left + (right - left) + (right - left) * 15 / 100), (int) (top + (bottom - top) * 120 / 100)), paint);

                        break;
                    case "head_14":

                        // The example gives Rect(80, 20, 330, 350).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_14), null, new Rect((int) (left - right + right - (right - left) * 10 / 100), (int) ((top) - ((bottom - top) * 60) / 100), (int) (left + (right - left) + (right - left) * 15 / 100), (int) (top + (bottom - top) * 50 / 100)), paint);

                        break;
                    case "head_15":

                        // 30 * w / 100 equals w * 30 / 100 in float arithmetic. The example gives
                        // Rect(40, 80, 360, 560).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.head_15), null, new Rect((int) (left - right + right - 30 * (right - left) / 100), (int) ((top) - ((bottom - top) * 40) / 100), (int) (left + (right - left) + 30 * (right - left) / 100), (int) (top + (bottom - top) * 120 / 100)), paint);

                        break;
                }

                break;

            case "eye":

                // equals is called on selected_sticker_name, so a null name throws
                // NullPointerException. Every other name, including unknown ones, takes the else
                // branch and draws one bitmap.
                if (AppHelper.selected_sticker_name.equals("eye_17")) {

                    // A 15% inset each side, covering the band from 15% to 55% of h below the top:
                    // Rect(130, 245, 270, 365) in the example.
                    canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), AppHelper.selected_sticker_drawable), null, new Rect((int) (right - ((right - left) * 85) / 100), (int) ((top) + ((bottom - top) * 15) / 100), (int) (left + ((right - left) * 85) / 100), (int) ((top) + ((bottom - top) * 55) / 100)), paint);

                } else {

                    // A 10% inset each side, covering the band from 22% to 52% of h below the top:
                    // Rect(120, 266, 280, 356).
                    canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), AppHelper.selected_sticker_drawable), null, new Rect((int) (right - ((right - left) * 90) / 100), (int) ((top) + ((bottom - top) * 22) / 100), (int) (left + ((right - left) * 90) / 100), (int) ((top) + ((bottom - top) * 52) / 100)), paint);

                }

                break;

            case "animal":

                // Most animal cases draw two bitmaps. animal_preview_7 and animal_preview_10 draw
                // one and animal_preview_15 draws three. Every first bitmap's top edge is above
                // the face top, and every later one starts at least 40% of h below it. An unlisted
                // name draws nothing.
                switch (AppHelper.selected_sticker_name) {
                    case "animal_preview_1":
                        // right + (left - right) is just left, and left + (right - left) just
                        // right, so p1x and p2x act as outward margins. The example gives Rect(90,
                        // 140, 320, 230).
                        p1x = (right - left) * 5 / 100;
                        p1y = (bottom - top) * 20 / 100;
                        p2x = (right - left) * 10 / 100;
                        p2y = (bottom - top) * 10 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_1), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (p2x)), (int) ((top) + (p2y))), paint);

                        // The second bitmap uses the inset form right - p1x and left + p2x. With
                        // both at 80% of w it is centred and (2*80 - 100)% = 60% of w wide:
                        // Rect(140, 335, 260, 395).
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 45 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_1_2), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);
                        break;
                    case "animal_preview_2":
                        // Same horizontal margins as animal_preview_1, taller band: Rect(90, 125,
                        // 320, 245).
                        p1x = (right - left) * 5 / 100;
                        p1y = (bottom - top) * 25 / 100;
                        p2x = (right - left) * 10 / 100;
                        p2y = (bottom - top) * 15 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_2), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (p2x)), (int) ((top) + (p2y))), paint);
                        // The example gives Rect(140, 350, 260, 395).
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 50 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_2_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);
                        break;
                    case "animal_preview_3":
                        // Same offsets as animal_preview_1's first bitmap, with a different
                        // drawable.
                        p1x = (right - left) * 5 / 100;
                        p1y = (bottom - top) * 20 / 100;
                        p2x = (right - left) * 10 / 100;
                        p2y = (bottom - top) * 10 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_3), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (p2x)), (int) ((top) + (p2y))), paint);

                        // At 60% the centred width is only 20% of w: Rect(180, 335, 220, 395).
                        p1x = (right - left) * 60 / 100;
                        p1y = (bottom - top) * 45 / 100;
                        p2x = (right - left) * 60 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_3_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);
                        break;
                    case "animal_preview_4":
                        // d1x is 0.0001 of w, 0.02 px in the example. After truncation the left
                        // edge is (int) 99.98 = 99 and the right (int) 300.02 = 300, so the bitmap
                        // spans essentially the face width: Rect(99, 116, 300, 254).
                        d1x = (right - left) * 0.01 / 100;
                        p1y = (bottom - top) * 28 / 100;
                        p2y = (bottom - top) * 18 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_4), null, new Rect((int) ((right + (left - right)) - (d1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (d1x)), (int) ((top) + (p2y))), paint);

                        // The example gives Rect(140, 320, 260, 395).
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 40 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_4_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_5":
                        // 2 * w / 200 is 1% of w, 2 px in the example. p1x is reused for the right
                        // edge, so both margins match: Rect(98, 95, 302, 230).
                        p1x = 2 * (right - left) / 200;
                        p1y = (bottom - top) * 35 / 100;
                        p2y = (bottom - top) * 10 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_5), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (p1x)), (int) ((top) + (p2y))), paint);

                        // At 90% the centred width is 80% of w: Rect(120, 344, 280, 383).
                        p1x = (right - left) * 90 / 100;
                        p1y = (bottom - top) * 48 / 100;
                        p2x = (right - left) * 90 / 100;
                        p2y = (bottom - top) * 61 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_5_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);
                        break;
                    case "animal_preview_6":
                        // d1x is 0.0001 and d2x 0.00001 of w, so both vanish in the int cast
                        // except that truncating 99.98 moves the left edge to 99: Rect(99, 125,
                        // 300, 245).
                        d1x = 0.01 * (right - left) / 100;
                        d2x = (right - left) * 0.001 / 100;
                        p1y = (bottom - top) * 25 / 100;
                        p2y = (bottom - top) * 15 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_6), null, new Rect((int) ((right + (left - right)) - (d1x)), (int) ((top) - (p1y)), (int) ((d2x) + (left + (right - left))), (int) ((top) + (p2y))), paint);

                        // The example gives Rect(140, 320, 260, 380).
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 40 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 60 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_6_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_7":
                        // p1y is applied above and below the top, so the single bitmap is centred
                        // vertically on the face top edge: Rect(98, 140, 302, 260).
                        p1x = (right - left) / 100;
                        p1y = (bottom - top) * 30 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_7), null, new Rect((int) ((left) - (right) + (right) - (p1x)), (int) ((top) - (p1y)), (int) ((right - left) + (left) + (p1x)), (int) ((top) + (p1y))), paint);

                        break;
                    case "animal_preview_8":
                        // Same offsets as animal_preview_6's first bitmap, with a different
                        // drawable.
                        d1x = 0.01 * (right - left) / 100;
                        d2x = (right - left) * 0.001 / 100;
                        p1y = (bottom - top) * 25 / 100;
                        p2y = (bottom - top) * 15 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_8), null, new Rect((int) ((right + (left - right)) - (d1x)), (int) ((top) - (p1y)), (int) ((d2x) + (left + (right - left))), (int) ((top) + (p2y))), paint);

                        // The example gives Rect(140, 350, 260, 395).
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 50 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_8_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_9":
                        // A 5% margin on the left but 1% on the right: Rect(90, 110, 302, 230).
                        p1x = (right - left) * 5 / 100;
                        p1y = (bottom - top) * 30 / 100;
                        p2x = (right - left) / 100;
                        p2y = (bottom - top) * 10 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_9), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((p2x) + (left + (right - left))), (int) ((top) + (p2y))), paint);

                        // Same rectangle as animal_preview_2's second bitmap.
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 50 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_9_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_10":

                        // The only bitmap runs from 25% of h above the top to 75% below it:
                        // Rect(98, 125, 302, 425).
                        p1x = (right - left) / 100;
                        p1y = (bottom - top) * 25 / 100;
                        p2y = (bottom - top) * 75 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_10), null, new Rect((int) ((left) - (right) + (right) - (p1x)), (int) ((top) - (p1y)), (int) ((right - left) + (left) + (p1x)), (int) ((top) + (p2y))), paint);
                        break;
                    case "animal_preview_11":
                        // Offsets are applied directly to left and right here, giving wider
                        // margins of 30% and 25% of w: Rect(40, 155, 350, 413).
                        p1x = (right - left) * 30 / 100;
                        p1y = (bottom - top) * 15 / 100;
                        p2x = (right - left) * 25 / 100;
                        p2y = (bottom - top) * 71 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_11), null, new Rect((int) ((left) - (p1x)), (int) ((top) - (p1y)), (int) ((right) + (p2x)), (int) ((top) + (p2y))), paint);

                        // At 58% the centred width is 16% of w: Rect(184, 350, 216, 425).
                        p1x = (right - left) * 58 / 100;
                        p1y = (bottom - top) * 50 / 100;
                        p2x = (right - left) * 58 / 100;
                        p2y = (bottom - top) * 75 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_11_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_12":
                        // Same offsets as animal_preview_4's first bitmap, with a different
                        // drawable.
                        d1x = (right - left) * 0.01 / 100;
                        p1y = (bottom - top) * 28 / 100;
                        p2y = (bottom - top) * 18 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_12), null, new Rect((int) ((right + (left - right)) - (d1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (d1x)), (int) ((top) + (p2y))), paint);

                        // 58 on the left and 55 on the right put the rectangle slightly left of
                        // centre: Rect(184, 341, 210, 371), 26 px wide.
                        p1x = (right - left) * 58 / 100;
                        p1y = (bottom - top) * 47 / 100;
                        p2x = (right - left) * 55 / 100;
                        p2y = (bottom - top) * 57 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_12_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_13":

                        // Same offsets as animal_preview_4's first bitmap, with a different
                        // drawable.
                        d1x = (right - left) * 0.01 / 100;
                        p1y = (bottom - top) * 28 / 100;
                        p2y = (bottom - top) * 18 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_13), null, new Rect((int) ((right + (left - right)) - (d1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (d1x)), (int) ((top) + (p2y))), paint);

                        // The example gives Rect(180, 335, 216, 380).
                        p1x = (right - left) * 60 / 100;
                        p1y = (bottom - top) * 45 / 100;
                        p2x = (right - left) * 58 / 100;
                        p2y = (bottom - top) * 60 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_13_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_14":
                        // 5% of w on both sides, since p1x serves both edges: Rect(90, 95, 310,
                        // 230).
                        p1x = 5 * (right - left) / 100;
                        p1y = (bottom - top) * 35 / 100;
                        p2y = (bottom - top) * 10 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_14), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (p1x)), (int) ((top) + (p2y))), paint);

                        // At 70% the centred width is 40% of w: Rect(160, 395, 240, 446).
                        p1x = (right - left) * 70 / 100;
                        p1y = (bottom - top) * 65 / 100;
                        p2x = (right - left) * 70 / 100;
                        p2y = (bottom - top) * 82 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_14_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                    case "animal_preview_15":
                        // p1y is used both above and below the top, and p1x is 1% of w: Rect(98,
                        // 125, 302, 275).
                        p1x = 2 * (right - left) / 200;
                        p1y = (bottom - top) * 25 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_15), null, new Rect((int) ((right + (left - right)) - (p1x)), (int) ((top) - (p1y)), (int) ((left + (right - left)) + (p1x)), (int) ((p1y) + (top))), paint);

                        // The example gives Rect(140, 344, 260, 395).
                        p1x = (right - left) * 80 / 100;
                        p1y = (bottom - top) * 48 / 100;
                        p2x = (right - left) * 80 / 100;
                        p2y = (bottom - top) * 65 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_15_1), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        // The third bitmap is 30% of w wide and reaches 120% of h below the top,
                        // past the face bottom: Rect(170, 407, 230, 560).
                        p1x = (right - left) * 65 / 100;
                        p1y = (bottom - top) * 69 / 100;
                        p2x = (right - left) * 65 / 100;
                        p2y = (bottom - top) * 120 / 100;
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.animal_15_2), null, new Rect((int) ((right) - (p1x)), (int) ((top) + (p1y)), (int) ((left) + (p2x)), (int) ((top) + (p2y))), paint);

                        break;
                }
                break;

            case "mustache":

                // Every mustache case uses the inset form, so its width is (2k - 100)% of w
                // centred on the face, between two percentages of h below the top. An unlisted
                // name draws nothing.
                switch (AppHelper.selected_sticker_name) {
                    case "mustache_1":
                        // At k 70 the width is 40% of w: Rect(160, 380, 240, 425) in the example.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_1), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 60) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 75) / 100)), paint);

                        break;
                    case "mustache_2":
                        // The example gives Rect(160, 380, 240, 413).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_2), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 60) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 71) / 100)), paint);

                        break;
                    case "mustache_3":
                        // The example gives Rect(160, 386, 240, 416); mustache_4 uses the same
                        // rectangle.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_3), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 72) / 100)), paint);

                        break;
                    case "mustache_4":
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_4), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 72) / 100)), paint);

                        break;
                    case "mustache_5":
                        // The example gives Rect(160, 386, 240, 425); mustache_6 uses the same
                        // rectangle.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_5), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 75) / 100)), paint);

                        break;
                    case "mustache_6":
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_6), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 75) / 100)), paint);

                        break;
                    case "mustache_7":
                        // At k 75 the width is 50% of w: Rect(150, 386, 250, 416).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_7), null, new Rect((int) ((right) - ((right - left) * 75) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 75) / 100), (int) ((top) + ((bottom - top) * 72) / 100)), paint);

                        break;
                    case "mustache_8":
                        // The example gives Rect(150, 386, 250, 419); mustache_9 uses the same
                        // rectangle.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_8), null, new Rect((int) ((right) - ((right - left) * 75) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 75) / 100), (int) ((top) + ((bottom - top) * 73) / 100)), paint);

                        break;
                    case "mustache_9":
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_9), null, new Rect((int) ((right) - ((right - left) * 75) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 75) / 100), (int) ((top) + ((bottom - top) * 73) / 100)), paint);

                        break;
                    case "mustache_10":
                        // At k 78 the width is 56% of w, and the band runs to 90% of h: Rect(144,
                        // 386, 256, 470).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_10), null, new Rect((int) ((right) - ((right - left) * 78) / 100), (int) ((top) + ((bottom - top) * 62) / 100), (int) ((left) + ((right - left) * 78) / 100), (int) ((top) + ((bottom - top) * 90) / 100)), paint);

                        break;
                    case "mustache_11":
                        // The example gives Rect(160, 380, 240, 419).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_11), null, new Rect((int) ((right) - ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 60) / 100), (int) ((left) + ((right - left) * 70) / 100), (int) ((top) + ((bottom - top) * 73) / 100)), paint);

                        break;
                    case "mustache_12":
                        // At k 73 the width is 46% of w: Rect(154, 380, 246, 419).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_12), null, new Rect((int) ((right) - ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 60) / 100), (int) ((left) + ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 73) / 100)), paint);

                        break;
                    case "mustache_13":
                        // The example gives Rect(154, 395, 246, 440).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_13), null, new Rect((int) ((right) - ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 65) / 100), (int) ((left) + ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 80) / 100)), paint);

                        break;
                    case "mustache_14":
                        // The example gives Rect(154, 380, 246, 440).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_14), null, new Rect((int) ((right) - ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 60) / 100), (int) ((left) + ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 80) / 100)), paint);

                        break;
                    case "mustache_15":
                        // The example gives Rect(154, 350, 246, 410).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.mustache_15), null, new Rect((int) ((right) - ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 50) / 100), (int) ((left) + ((right - left) * 73) / 100), (int) ((top) + ((bottom - top) * 70) / 100)), paint);

                        break;
                }

                break;

            case "funny":

                // Several funny cases end at the face bottom itself rather than at a percentage of
                // h. An unlisted name draws nothing.
                switch (AppHelper.selected_sticker_name) {
                    case "funny_1":
                        // 5% outward each side, from 15% of h above the top to the face bottom:
                        // Rect(90, 155, 310, 500).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_1), null, new Rect((int) ((left) - (right) + (right) - (5 * (right - left) / 100)), (int) ((top) - ((bottom - top) * 15) / 100), (int) ((left) + (right - left) + (5 * (right - left) / 100)), (int) (bottom)), paint);
                        break;
                    case "funny_2":
                        // top + 12 is a fixed 12-pixel offset, not scaled with the face, so the
                        // gap stays 12 px at any face size: Rect(90, 212, 310, 500).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_2), null, new Rect((int) ((left) - (right) + (right) - (5 * (right - left) / 100)), (int) (top + 12), (int) ((left) + (right - left) + (5 * (right - left) / 100)), (int) (bottom)), paint);
                        break;
                    case "funny_3":

                        // An inset left edge (95) and an outward right edge (110) shift this right
                        // of centre. The top sits 1% of h above the face: Rect(110, 197, 320,
                        // 365).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_3), null, new Rect((int) ((right) - ((right - left) * 95) / 100), (int) ((top) - (bottom - top) / 100), (int) ((left) + ((right - left) * 110) / 100), (int) ((top) + ((bottom - top) * 55) / 100)), paint);

                        break;
                    case "funny_4":

                        // 110 on both sides gives a symmetric 10% outward margin: Rect(80, 197,
                        // 320, 365).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_4), null, new Rect((int) (right - (right - left) * 110 / 100), (int) ((top) - (bottom - top) / 100), (int) (left + (right - left) * 110 / 100), (int) ((top) + ((bottom - top) * 55) / 100)), paint);

                        break;
                    case "funny_5":

                        // 10% outward each side down to the face bottom: Rect(80, 155, 320, 500);
                        // funny_6 uses the same rectangle.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_5), null, new Rect((int) ((left) - (right) + (right) - (10 * (right - left) / 100)), (int) ((top) - ((bottom - top) * 15) / 100), (int) ((left) + (right - left) + (10 * (right - left) / 100)), (int) (bottom)), paint);

                        break;
                    case "funny_6":

                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_6), null, new Rect((int) ((left) - (right) + (right) - (10 * (right - left) / 100)), (int) ((top) - ((bottom - top) * 15) / 100), (int) ((left) + (right - left) + (10 * (right - left) / 100)), (int) (bottom)), paint);

                        break;
                    case "funny_7":

                        // The example gives Rect(80, 50, 320, 386).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_7), null, new Rect((int) ((left) - (right) + (right) - (10 * (right - left) / 100)), (int) (top - ((bottom - top) * 50) / 100), (int) ((left) + (right - left) + (10 * (right - left) / 100)), (int) ((top) + ((bottom - top) * 62) / 100)), paint);

                        break;
                    case "funny_8":

                        // 20% outward on the left and 22% on the right: Rect(60, 20, 344, 410).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_8), null, new Rect((int) ((left) - (right) + (right) - (20 * (right - left) / 100)), (int) (top - ((bottom - top) * 60) / 100), (int) ((left) + (right - left) + (22 * (right - left) / 100)), (int) ((top) + ((bottom - top) * 70) / 100)), paint);

                        break;

                    case "funny_9":

                        // top - h*100/100 is one full face height above the top, and top + h is
                        // the face bottom: -100 and 500 in the example. The bitmap is therefore
                        // two face heights tall, in Rect(40, -100, 380, 500).
                        int top_funny_9 = (int) (top - ((bottom - top) * 100) / 100);
                        int bootom_funny_9 = (int) (top + ((bottom - top) * 100) / 100);

                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_9), null, new Rect((int) ((left) - (right) + (right) - (30 * (right - left) / 100)), top_funny_9, (int) ((left) + (right - left) + (40 * (right - left) / 100)), bootom_funny_9), paint);

                        break;

                    case "funny_10":

                        // Margins of 1% of w and h: Rect(98, 197, 302, 440).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_10), null, new Rect((int) ((left) - (right) + (right) - ((right - left) / 100)), (int) (top - (bottom - top) / 100), (int) ((left) + (right - left) + ((right - left) / 100)), (int) ((top) + ((bottom - top) * 80) / 100)), paint);

                        break;
                    case "funny_11":

                        float faceHeight = (bottom - top);
                        // p is 15% of h below the top, 200 + 45 = 245 in the example, giving
                        // Rect(90, 245, 310, 500).
                        int p = (int) (top + (15 * faceHeight) / 100);

                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_11), null, new Rect((int) ((left) - (right) + (right) - (5 * (right - left) / 100)), p, (int) ((left) + (right - left) + (5 * (right - left) / 100)), (int) (bottom)), paint);

                        break;
                    case "funny_12":

                        // Exactly the face's top and bottom, 20% of w outward each side: Rect(60,
                        // 200, 340, 500).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_12), null, new Rect((int) ((left) - (right) + (right) - (20 * (right - left) / 100)), (int) ((top)), (int) ((left) + (right - left) + (20 * (right - left) / 100)), (int) (bottom)), paint);

                        break;
                    case "funny_13":

                        // The example gives Rect(60, 155, 336, 500).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_13), null, new Rect((int) ((left) - (right) + (right) - (20 * (right - left) / 100)), (int) ((top) - ((bottom - top) * 15) / 100), (int) ((left) + (right - left) + (18 * (right - left) / 100)), (int) (bottom)), paint);

                        break;
                    case "funny_14":

                        // The example gives Rect(98, 155, 302, 500).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_14), null, new Rect((int) ((left) - (right) + (right) - ((right - left) / 100)), (int) ((top) - ((bottom - top) * 15) / 100), (int) ((left) + (right - left) + ((right - left) / 100)), (int) (bottom)), paint);

                        break;
                    case "funny_15":

                        // 30% of w outward each side: Rect(40, 155, 360, 500).
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.funny_15), null, new Rect((int) ((left) - (right) + (right) - (30 * (right - left) / 100)), (int) ((top) - ((bottom - top) * 15) / 100), (int) ((left) + (right - left) + (30 * (right - left) / 100)), (int) (bottom)), paint);

                        break;
                }

                break;
        }
    }

    /**
     *
     * Updates the face instance from the detection of the most recent frame.
     * Triggers a redraw of this graphic overlay.
     */
    public void updateFace(Face face) {
        // The face is stored before postInvalidate, so the redraw that the request leads to reads
        // the new face. Passing null makes later draws return early.
        mFace = face;
        postInvalidate();
        logFaceData();
    }

    private void logFaceData(){

    }

    /**
     * Subtracts value scaled by scale/divisor from origin: subtractScaled(10, 2, 4, 100) = 100 -
     * 20/4 = 95.
     */
    public static float subtractScaled(float value, float scale, float divisor, float origin) {
        // With float operands a zero divisor yields infinity or NaN rather than throwing an
        // exception.
        return origin - ((scale * value) / divisor);
    }

    /**
     * Scales value's distance from start, then adds offset: rescale(30, 10, 3, 6, 5) = (20*3)/6 +
     * 5 = 15. A zero divisor gives infinity or NaN, not an exception.
     */
    public static float rescale(float value, float start, float scale, float divisor, float offset) {
        // value equal to start returns offset whatever scale is, as long as divisor is non-zero.
        return ((value - start) * scale) / divisor + offset;
    }
}
