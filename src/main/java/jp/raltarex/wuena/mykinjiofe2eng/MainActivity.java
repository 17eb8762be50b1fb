/*
 * Inflates the main layout on creation and stores the display's densityDpi in the static field
 * ritsu, which the drawing view reads to scale its bitmap.
 */
package jp.raltarex.wuena.mykinjiofe2eng;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static int ritsu;  //　画面のDPI

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 画面のサイズを取得するサンプル
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        StringBuilder sb_text1 = new StringBuilder();
        sb_text1.append("densityDpi（ドット数／インチ）：" + String.valueOf(dm.densityDpi) + "\n");
        // ritsu stays 0 until this runs, and the view treats 0 as scale 1.
        ritsu =  dm.densityDpi;
    }
}
