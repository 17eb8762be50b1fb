/*
 * Draws a 700-by-1180 panel centred on the view, holding a scaled bitmap, titles, instructions and
 * the running partial sum of 1 - 1/1! + 1/2! - ..., which approaches 1/e. Each call to onDraw adds
 * one more term: ct is incremented, ±1/ct! is added to t, and t is copied to e for display.
 * Touches cycle flag through 0, 1 and 2. While flag is 1, onDraw invalidates itself so terms
 * advance frame by frame, and the wrap back to 0 clears the sum.
 */
package jp.raltarex.wuena.mykinjiofe2eng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofe2Eng extends View {

    /**
     * Decoded once in init; onDraw makes a scaled copy on every pass.
     */
    private Bitmap bitmap1 = null;
    int n;
    /**
     * Touch state 0, 1 or 2; only onTouchEvent changes it, and only 1 keeps the view redrawing.
     */
    int flag = 0;
    /**
     * Index of the last term added to t; 0 means only the leading 1 is in the sum.
     */
    int ct = 0;
    int count;
    double e = 0f;
    double s = 1.0f;
    /**
     * Running partial sum, starting at the leading term 1.
     */
    double t = 1.0f;

    public MyKinjiofe2Eng(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofe2Eng(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyKinjiofe2Eng(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ビットマップの読み込み
    private void init(final Context context) {
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.euler);
    }


    @Override
    protected void onDraw(final Canvas canvas) {

        super.onDraw(canvas);
        // 白で塗りつぶします
        canvas.drawColor(Color.WHITE);

        // Paintの設定
        final Paint paint = new Paint();

        paint.setColor(Color.BLUE);// 色を指定

        paint.setAlpha(50);//透明度を指定
        // The panel spans width/2 ± 350 by height/2 ± 590. Every later coordinate uses the same
        // width/2 - 360, height/2 - 600 origin.
        canvas.drawRect(getWidth() / 2 - 360 + 10, getHeight() / 2 - 600 +  10, getWidth() / 2 - 360 +  710, getHeight() / 2 - 600 + 1190, paint);//四角を描画
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);// 色を指定
        // 線を描画
        // 線の太さを指定
        for(int i = 0; i < 3; ++i) {
            canvas.drawLine(getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 10 + i, getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 1190 - i, paint);
            canvas.drawLine(getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 1190 - i, getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 1190 - i, paint);
            canvas.drawLine(getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 1190 - i, getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 10 + i, paint);
            canvas.drawLine(getWidth() / 2 - 360 + 710 - i, getHeight() / 2 - 600 + 10 + i, getWidth() / 2 - 360 + 10 + i, getHeight() / 2 - 600 + 10 + i, paint);
        }
        // ビットマップを表示する拡大率を求めます
        float sizeX = 1;
        float sizeY = 1;
        // Scale is 320 / densityDpi, so 480 dpi gives about 0.667 and 160 dpi gives 2. A zero
        // ritsu keeps scale 1 and avoids division by zero.
        if (MainActivity.ritsu != 0) {
            sizeX = (float)(320.0 / MainActivity.ritsu);
            sizeY = (float)(320.0 / MainActivity.ritsu);
        }
        // 表示する倍率を設定します
        Matrix matrix = new Matrix();
        matrix.postScale(sizeX, sizeY);
        // 拡大縮小したビットマップを生成します
        final Bitmap bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

        if (bitmap != null) {
            // 表示先の座標を設定して描画します
            canvas.drawBitmap(bitmap, getWidth() / 2 - 360 + 250, getHeight() / 2 - 600 + 150, paint);
        }
        // 文字の大きさの指定
        paint.setTextSize(40);
        canvas.drawText("【Approximation 2 of",  getWidth() / 2 - 360 + 75, getHeight() /2 - 600 + 80, paint);
        canvas.drawText("       Napier`s Constant】",  getWidth() / 2 - 360 + 205, getHeight() /2 - 600 + 120, paint);
        paint.setTextSize(35);
        paint.setColor(Color.BLACK);// 色を指定
        paint.setTextSize(30);
        canvas.drawText("＜Covergence is fast＞",  getWidth() / 2 - 360 + 255 - 50, getHeight() /2 - 600 + 415, paint);
        paint.setColor(Color.BLUE);// 色を指定
        paint.setTextSize(30);
        canvas.drawText("Copyright(C) Example 2021.9.5",  getWidth() /2 - 360 + 165, getHeight() /2 - 600 + 1130, paint);
        // 1/ct! を求めて交互に加減します
        ++ct;
        double f = 1.0;
        n = 1;
        // Divides by 1 through ct, so f = 1/ct!; for example, ct = 3 gives 1/1/2/3 = 1/6.
        while(n <= ct) {
            f *= 1.0;
            f /= n;
            ++n;
        }
        // Even ct adds and odd ct subtracts, so t goes 1, 0, 0.5, 0.3333... for ct = 0, 1, 2, 3.
        if(ct%2 == 0) {
            t +=f;
        }else{
            if (ct%2 == 1) {
                t -= f;
            }
        }
        e = t;
        // 文字を書く
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // ct + 1 counts the leading 1, so the first drawn frame reports 2 terms.
        canvas.drawText("Number of terms = " + (ct + 1),   getWidth() /2 - 360 + 40, getHeight() / 2 - 600 + 510 + 20, paint);
        canvas.drawText("Approximation of ",   getWidth() /2 - 360 + 40, getHeight() / 2 - 600 + 580 + 20, paint);
        canvas.drawText("the reciprocal of Napier`s constant",   getWidth() /2 - 360 + 40, getHeight() / 2 - 600 + 620 + 20, paint);
        canvas.drawText("＝1-1/1!+1/2!-1/3!+1/4!-\uff65\uff65\uff65",   getWidth() /2 - 360 + 100 - 10, getHeight() / 2 - 600 + 660 + 20, paint);

        paint.setColor(Color.BLUE);
        canvas.drawText("＝" +  e,   getWidth() /2 - 360 + 100 - 10, getHeight() / 2 - 600 + 700 + 20, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("The reciprocal of Napier`s constant",   getWidth() /2 - 360 + 40, getHeight() / 2 - 600 + 770 + 20, paint);
        canvas.drawText("＝0.36787944117144233\uff65\uff65\uff65",   getWidth() /2 - 360 + 100 - 10, getHeight() / 2 - 600 + 810 + 20, paint);
        paint.setTextSize(30);
        canvas.drawText("Touch the screen to activate.",  getWidth() / 2 - 360 + 50,   getHeight() / 2 - 600  + 950, paint);
        canvas.drawText("Touch the screen again to stop the auto.",  getWidth() / 2 - 360 + 50,   getHeight() / 2 - 600  + 990, paint);
        canvas.drawText("If you touch it further,it will be initialized.",  getWidth() / 2 - 360 + 50,   getHeight() / 2 - 600  + 1030, paint);
        canvas.drawText("When the screen goes dark,touch the title bar !",  getWidth() / 2 - 360 + 50,   getHeight() / 2 - 600  + 1070, paint);
        // 自動実行中は再描画を続けます
        if(flag == 1)
        {
            // Requesting another draw from inside onDraw keeps adding one term per frame until a
            // touch moves flag off 1.
            invalidate();
        }

    }
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // タッチごとに 開始→停止→初期化 を切り替えます
        ++ flag;
        flag %= 3;
        // The third touch wraps flag to 0 and resets the sum to its leading 1. The invalidate
        // below then adds the first term again.
        if(flag == 0) {
            e = 0;
            ct = 0;
            s = 1.0;
            t = 1.0;
        }
        invalidate();
        // Returning false leaves the gesture unconsumed, so this view gets no later events from it
        // and each press steps flag only once.
        return false;
    }
}
